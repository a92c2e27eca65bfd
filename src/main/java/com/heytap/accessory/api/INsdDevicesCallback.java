/*
 * Defines a one-method Binder callback that passes a list of found devices to another process.
 * Proxy writes the list as a typed list under code 1 and waits for the reply. Stub rebuilds the
 * list with DeviceInfo.CREATOR, so each element sent has to be a DeviceInfo. Default ignores the
 * call.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.heytap.accessory.bean.DeviceInfo;

import java.util.ArrayList;

public interface INsdDevicesCallback extends android.os.IInterface {

    public static abstract class Stub extends Binder implements INsdDevicesCallback {

        public static class Proxy implements INsdDevicesCallback {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onDevicesFound(ArrayList devices) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.accessory.api.INsdDevicesCallback");
                    // A null list is written as length -1 and reaches the Stub as null. Each
                    // element is written with a presence marker before its fields.
                    _data.writeTypedList(devices);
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
            switch (code) {
                case 1:
                    data.enforceInterface("com.heytap.accessory.api.INsdDevicesCallback");
                    // Builds a new ArrayList of DeviceInfo from the parcel before calling the
                    // implementation.
                    onDevicesFound(data.createTypedArrayList(DeviceInfo.CREATOR));
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.heytap.accessory.api.INsdDevicesCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public Stub() {
            attachInterface(this, "com.heytap.accessory.api.INsdDevicesCallback");
        }
    }

    /**
     * Inert implementation with a null binder that drops every list.
     */
    public static class Default implements INsdDevicesCallback {
        @Override
        public final IBinder asBinder() {
            return null;
        }

        @Override
        public final void onDevicesFound(ArrayList devices) {
        }
    }

    void onDevicesFound(ArrayList devices) throws RemoteException;
}
