/*
 * Defines a two-method Binder callback that signals completion and passes raw bytes between
 * processes. Proxy sends onComplete under code 1 with only the interface token, and onDataReceived
 * under code 2 with the byte array. Both wait for the reply and rethrow any exception the receiver
 * wrote. Stub.onTransact maps the codes back to the abstract methods, and Default ignores both.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOOBKAidlCallback extends IInterface {

    public static abstract class Stub extends Binder implements IOOBKAidlCallback {

        public static class Proxy implements IOOBKAidlCallback {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onComplete() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.IOOBKAidlCallback");
                    // Carries no payload beyond the token; case 1 on the receiving side calls
                    // onComplete.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void onDataReceived(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.IOOBKAidlCallback");
                    // The array is written as its length and contents. A null array is sent as
                    // length -1, and createByteArray in case 2 turns it back into null.
                    _data.writeByteArray(data);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes must match the Proxy: 1 is onComplete and 2 is onDataReceived.
            switch (code) {
                case 1:
                    data.enforceInterface("com.heytap.accessory.api.IOOBKAidlCallback");
                    onComplete();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.heytap.accessory.api.IOOBKAidlCallback");
                    // The implementation receives a new array read from the parcel, not the
                    // sender's instance.
                    onDataReceived(data.createByteArray());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.heytap.accessory.api.IOOBKAidlCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public Stub() {
            attachInterface(this, "com.heytap.accessory.api.IOOBKAidlCallback");
        }
    }

    /**
     * Inert implementation with a null binder; both callbacks do nothing.
     */
    public static class Default implements IOOBKAidlCallback {
        @Override
        public final IBinder asBinder() {
            return null;
        }

        @Override
        public final void onComplete() {
        }

        @Override
        public final void onDataReceived(byte[] data) {
        }
    }

    void onComplete() throws RemoteException;

    void onDataReceived(byte[] bArr) throws RemoteException;
}
