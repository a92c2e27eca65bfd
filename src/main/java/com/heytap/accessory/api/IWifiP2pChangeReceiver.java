/*
 * Defines a Binder callback that reports a Wi-Fi P2P state change as an optional DeviceInfo plus
 * two int states, a group state and a connect state. Proxy.onStateChange writes the token, a
 * presence flag with the DeviceInfo, then both ints, and sends code 1. Stub.onTransact reads the
 * same fields in the same order and calls onStateChange. Default ignores the event.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.heytap.accessory.bean.DeviceInfo;

public interface IWifiP2pChangeReceiver extends IInterface {

    void onStateChange(DeviceInfo deviceinfo, int groupState, int connectState) throws RemoteException;

    abstract class Stub extends Binder implements IWifiP2pChangeReceiver {

        public static final int FLAG_NONE = 0;

        public Stub() {
            // The descriptor attached here must match the token that Proxy writes and onTransact
            // enforces.
            attachInterface(this, "com.heytap.accessory.api.IWifiP2pChangeReceiver");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only code 1 carries a state change; the descriptor query is answered here and other
            // codes go to Binder.
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.heytap.accessory.api.IWifiP2pChangeReceiver");
                return true;
            }
            data.enforceInterface("com.heytap.accessory.api.IWifiP2pChangeReceiver");
            // A nonzero flag means the DeviceInfo is present, so it is rebuilt with its CREATOR; a
            // zero flag gives null without reading further.
            DeviceInfo deviceinfo = data.readInt() != 0 ? DeviceInfo.CREATOR.createFromParcel(data) : null;
            // Java evaluates arguments left to right, so groupState is read before connectState,
            // matching the order in which Proxy writes them.
            onStateChange(deviceinfo, data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IWifiP2pChangeReceiver {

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
            public final void onStateChange(DeviceInfo deviceinfo, int groupState, int connectState) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.accessory.api.IWifiP2pChangeReceiver");
                    // The presence flag lets a null DeviceInfo cross as a lone 0 instead of
                    // failing in writeToParcel.
                    if (deviceinfo != null) {
                        data.writeInt(1);
                        deviceinfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The two ints follow the optional DeviceInfo; changing this order would swap
                    // or misread the values on the receiving side.
                    data.writeInt(groupState);
                    data.writeInt(connectState);
                    if (!mRemote.transact(1, data, reply, 0)) {
                        int i = FLAG_NONE;
                    }
                    // Surfaces any exception the receiving Stub reported.
                    reply.readException();
                } finally {
                    // Recycled in finally, so the parcels are returned even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Default implementation.
     */
    class Default implements IWifiP2pChangeReceiver {

        @Override
        public final IBinder asBinder() {
            // Returns null, so there is no binder to hand to another process for this object.
            return null;
        }

        @Override
        public final void onStateChange(DeviceInfo deviceinfo, int groupState, int connectState) {
        }
    }
}
