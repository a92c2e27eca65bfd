/*
 * Defines the Binder contract for a discovery service and the code that carries its five calls
 * between processes. A client gets an implementation from Stub.asInterface. That returns the
 * object itself when the service runs in the same process, and otherwise wraps the binder in
 * Proxy. Proxy packs each call's arguments into a Parcel under a numeric transaction code and
 * waits on transact. On the serving side, Stub.onTransact reads them back in the same order, calls
 * the abstract method and writes the result. Four of the calls return further service binders, and
 * Default answers every call with null.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDiscoveryNativeService extends IInterface {

    public static abstract class Stub extends Binder implements IDiscoveryNativeService {

        public static class Proxy implements IDiscoveryNativeService {
            /**
             * Binder of the serving object; every call made through this proxy goes to its
             * transact.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * Writes the interface token, then the five arguments in declaration order, with each
             * callback sent as its binder or as a null binder. Stub case 4 reads them in exactly
             * this order, so changing one side alone misaligns every later field. The reply holds
             * an exception marker, then an int flag: 1 means a Bundle follows, 0 means the result
             * is null.
             */
            @Override
            public final Bundle startDiscovery(int discoveryMode, String transportCapabilities, IDeathCallback deathCallback, int eventMask, IServiceConnectionIndicationCallback serviceConnectionIndicationCallback) throws RemoteException {
                // Stays null when the reply flag is 0.
                Bundle bundle = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.IDiscoveryNativeService");
                    _data.writeInt(discoveryMode);
                    _data.writeString(transportCapabilities);
                    _data.writeStrongBinder(deathCallback != null ? deathCallback.asBinder() : null);
                    _data.writeInt(eventMask);
                    _data.writeStrongBinder(serviceConnectionIndicationCallback != null ? serviceConnectionIndicationCallback.asBinder() : null);
                    // Code 4 selects startDiscovery in Stub.onTransact; flags 0 makes this a
                    // two-way call that blocks until the reply is written.
                    this.remote.transact(4, _data, _reply, 0);
                    // Rethrows an exception that the serving side wrote into the reply, before any
                    // result is read.
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(_reply);
                    }
                    return bundle;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the interface token under code 1 and reads back a binder. A null binder
             * yields null. A binder whose local interface is an ICentralService, as when the
             * service lives in this process, is used directly, and any other binder is wrapped in
             * ICentralService's proxy.
             */
            @Override
            public final ICentralService getCentralService() throws RemoteException {
                ICentralService iCentralService = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.IDiscoveryNativeService");
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    IBinder binder = _reply.readStrongBinder();
                    if (binder != null) {
                        IInterface queryLocalInterface = binder.queryLocalInterface("com.heytap.accessory.api.ICentralService");
                        if (queryLocalInterface == null || !(queryLocalInterface instanceof ICentralService)) {
                            iCentralService = new com.heytap.accessory.api.ICentralService.Stub.Proxy(binder);
                        } else {
                            iCentralService = (ICentralService) queryLocalInterface;
                        }
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return iCentralService;
            }

            /**
             * Same pattern as getCentralService under code 2, resolving the returned binder to an
             * IPeripheralService.
             */
            @Override
            public final IPeripheralService getPeripheralService() throws RemoteException {
                IPeripheralService iPeripheralService = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.IDiscoveryNativeService");
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    IBinder binder = _reply.readStrongBinder();
                    if (binder != null) {
                        IInterface queryLocalInterface = binder.queryLocalInterface("com.heytap.accessory.api.IPeripheralService");
                        if (queryLocalInterface == null || !(queryLocalInterface instanceof IPeripheralService)) {
                            iPeripheralService = new com.heytap.accessory.api.IPeripheralService.Stub.Proxy(binder);
                        } else {
                            iPeripheralService = (IPeripheralService) queryLocalInterface;
                        }
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return iPeripheralService;
            }

            /**
             * Same pattern under code 3, resolving the returned binder to an IWifiP2pService.
             */
            @Override
            public final IWifiP2pService getWifiP2pService() throws RemoteException {
                IWifiP2pService iWifiP2pService = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.IDiscoveryNativeService");
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    IBinder binder = _reply.readStrongBinder();
                    if (binder != null) {
                        IInterface queryLocalInterface = binder.queryLocalInterface("com.heytap.accessory.api.IWifiP2pService");
                        if (queryLocalInterface == null || !(queryLocalInterface instanceof IWifiP2pService)) {
                            iWifiP2pService = new com.heytap.accessory.api.IWifiP2pService.Stub.Proxy(binder);
                        } else {
                            iWifiP2pService = (IWifiP2pService) queryLocalInterface;
                        }
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return iWifiP2pService;
            }

            /**
             * Uses code 5, which follows startDiscovery's 4 rather than the declaration order and
             * must match case 5 in onTransact.
             */
            @Override
            public final IOOBKService getOobkService() throws RemoteException {
                IOOBKService iOOBKService = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.IDiscoveryNativeService");
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    IBinder binder = _reply.readStrongBinder();
                    if (binder != null) {
                        IInterface queryLocalInterface = binder.queryLocalInterface("com.heytap.accessory.api.IOOBKService");
                        if (queryLocalInterface == null || !(queryLocalInterface instanceof IOOBKService)) {
                            iOOBKService = new com.heytap.accessory.api.IOOBKService.Stub.Proxy(binder);
                        } else {
                            iOOBKService = (IOOBKService) queryLocalInterface;
                        }
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return iOOBKService;
            }
        }

        /**
         * Registers this object under the descriptor, so queryLocalInterface on it returns the
         * object itself and asInterface skips the proxy.
         */
        public Stub() {
            attachInterface(this, "com.heytap.accessory.api.IDiscoveryNativeService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        /**
         * Returns null for a null binder and the local object when the binder's local interface is
         * an IDiscoveryNativeService. In every other case it returns a new Proxy.
         */
        public static IDiscoveryNativeService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.accessory.api.IDiscoveryNativeService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDiscoveryNativeService)) ? new Proxy(iBinder) : (IDiscoveryNativeService) queryLocalInterface;
        }

        /**
         * Dispatches on the transaction code. Each case first checks the interface token, then
         * unpacks arguments in the order Proxy wrote them, calls the implementation, and writes a
         * no-exception marker before the result. Returning true reports the code as handled;
         * unknown codes go to Binder's own handler.
         */
        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Shared defaults: every case returns, so iBinder2 is set by at most one case per call
            // and stays null when the implementation returns null.
            IServiceConnectionIndicationCallback connectionCallback = null;
            IBinder iBinder2 = null;
            switch (i) {
                case 1:
                    parcel.enforceInterface("com.heytap.accessory.api.IDiscoveryNativeService");
                    ICentralService centralService = getCentralService();
                    parcel2.writeNoException();
                    if (centralService != null) {
                        iBinder2 = centralService.asBinder();
                    }
                    // A null binder written here is read back as null by the Proxy, which then
                    // returns null.
                    parcel2.writeStrongBinder(iBinder2);
                    return true;
                case 2:
                    parcel.enforceInterface("com.heytap.accessory.api.IDiscoveryNativeService");
                    IPeripheralService peripheralService = getPeripheralService();
                    parcel2.writeNoException();
                    if (peripheralService != null) {
                        iBinder2 = peripheralService.asBinder();
                    }
                    parcel2.writeStrongBinder(iBinder2);
                    return true;
                case 3:
                    parcel.enforceInterface("com.heytap.accessory.api.IDiscoveryNativeService");
                    IWifiP2pService wifiP2pService = getWifiP2pService();
                    parcel2.writeNoException();
                    if (wifiP2pService != null) {
                        iBinder2 = wifiP2pService.asBinder();
                    }
                    parcel2.writeStrongBinder(iBinder2);
                    return true;
                case 4:
                    parcel.enforceInterface("com.heytap.accessory.api.IDiscoveryNativeService");
                    int discoveryMode = parcel.readInt();
                    String transportCapabilities = parcel.readString();
                    // The death callback is resolved through its Stub's asInterface, while the
                    // connection callback below gets the same local-or-proxy check inline. A null
                    // binder leaves either callback null.
                    IDeathCallback deathCallback = com.heytap.accessory.api.IDeathCallback.Stub.asInterface(parcel.readStrongBinder());
                    int eventMask = parcel.readInt();
                    IBinder connectionBinder = parcel.readStrongBinder();
                    if (connectionBinder != null) {
                        IInterface queryLocalInterface = connectionBinder.queryLocalInterface("com.heytap.accessory.api.IServiceConnectionIndicationCallback");
                        if (queryLocalInterface == null || !(queryLocalInterface instanceof IServiceConnectionIndicationCallback)) {
                            connectionCallback = new com.heytap.accessory.api.IServiceConnectionIndicationCallback.Stub.Proxy(connectionBinder);
                        } else {
                            connectionCallback = (IServiceConnectionIndicationCallback) queryLocalInterface;
                        }
                    }
                    Bundle discoveryResult = startDiscovery(discoveryMode, transportCapabilities, deathCallback, eventMask, connectionCallback);
                    parcel2.writeNoException();
                    if (discoveryResult != null) {
                        // Flag 1 before the Bundle matches the Proxy's readInt check; write flag 1
                        // marks the Bundle as a return value.
                        parcel2.writeInt(1);
                        discoveryResult.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case 5:
                    parcel.enforceInterface("com.heytap.accessory.api.IDiscoveryNativeService");
                    IOOBKService oobkService = getOobkService();
                    parcel2.writeNoException();
                    if (oobkService != null) {
                        iBinder2 = oobkService.asBinder();
                    }
                    parcel2.writeStrongBinder(iBinder2);
                    return true;
                // Answers the standard descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                    parcel2.writeString("com.heytap.accessory.api.IDiscoveryNativeService");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }

    /**
     * Implementation with no remote end: asBinder is null and every call returns null without
     * doing any work.
     */
    public static class Default implements IDiscoveryNativeService {
        @Override
        public final IBinder asBinder() {
            return null;
        }

        @Override
        public final Bundle startDiscovery(int discoveryMode, String transportCapabilities, IDeathCallback deathCallback, int eventMask, IServiceConnectionIndicationCallback serviceConnectionIndicationCallback) {
            return null;
        }

        @Override
        public final IWifiP2pService getWifiP2pService() {
            return null;
        }

        @Override
        public final IOOBKService getOobkService() {
            return null;
        }

        @Override
        public final ICentralService getCentralService() {
            return null;
        }

        @Override
        public final IPeripheralService getPeripheralService() {
            return null;
        }
    }

    /**
     * May return null; across processes a null result travels as a 0 flag and comes back as null.
     */
    Bundle startDiscovery(int discoveryMode, String transportCapabilities, IDeathCallback deathCallback, int eventMask, IServiceConnectionIndicationCallback serviceConnectionIndicationCallback) throws RemoteException;

    ICentralService getCentralService() throws RemoteException;

    IWifiP2pService getWifiP2pService() throws RemoteException;

    IPeripheralService getPeripheralService() throws RemoteException;

    IOOBKService getOobkService() throws RemoteException;
}
