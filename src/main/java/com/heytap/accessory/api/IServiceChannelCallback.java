/*
 * Defines a Binder callback that reports a service channel opening or closing, each event carrying
 * an optional Bundle. Proxy writes the token, then a flag: 1 followed by the bundle, or a lone 0
 * for null. It sends code 1 for opened and 2 for closed. Stub.onTransact reverses this: it checks
 * the token, reads the flag, rebuilds the Bundle only when the flag is nonzero, calls the matching
 * method and writes an empty reply. Default ignores both events.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceChannelCallback extends IInterface {

    void onChannelOpened(Bundle bundle) throws RemoteException;

    void onChannelClosed(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IServiceChannelCallback {

        public static final int FLAG_NONE = 0;

        public Stub() {
            // The descriptor attached here must equal the token that Proxy writes and onTransact
            // enforces.
            attachInterface(this, "com.heytap.accessory.api.IServiceChannelCallback");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is handled in the final else; code 2, the descriptor query and all other
            // codes are tested here first.
            if (code != 1) {
                if (code == 2) {
                    data.enforceInterface("com.heytap.accessory.api.IServiceChannelCallback");
                    Bundle bundle = null;
                    // A zero flag means the sender passed null, so the callback gets null and no
                    // bundle data is read.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    onChannelClosed(bundle);
                    reply.writeNoException();
                    return true;
                } else if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString("com.heytap.accessory.api.IServiceChannelCallback");
                    return true;
                }
            } else {
                data.enforceInterface("com.heytap.accessory.api.IServiceChannelCallback");
                Bundle bundle = null;
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                onChannelOpened(bundle);
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements IServiceChannelCallback {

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
            public final void onChannelOpened(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.accessory.api.IServiceChannelCallback");
                    // The flag lets the reader tell a null bundle from an empty one: null writes
                    // only 0, while a bundle writes 1 and then its contents.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(1, data, reply, 0)) {
                        int i = FLAG_NONE;
                    }
                    // Surfaces any exception that the receiving Stub reported in the reply.
                    reply.readException();
                } finally {
                    // Recycled in finally, so the parcels return to the pool even if transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onChannelClosed(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.accessory.api.IServiceChannelCallback");
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 2 reaches onChannelClosed on the receiving side; the body has the same
                    // layout as for code 1.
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
    class Default implements IServiceChannelCallback {

        @Override
        public final void onChannelOpened(Bundle bundle) {
        }

        @Override
        public final void onChannelClosed(Bundle bundle) {
        }

        @Override
        public final IBinder asBinder() {
            // Returns null, so there is no binder to hand to another process for this object.
            return null;
        }

    }
}
