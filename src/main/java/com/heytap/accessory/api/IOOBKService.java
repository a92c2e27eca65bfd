/*
 * Defines a Binder IPC contract for registering or unregistering an IOOBKAidlCallback and for
 * sending a plain payload or a typed message across processes. The Stub serves the calls: it
 * decodes each incoming transaction by its code and hands the arguments to the abstract methods.
 * The Proxy makes the calls: it writes the interface token and the arguments into a Parcel, sends
 * them through the remote binder, then rethrows any exception recorded in the reply. Both sides
 * must agree on the transaction codes and on the order of the fields. Default answers every call
 * by doing nothing.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOOBKService extends IInterface {
    void registerCallback(IOOBKAidlCallback iOOBKAidlCallback) throws RemoteException;

    void unregisterCallback(IOOBKAidlCallback iOOBKAidlCallback) throws RemoteException;

    void sendPayload(byte[] bArr) throws RemoteException;

    void sendMessage(int i, byte[] bArr) throws RemoteException;

    public abstract class Stub extends Binder implements IOOBKService{

        /**
         * Flag value 0 makes every transact a two-way call, so each Proxy method blocks until the
         * service has run the method and replied.
         */
        public static final int  DEFAULT_FLAGS = 0;

        /**
         * Written first by the Proxy and checked by enforceInterface in onTransact, so both sides
         * must use this exact string or the call is rejected.
         */
        private static final String descriptor = "com.heytap.accessory.api.IOOBKService";
        /**
         * Looked up in a received binder so that a callback living in this same process is used
         * directly.
         */
        private static final String callbackDescriptor = "com.heytap.accessory.api.IOOBKAidlCallback";

        /**
         * Each Proxy method and its case in onTransact must use the same number; renumbering only
         * one side would route a call to the wrong method, for example code 3 reaching
         * sendPayload.
         */
        private static final int TRANSACTION_registerCallback = 1;
        private static final int TRANSACTION_unregisterCallback = 2;
        private static final int TRANSACTION_sendMessage = 3;
        private static final int TRANSACTION_sendPayload = 4;

        public Stub(){
            // Registering this object under the descriptor lets queryLocalInterface on its own
            // binder return it, which is what lets same-process callers skip parceling.
            attachInterface(this, descriptor);
        }

        @Override
        public final IBinder asBinder(){
            return this;
        }

        // Wraps a received binder as a callback, preferring the local implementation
        private static IOOBKAidlCallback toCallback(IBinder binder){
            // A null binder becomes a null callback, which is passed unchanged to registerCallback
            // or unregisterCallback.
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(callbackDescriptor);
            if (iInterface != null && iInterface instanceof IOOBKAidlCallback)
                return (IOOBKAidlCallback) iInterface;
            // A binder from another process is wrapped in a proxy, so calls on the callback travel
            // back over IPC.
            return new IOOBKAidlCallback.Stub.Proxy(binder);
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
            // For each method code, the token is checked before any argument is read. Arguments
            // are read in the order the Proxy wrote them, and writeNoException lets the caller's
            // readException return normally. Codes not handled here fall through to Binder's own
            // handling.
            switch(code){
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(descriptor);
                    registerCallback(toCallback(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(descriptor);
                    unregisterCallback(toCallback(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendMessage:
                    data.enforceInterface(descriptor);
                    // The int is read before the byte array, matching the Proxy's write order.
                    // createByteArray yields null when the sender wrote a null array.
                    sendMessage(data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendPayload:
                    data.enforceInterface(descriptor);
                    sendPayload(data.createByteArray());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IOOBKService{
            /**
             * Every call is sent to this binder. It is public and not final, so replacing it
             * redirects later calls.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder){
                remote = iBinder;
            }

            @Override
            public final IBinder asBinder(){
                return remote;
            }

            @Override
            public final void registerCallback(IOOBKAidlCallback iOOBKAidlCallback) throws RemoteException{
                // Both parcels come from a shared pool. The finally block returns them even when
                // transact throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try{
                    parcel.writeInterfaceToken(descriptor);
                    android.os.IBinder binder;
                    // A null callback travels as a null binder and reaches the service as null.
                    if (iOOBKAidlCallback != null)
                        binder = iOOBKAidlCallback.asBinder();
                    else
                        binder = null;
                    parcel.writeStrongBinder(binder);
                    remote.transact(TRANSACTION_registerCallback, parcel, parcel1, DEFAULT_FLAGS);
                    // Rethrows on this side any exception that the service recorded in the reply.
                    parcel1.readException();
                }finally{
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final void unregisterCallback(IOOBKAidlCallback iOOBKAidlCallback) throws RemoteException{
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try{
                    parcel.writeInterfaceToken(descriptor);
                    android.os.IBinder binder;
                    if (iOOBKAidlCallback != null)
                        binder = iOOBKAidlCallback.asBinder();
                    else
                        binder = null;
                    parcel.writeStrongBinder(binder);
                    remote.transact(TRANSACTION_unregisterCallback, parcel, parcel1, DEFAULT_FLAGS);
                    parcel1.readException();
                }finally{
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final void sendMessage(int i, byte[] abyte0) throws RemoteException{
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try{
                    parcel.writeInterfaceToken(descriptor);
                    parcel.writeInt(i);
                    parcel.writeByteArray(abyte0);
                    remote.transact(TRANSACTION_sendMessage, parcel, parcel1, DEFAULT_FLAGS);
                    parcel1.readException();
                }finally{
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final void sendPayload(byte[] abyte0) throws RemoteException{
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try{
                    parcel.writeInterfaceToken(descriptor);
                    parcel.writeByteArray(abyte0);
                    remote.transact(TRANSACTION_sendPayload, parcel, parcel1, DEFAULT_FLAGS);
                    parcel1.readException();
                }finally{
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * Every method returns at once without effect, and asBinder gives null.
     */
    public class Default implements IOOBKService{
        @Override
        public final IBinder asBinder() {
            return null;
        }
        @Override
        public final void registerCallback(IOOBKAidlCallback iOOBKAidlCallback){}
        @Override
        public final void unregisterCallback(IOOBKAidlCallback iOOBKAidlCallback){}
        @Override
        public final void sendMessage(int i, byte[] bytes){}
        @Override
        public final void sendPayload(byte[] bytes){}
    }
}
