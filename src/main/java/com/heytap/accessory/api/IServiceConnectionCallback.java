/*
 * Defines a Binder callback that reports a service connection being made or lost, each event
 * carrying an optional Bundle. Proxy.onConnected sends code 1 and Proxy.onDisconnected sends code
 * 2. Each writes the interface token, then 1 and the bundle's contents, or just 0 when the bundle
 * is null. Stub.onTransact checks the token, reads that flag, builds a Bundle only for a nonzero
 * flag and calls the matching method, then writes a reply with no exception. Default ignores both
 * events.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceConnectionCallback extends IInterface {

    void onConnected(Bundle bundle) throws RemoteException;

    void onDisconnected(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IServiceConnectionCallback {

        public static final int FLAG_NONE = 0;

        public Stub() {
            // Attaching the descriptor ties this object to the token that every transaction must
            // carry.
            attachInterface(this, "com.heytap.accessory.api.IServiceConnectionCallback");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The disconnect, descriptor and fallback branches come first; code 1, onConnected, is
            // handled in the else at the end.
            if (code != 1) {
                if (code == 2) {
                    data.enforceInterface("com.heytap.accessory.api.IServiceConnectionCallback");
                    Bundle bundle = null;
                    // A flag of 0 stands for a null bundle, so nothing more is read and the
                    // callback receives null.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    onDisconnected(bundle);
                    reply.writeNoException();
                    return true;
                } else if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    // A descriptor query gets the interface name back and skips the token check.
                    reply.writeString("com.heytap.accessory.api.IServiceConnectionCallback");
                    return true;
                }
            } else {
                data.enforceInterface("com.heytap.accessory.api.IServiceConnectionCallback");
                Bundle bundle = null;
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                onConnected(bundle);
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements IServiceConnectionCallback {

            /** Remote binder that transactions are sent to. */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final void onConnected(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.accessory.api.IServiceConnectionCallback");
                    // The 1 or 0 written before the bundle is what the receiving Stub checks to
                    // decide whether to rebuild it, so null arrives as null.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 1 must match the connected branch in onTransact.
                    if (!mRemote.transact(1, data, reply, 0)) {
                        int i = FLAG_NONE;
                    }
                    // Rethrows an exception the receiving Stub wrote to the reply; after
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    // The finally block recycles both parcels even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onDisconnected(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.accessory.api.IServiceConnectionCallback");
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 2 reaches onDisconnected on the receiving side; the payload layout is
                    // the same as for onConnected.
                    if (!mRemote.transact(2, data, reply, 0)) {
                        int i = FLAG_NONE;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Default implementation.
     */
    class Default implements IServiceConnectionCallback {

        @Override
        public final void onConnected(Bundle bundle) {
        }

        @Override
        public final void onDisconnected(Bundle bundle) {
        }

        @Override
        public final IBinder asBinder() {
            // Returns null, so there is no binder to hand to another process for this object.
            return null;
        }
    }
}
