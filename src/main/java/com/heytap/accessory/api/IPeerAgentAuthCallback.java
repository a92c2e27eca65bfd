/*
 * Delivers one authentication result, held in a Bundle, from one process to a callback in another.
 * Proxy writes the token, then a presence flag, then the bundle if there is one, and sends
 * transaction 1 and waits. On the receiving side, Stub checks the token, reads the flag, rebuilds
 * the Bundle or uses null, and calls onAuthResult. Default ignores results.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPeerAgentAuthCallback extends IInterface {
    void onAuthResult(Bundle bundle) throws RemoteException;

    public abstract class Stub extends Binder implements IPeerAgentAuthCallback {

        /**
         * Flag value 0 makes the call two-way, so onAuthResult on the proxy blocks until the
         * receiver returns.
         */
        public static final int DEFAULT_FLAGS = 0;

        private static final String descriptor = "com.heytap.accessory.api.IPeerAgentAuthCallback";

        private static final int TRANSACTION_onAuthResult = 1;

        public Stub(){
            attachInterface(this, descriptor);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_onAuthResult:
                    data.enforceInterface(descriptor);
                    Bundle bundle;
                    // The int is a presence marker: 1 means a Bundle follows and 0 means null. It
                    // must mirror the Proxy's writes, or the Bundle would be read from the wrong
                    // position.
                    if (data.readInt() != 0)
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    else
                        bundle = null;
                    onAuthResult(bundle);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IPeerAgentAuthCallback{

            public IBinder remote;

            public Proxy(IBinder iBinder){
                remote = iBinder;
            }

            @Override
            public final IBinder asBinder(){
                return remote;
            }

            @Override
            public final void onAuthResult(Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try{
                    parcel.writeInterfaceToken(descriptor);
                    if(bundle != null){
                        parcel.writeInt(1);
                        // Flag 0 writes the bundle as an argument rather than as a return value.
                        bundle.writeToParcel(parcel, 0);
                    }else{
                        parcel.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onAuthResult, parcel, parcel1, DEFAULT_FLAGS);
                    // Surfaces here any exception the receiving side wrote into the reply.
                    parcel1.readException();
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * Accepts any result and discards it, and asBinder returns null.
     */
    public class Default implements IPeerAgentAuthCallback{

        @Override
        public final void onAuthResult(Bundle bundle){}
        @Override
        public final IBinder asBinder(){
            return null;
        }
    }

}
