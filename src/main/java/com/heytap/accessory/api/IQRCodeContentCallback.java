/*
 * Carries the result of a QR code content request between processes as a Binder callback:
 * onSuccess with a string, or onFailure with an int reason. asInterface returns the local object
 * when the binder lives in this process, and otherwise wraps it in a Proxy. Stub.onTransact checks
 * the token and dispatches codes 1 and 2 to the two methods. Proxy sends those codes. When
 * transact returns false and a fallback was registered through setDefaultImpl, it calls that
 * fallback instead of reading the reply. The fallback is one static shared by every Proxy and can
 * be set only once.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IQRCodeContentCallback extends IInterface {

    void onSuccess(String data) throws RemoteException;

    void onFailure(int reason) throws RemoteException;

    abstract class Stub extends Binder implements IQRCodeContentCallback {

        /**
         * Transaction codes that Stub and Proxy share; the two sides must use the same numbers.
         */
        public static final int TRANSACTION_onSuccess = 1;
        public static final int TRANSACTION_onFailure = 2;

        public Stub() {
            attachInterface(this, "com.heytap.accessory.api.IQRCodeContentCallback");
        }

        public static IQRCodeContentCallback asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.heytap.accessory.api" +
                    ".IQRCodeContentCallback");
            // queryLocalInterface finds the object attached in the constructor when the binder is
            // in this process, so calls skip parceling; a remote binder gets a new Proxy.
            if (iInterface != null && iInterface instanceof IQRCodeContentCallback) {
                return (IQRCodeContentCallback) iInterface;
            }
            return new Proxy(obj);
        }

        public static IQRCodeContentCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IQRCodeContentCallback iQRCodeContentCallback) {
            // A second registration throws, even when its argument is null. A first call with null
            // returns false and sets nothing. Example: setDefaultImpl(a) returns true, then
            // setDefaultImpl(b) throws IllegalStateException.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iQRCodeContentCallback != null) {
                Proxy.sDefaultImpl = iQRCodeContentCallback;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.heytap.accessory.api.IQRCodeContentCallback");
                // The string is read in the position Proxy.onSuccess wrote it, right after the
                // token.
                onSuccess(data.readString());
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                data.enforceInterface("com.heytap.accessory.api.IQRCodeContentCallback");
                onFailure(data.readInt());
                reply.writeNoException();
                return true;
            } else if (code == INTERFACE_TRANSACTION) {
                // A descriptor query is answered without a token check.
                reply.writeString("com.heytap.accessory.api.IQRCodeContentCallback");
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IQRCodeContentCallback {
            /**
             * Fallback that every Proxy uses when transact reports the code as not handled; it is
             * read through Stub.getDefaultImpl.
             */
            public static IQRCodeContentCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final void onSuccess(String data) throws RemoteException {
                Parcel mData = Parcel.obtain();
                Parcel mReply = Parcel.obtain();
                try {
                    mData.writeInterfaceToken("com.heytap.accessory.api.IQRCodeContentCallback");
                    mData.writeString(data);
                    // If transact returns true, or no fallback is set, the reply is read and any
                    // remote exception is rethrown. Only a false transact with a fallback set runs
                    // the call locally, and then readException is skipped.
                    if (mRemote.transact(Stub.TRANSACTION_onSuccess, mData, mReply, 0) ||
                            Stub.getDefaultImpl() == null) {
                        mReply.readException();
                    } else {
                        Stub.getDefaultImpl().onSuccess(data);
                    }
                } finally {
                    // Recycled in finally, so both parcels return to the pool on every path,
                    // including the fallback path and thrown exceptions.
                    mReply.recycle();
                    mData.recycle();
                }
            }

            @Override
            public final void onFailure(int reason) throws RemoteException {
                Parcel mData = Parcel.obtain();
                Parcel mReply = Parcel.obtain();
                try {
                    mData.writeInterfaceToken("com.heytap.accessory.api.IQRCodeContentCallback");
                    mData.writeInt(reason);
                    if (mRemote.transact(Stub.TRANSACTION_onFailure, mData, mReply, 0) ||
                            Stub.getDefaultImpl() == null) {
                        mReply.readException();
                    } else {
                        // The fallback receives the same reason that was sent to the remote side.
                        Stub.getDefaultImpl().onFailure(reason);
                    }
                } finally {
                    mReply.recycle();
                    mData.recycle();
                }
            }
        }

    }

    /**
     * Default implementation.
     */
    class Default implements IQRCodeContentCallback {

        @Override
        public final void onSuccess(String data) {
        }

        @Override
        public final void onFailure(int reason) {
        }

        @Override
        public final IBinder asBinder() {
            // Returns null, so there is no binder to hand to another process for this object.
            return null;
        }
    }
}
