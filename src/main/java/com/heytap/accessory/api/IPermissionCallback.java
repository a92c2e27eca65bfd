/*
 * Defines a Binder callback with two events, permission allowed and permission denied with an int
 * reason, plus the two ends that carry it between processes. Stub receives calls: onTransact
 * checks the interface token, sends code 1 to onAllowed and code 2 to onDenied, and writes an
 * empty reply with no exception. Proxy wraps a remote IBinder, sends the matching code with the
 * token and arguments, and rethrows any exception the far side put in the reply. Default ignores
 * both events.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPermissionCallback extends IInterface {

    void onAllowed() throws RemoteException;

    void onDenied(int reason) throws RemoteException;

    abstract class Stub extends Binder implements IPermissionCallback {

        public static final int FLAG_NONE = 0;

        public Stub() {
            // Registers this object under the descriptor string; Proxy must write the same string
            // and onTransact must check it, or enforceInterface rejects the call.
            attachInterface(this, "com.heytap.accessory.api.IPermissionCallback");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 has no arguments; the token is checked before the callback runs, and
            // writeNoException lets the caller's readException return normally.
            if (code == 1) {
                data.enforceInterface("com.heytap.accessory.api.IPermissionCallback");
                onAllowed();
                reply.writeNoException();
                return true;
            }
            if (code == 2) {
                data.enforceInterface("com.heytap.accessory.api.IPermissionCallback");
                // Reads the single int written by Proxy.onDenied, so the argument order must match
                // on both sides.
                onDenied(data.readInt());
                reply.writeNoException();
                return true;
            }
            // Answers a descriptor query with the interface name, without checking a token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.heytap.accessory.api.IPermissionCallback");
                return true;
            }
            // Any other code goes to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IPermissionCallback {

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
            public final void onAllowed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // The parcels are recycled in finally, so they go back to the pool even when
                // transact or readException throws.
                try {
                    data.writeInterfaceToken("com.heytap.accessory.api.IPermissionCallback");
                    if (!mRemote.transact(1, data, reply, 0)) {
                        int i = FLAG_NONE;
                    }
                    // Rethrows an exception that the remote Stub recorded in the reply; after
                    // writeNoException it simply returns.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onDenied(int reason) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.accessory.api.IPermissionCallback");
                    // The reason follows the token, matching the readInt that onTransact does for
                    // code 2.
                    data.writeInt(reason);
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
    class Default implements IPermissionCallback {

        @Override
        public final void onAllowed() {
        }

        @Override
        public final void onDenied(int reason) {
        }

        /**
         * @return null
         */
        @Override
        public final IBinder asBinder() {
            // Returns null, so there is no binder to hand to another process for this object.
            return null;
        }
    }
}
