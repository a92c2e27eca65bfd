/*
 * Defines a one-event Binder callback that delivers a connection indication as an optional Bundle.
 * Proxy.onIndication writes the token, a presence flag and the bundle if there is one, and sends
 * code 1. Stub.onTransact checks the token, rebuilds the Bundle only when the flag is nonzero, and
 * calls onIndication. Default ignores the event.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceConnectionIndicationCallback extends IInterface {

    void onIndication(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IServiceConnectionIndicationCallback {

        public static final int FLAG_NONE = 0;

        public Stub() {
            // The descriptor attached here is the token that Proxy writes and onTransact enforces.
            attachInterface(this, "com.heytap.accessory.api.IServiceConnectionIndicationCallback");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only code 1 carries an indication; anything else is either the descriptor query or
            // is passed to Binder.
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.heytap.accessory.api.IServiceConnectionIndicationCallback");
                return true;
            }
            data.enforceInterface("com.heytap.accessory.api.IServiceConnectionIndicationCallback");
            Bundle bundle = null;
            // A zero flag means the sender passed null, so the callback gets null and no bundle
            // data is read.
            if (data.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(data);
            }
            onIndication(bundle);
            // An empty reply with no exception lets the caller's readException return normally.
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IServiceConnectionIndicationCallback {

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
            public final void onIndication(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.accessory.api.IServiceConnectionIndicationCallback");
                    // Writes 1 then the bundle, or a lone 0 for null; the receiving Stub relies on
                    // this flag to decide whether to read a bundle.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(1, data, reply, 0)) {
                        int i = FLAG_NONE;
                    }
                    // Rethrows any exception the receiving side recorded in the reply.
                    reply.readException();
                } finally {
                    // The parcels are recycled in finally, so they are returned on both success
                    // and failure.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Default implementation.
     */
    class Default implements IServiceConnectionIndicationCallback {

        @Override
        public final void onIndication(Bundle bundle) {
        }

        @Override
        public final IBinder asBinder() {
            // Returns null, so there is no binder to hand to another process for this object.
            return null;
        }
    }
}
