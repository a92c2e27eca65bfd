/*
 * Defines a Binder contract for three calls: a feature check taking a number and a string, and two
 * calls scoped by a long channel id. The Proxy and Stub here marshal these calls. Proxy writes the
 * token and arguments under codes 1 to 3 and waits for the reply. Stub.onTransact reads them back
 * in the same order and calls the implementation. Booleans and optional Bundles travel as an int
 * flag, with a Bundle following only when the flag is nonzero.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGenFrameworkManager extends IInterface {

    public static abstract class Stub extends Binder implements IGenFrameworkManager {

        public static class Proxy implements IGenFrameworkManager {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * Sends feature and mac under code 3. The reply int is nonzero for true, matching the
             * 1 or 0 written by Stub case 3.
             */
            @Override
            public final boolean checkFeature(int feature, String mac) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.IGenFrameworkManager");
                    _data.writeInt(feature);
                    _data.writeString(mac);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes channelId, command, then a presence flag, followed by the args Bundle only
             * when args is non-null. For null args the payload ends with int 0 and the Stub passes
             * null to the implementation. The reply uses the same flag scheme, so a flag of 0
             * gives a null result.
             */
            @Override
            public final Bundle sendCommand(long channelId, int command, Bundle args) throws RemoteException {
                Bundle bundle = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.IGenFrameworkManager");
                    _data.writeLong(channelId);
                    _data.writeInt(command);
                    if (args != null) {
                        _data.writeInt(1);
                        // Write flag 0 marks args as an argument rather than a return value.
                        args.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(2, _data, _reply, 0);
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
             * Uses code 1 and sends the callback as its binder or null. It returns nothing, but
             * still reads the reply so that a remote exception surfaces here.
             */
            @Override
            public final void registerDeathCallback(long channelId, ICMDeathCallback deathCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.IGenFrameworkManager");
                    _data.writeLong(channelId);
                    _data.writeStrongBinder(deathCallback != null ? deathCallback.asBinder() : null);
                    this.remote.transact(1, _data, _reply, 0);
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
            // Stays null when the sender passed a null binder.
            ICMDeathCallback deathCallback = null;
            switch (code) {
                case 1:
                    data.enforceInterface("com.heytap.accessory.api.IGenFrameworkManager");
                    long channelId = data.readLong();
                    IBinder iBinder = data.readStrongBinder();
                    if (iBinder != null) {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.accessory.api.ICMDeathCallback");
                        // A local ICMDeathCallback is used directly; any other binder is wrapped
                        // in that interface's proxy.
                        if (queryLocalInterface == null || !(queryLocalInterface instanceof ICMDeathCallback)) {
                            deathCallback = new com.heytap.accessory.api.ICMDeathCallback.Stub.Proxy(iBinder);
                        } else {
                            deathCallback = (ICMDeathCallback) queryLocalInterface;
                        }
                    }
                    registerDeathCallback(channelId, deathCallback);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.heytap.accessory.api.IGenFrameworkManager");
                    // Java evaluates arguments left to right. The parcel is therefore read as the
                    // long, the command int, then the flag and optional Bundle, matching the
                    // Proxy's write order.
                    Bundle sendCommand = sendCommand(data.readLong(), data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    if (sendCommand != null) {
                        reply.writeInt(1);
                        sendCommand.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 3:
                    data.enforceInterface("com.heytap.accessory.api.IGenFrameworkManager");
                    boolean checkFeature = checkFeature(data.readInt(), data.readString());
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0, which the Proxy reads as true for any
                    // nonzero value.
                    if (checkFeature) {
                        reply.writeInt(1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.heytap.accessory.api.IGenFrameworkManager");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Registers the descriptor so that queryLocalInterface on this binder returns the object
         * itself.
         */
        public Stub() {
            attachInterface(this, "com.heytap.accessory.api.IGenFrameworkManager");
        }
    }

    /**
     * Inert implementation: asBinder is null, checkFeature is false, sendCommand returns null and
     * registerDeathCallback does nothing.
     */
    public static class Default implements IGenFrameworkManager {
        @Override
        public final IBinder asBinder() {
            return null;
        }

        @Override
        public final boolean checkFeature(int feature, String mac) {
            return false;
        }

        @Override
        public final Bundle sendCommand(long channelId, int command, Bundle args) {
            return null;
        }

        @Override
        public final void registerDeathCallback(long channelId, ICMDeathCallback deathCallback) {
        }
    }

    boolean checkFeature(int feature, String mac) throws RemoteException;

    Bundle sendCommand(long channelId, int command, Bundle args) throws RemoteException;

    void registerDeathCallback(long channelId, ICMDeathCallback deathCallback) throws RemoteException;
}
