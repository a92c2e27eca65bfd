/*
 * Carries calls to an eighteen-method service interface across a Binder boundary between
 * processes. A client wraps a remote IBinder in Stub.Proxy. Each Proxy method writes the interface
 * token and its arguments into a Parcel, sends it with one of the transaction codes 1 to 18, then
 * reads an exception marker and any result from the reply. On the service side, a Stub subclass
 * receives the same code in onTransact, checks the token, reads the arguments in the same order,
 * calls its own implementation, and writes the marker and result back. The codes and the order of
 * fields are the only contract the two sides share, so each Proxy method and its matching
 * onTransact case must change together; Default supplies no-op answers.
 */
package com.heytap.accessory.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.heytap.accessory.bean.DeviceInfo;
import com.heytap.accessory.bean.DirectPairInfo;
import com.heytap.accessory.bean.Message;
import com.heytap.accessory.bean.PairSetting;
import com.heytap.accessory.bean.ScanSetting;

/**
 * Every method throws RemoteException because a Proxy call may cross a process boundary and fail
 * there, for example when the remote process has died.
 */
public interface ICentralService extends IInterface {
    /**
     * The returned int is passed through as the service produced it. Through a Proxy, the caller's
     * DeviceInfo may also be overwritten in place with the state the service holds after the call.
     */
    int connectDevice(DeviceInfo deviceInfo) throws RemoteException;

    void disconnectDevice(int id) throws RemoteException;

    int getConnectionState() throws RemoteException;

    /**
     * Through a Proxy, the boolean travels as an int, and any nonzero value decodes as true.
     */
    boolean isSupported(int feature) throws RemoteException;

    /**
     * The key is written as a plain String, so a null key reaches the service as null.
     */
    void registerLanCacheIpCallback(String key, ILanCacheIpServiceCallback iLanCacheIpServiceCallback) throws RemoteException;

    void registerNsdDevicesCallback(INsdDevicesCallback iNsdDevicesCallback) throws RemoteException;

    void registerPermissionCallback(IPermissionCallback iPermissionCallback) throws RemoteException;

    void requestQrCodeContent(Bundle bundle, IQRCodeContentCallback iQRCodeContentCallback) throws RemoteException;

    void sendExtras(Bundle bundle) throws RemoteException;

    void setOption(int option, boolean enabled) throws RemoteException;

    boolean setEnabled(boolean enabled) throws RemoteException;

    int startDirectPair(DirectPairInfo directPairInfo, IDirectPairCallback iDirectPairCallback) throws RemoteException;

    int startDisScan(boolean enabled, IDisScanCallback iDisScanCallback) throws RemoteException;

    /**
     * Like connectDevice, a Proxy call may refresh the passed DeviceInfo in place from the reply,
     * after the int result has been read.
     */
    int startPair(PairSetting pairSetting, DeviceInfo deviceInfo, IDisPairCallback iDisPairCallback) throws RemoteException;

    int startScan(ScanSetting scanSetting, Bundle bundle, IDisScanCallback iDisScanCallback) throws RemoteException;

    /**
     * Returns null when the service returns null; the reply carries a presence flag of 0 for that
     * case.
     */
    Message startScanForMessage(ScanSetting scanSetting, Bundle bundle, IDisScanCallback iDisScanCallback) throws RemoteException;

    void stopAllScans() throws RemoteException;

    /**
     * Has no return value, but through a Proxy the passed DeviceInfo is still refreshed in place
     * from the reply.
     */
    void updateDeviceInfo(DeviceInfo deviceInfo) throws RemoteException;

    /**
     * Base class for the service side. A subclass implements the interface methods, and Binder
     * routes incoming transactions to onTransact, which decodes them into calls on those methods.
     */
    public static abstract class Stub extends Binder implements ICentralService {
        /**
         * Written as the interface token by every Proxy call and checked by enforceInterface in
         * every handled case; both ends must use the same string or each call is rejected.
         */
        private static final String DESCRIPTOR = "com.heytap.accessory.api.ICentralService";

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            // The Stub is itself the Binder, so handing it to another process exposes this
            // object's onTransact.
            return this;
        }

        /**
         * Client-side view of a remote Stub. Every method follows one pattern: obtain two Parcels,
         * write the token and arguments, transact synchronously, rethrow any remote exception,
         * read the result, and recycle both Parcels.
         */
        public static class Proxy implements ICentralService {
            /**
             * The remote Binder that receives every transaction; it is set once by the constructor
             * and is not checked for null.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                // Returns the wrapped remote Binder rather than the Proxy, so the object can be
                // passed on again as a strong binder.
                return this.remote;
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final int startScan(ScanSetting scanSetting, Bundle bundle, IDisScanCallback iDisScanCallback) throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A nullable Parcelable is written as a presence flag followed by its fields.
                    // With scanSetting set and bundle null, the data is: token, 1, the ScanSetting
                    // fields, 0, the callback binder. onTransact reads the flags in the same order
                    // to rebuild null versus an object.
                    if (scanSetting != null) {
                        data.writeInt(1);
                        scanSetting.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null callback is sent as a null binder, so the service side receives no
                    // callback object for it.
                    data.writeStrongBinder(iDisScanCallback != null ? iDisScanCallback.asBinder() : null);
                    // Code 1 selects case 1 in onTransact. Flags 0 make this a two-way call that
                    // blocks until the service writes its reply.
                    this.remote.transact(1, data, reply, 0);
                    // Must come before any result is read. It consumes the marker written by
                    // writeNoException, or rethrows the exception the service reported.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Recycling in finally means a Parcel is never used after this method returns;
                    // any data still needed must already be copied out.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final int connectDevice(DeviceInfo deviceInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (deviceInfo != null) {
                        data.writeInt(1);
                        deviceInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    // The result int comes first and the DeviceInfo flag second, the same order
                    // case 6 writes them.
                    int readInt = reply.readInt();
                    // The service writes the flag as 1 only when it decoded a non-null DeviceInfo,
                    // which happens only when this caller passed one. When the flag is 1, the
                    // caller's object is overwritten in place.
                    if (reply.readInt() != 0) {
                        deviceInfo.readFromParcel(reply);
                    }
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final Message startScanForMessage(ScanSetting scanSetting, Bundle bundle, IDisScanCallback iDisScanCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (scanSetting != null) {
                        data.writeInt(1);
                        scanSetting.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iDisScanCallback != null ? iDisScanCallback.asBinder() : null);
                    // Code 16 goes to case 16, which answers with a presence flag and, when set, a
                    // Message written as a return value.
                    this.remote.transact(16, data, reply, 0);
                    reply.readException();
                    Message message = null;
                    // A flag of 0 means the service returned null, so null is returned here
                    // without reading further.
                    if (reply.readInt() != 0) {
                        message = Message.CREATOR.createFromParcel(reply);
                    }
                    return message;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final boolean isSupported(int feature) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The feature number is sent as is; its meaning is left to the service
                    // implementation.
                    data.writeInt(feature);
                    boolean result = false;
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    // Case 7 writes 1 for true and 0 for false; any other nonzero value would also
                    // decode as true.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final void setOption(int option, boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(option);
                    // A boolean has no Parcel form of its own here, so it is encoded as 1 or 0 and
                    // case 5 decodes it by comparing with 0.
                    data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final boolean setEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    boolean result = false;
                    // Code 18 is the highest code handled in onTransact; case 18 answers with the
                    // boolean as an int.
                    this.remote.transact(18, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final int getConnectionState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments follow the token; the reply holds only the exception marker and
                    // the state int.
                    this.remote.transact(14, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final int startPair(PairSetting pairSetting, DeviceInfo deviceInfo, IDisPairCallback iDisPairCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (pairSetting != null) {
                        data.writeInt(1);
                        pairSetting.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (deviceInfo != null) {
                        data.writeInt(1);
                        deviceInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iDisPairCallback != null ? iDisPairCallback.asBinder() : null);
                    // Code 3 reaches case 3, which answers with the result int, then a DeviceInfo
                    // flag and fields.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    int readInt = reply.readInt();
                    // The pattern is the same as in connectDevice: the pairing result is read
                    // first, then the caller's DeviceInfo is refreshed in place when the service
                    // sent it back.
                    if (reply.readInt() != 0) {
                        deviceInfo.readFromParcel(reply);
                    }
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final void registerPermissionCallback(IPermissionCallback iPermissionCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the callback's Binder crosses the boundary. The service receives either
                    // this same object, when both ends share a process, or a Proxy that calls back
                    // into this process.
                    data.writeStrongBinder(iPermissionCallback != null ? iPermissionCallback.asBinder() : null);
                    this.remote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final void registerNsdDevicesCallback(INsdDevicesCallback iNsdDevicesCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(iNsdDevicesCallback != null ? iNsdDevicesCallback.asBinder() : null);
                    this.remote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final void registerLanCacheIpCallback(String key, ILanCacheIpServiceCallback iLanCacheIpServiceCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeString accepts null, and case 10 reads it back with readString in the
                    // same position, before the callback binder.
                    data.writeString(key);
                    data.writeStrongBinder(iLanCacheIpServiceCallback != null ? iLanCacheIpServiceCallback.asBinder() : null);
                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final void requestQrCodeContent(Bundle bundle, IQRCodeContentCallback iQRCodeContentCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iQRCodeContentCallback != null ? iQRCodeContentCallback.asBinder() : null);
                    // The reply carries nothing after the exception marker; any QR content must
                    // arrive through the callback.
                    this.remote.transact(15, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final int startDirectPair(DirectPairInfo directPairInfo, IDirectPairCallback iDirectPairCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (directPairInfo != null) {
                        data.writeInt(1);
                        directPairInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iDirectPairCallback != null ? iDirectPairCallback.asBinder() : null);
                    // Unlike startPair, no object is copied back here, because case 8 writes only
                    // the result int.
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final void updateDeviceInfo(DeviceInfo deviceInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (deviceInfo != null) {
                        data.writeInt(1);
                        deviceInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 4 maps to case 4, which writes the DeviceInfo back after the exception
                    // marker.
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    // With no return value, this flag is the first int after the marker. When it
                    // is 1, the caller's object takes the service's updated fields.
                    if (reply.readInt() != 0) {
                        deviceInfo.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final int startDisScan(boolean enabled, IDisScanCallback iDisScanCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The boolean precedes the callback binder, matching the read order in case
                    // 13.
                    data.writeInt(enabled ? 1 : 0);
                    data.writeStrongBinder(iDisScanCallback != null ? iDisScanCallback.asBinder() : null);
                    this.remote.transact(13, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final void disconnectDevice(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(id);
                    // Only the int id is sent; the reply holds nothing but the exception marker.
                    this.remote.transact(17, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final void sendExtras(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The Bundle uses the same presence-flag encoding as the other nullable
                    // arguments; a null Bundle arrives at the service as null.
                    this.remote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.accessory.api.ICentralService
            public final void stopAllScans() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Code 2 carries only the token; case 2 answers with just the exception
                    // marker.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on this Binder with
            // the same string returns it directly in its own process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the standard Binder query for the interface name; it is
            // answered without enforceInterface, since the caller may not know the name yet.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Shared by case 13 only, where it becomes true when the sent flag is nonzero.
            boolean enable = false;
            switch (code) {
                case 1:
                    // Checks that the first field of the data is DESCRIPTOR and throws if it is
                    // not, so a Parcel sent for another interface is not read as these arguments.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the reads happen in the order
                    // Proxy.startScan wrote them: ScanSetting flag and fields, Bundle flag and
                    // fields, then the callback binder.
                    int startScan = startScan(data.readInt() != 0 ? ScanSetting.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, IDisScanCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(startScan);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    stopAllScans();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    // Each argument is read into a local before the call because the DeviceInfo
                    // must still be available afterward to be written back into the reply.
                    PairSetting pairSetting = data.readInt() != 0 ? PairSetting.CREATOR.createFromParcel(data) : null;
                    DeviceInfo pairDevice = data.readInt() != 0 ? DeviceInfo.CREATOR.createFromParcel(data) : null;
                    IBinder pairBinder = data.readStrongBinder();
                    IDisPairCallback pairCallback = null;
                    // A null binder leaves the callback null. Otherwise, queryLocalInterface
                    // returns the object itself when the caller lives in this process, and a Proxy
                    // over the binder is built in any other case.
                    if (pairBinder != null) {
                        IInterface localPairCallback = pairBinder.queryLocalInterface("com.heytap.accessory.api.IDisPairCallback");
                        pairCallback = localPairCallback != null && localPairCallback instanceof IDisPairCallback ? (IDisPairCallback) localPairCallback : new IDisPairCallback.Stub.Proxy(pairBinder);
                    }
                    int startPair = startPair(pairSetting, pairDevice, pairCallback);
                    reply.writeNoException();
                    reply.writeInt(startPair);
                    // Sends the DeviceInfo back after the call, so any fields startPair changed on
                    // it reach the client's copy. Flag 1 on writeToParcel marks it as a return
                    // value.
                    if (pairDevice != null) {
                        reply.writeInt(1);
                        pairDevice.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // The decoded object is passed to updateDeviceInfo, which may change it, and
                    // is then written back. This is how the client sees the update.
                    DeviceInfo updatedDevice = data.readInt() != 0 ? DeviceInfo.CREATOR.createFromParcel(data) : null;
                    updateDeviceInfo(updatedDevice);
                    reply.writeNoException();
                    if (updatedDevice != null) {
                        reply.writeInt(1);
                        updatedDevice.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the option int first, then the enabled flag, the order Proxy.setOption
                    // wrote them; any nonzero flag counts as true.
                    setOption(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    DeviceInfo connectedDevice = data.readInt() != 0 ? DeviceInfo.CREATOR.createFromParcel(data) : null;
                    int connectDevice = connectDevice(connectedDevice);
                    reply.writeNoException();
                    reply.writeInt(connectDevice);
                    // A null request yields flag 0, which stops Proxy.connectDevice from reading
                    // into a DeviceInfo it did not pass.
                    if (connectedDevice != null) {
                        reply.writeInt(1);
                        connectedDevice.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    // The feature int is the only argument; the boolean answer is sent as 1 or 0
                    // after the marker.
                    boolean isSupported = isSupported(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(isSupported ? 1 : 0);
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    DirectPairInfo directPairInfo = data.readInt() != 0 ? DirectPairInfo.CREATOR.createFromParcel(data) : null;
                    IBinder directPairBinder = data.readStrongBinder();
                    IDirectPairCallback directPairCallback = null;
                    if (directPairBinder != null) {
                        // Uses the same local-or-Proxy resolution as case 3, keyed by the
                        // IDirectPairCallback descriptor string.
                        IInterface localDirectPairCallback = directPairBinder.queryLocalInterface("com.heytap.accessory.api.IDirectPairCallback");
                        directPairCallback = localDirectPairCallback != null && localDirectPairCallback instanceof IDirectPairCallback ? (IDirectPairCallback) localDirectPairCallback : new IDirectPairCallback.Stub.Proxy(directPairBinder);
                    }
                    int startDirectPair = startDirectPair(directPairInfo, directPairCallback);
                    reply.writeNoException();
                    reply.writeInt(startDirectPair);
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder permissionBinder = data.readStrongBinder();
                    IPermissionCallback permissionCallback = null;
                    if (permissionBinder != null) {
                        // Resolves the callback the same way as case 3. If the binder's process
                        // has gone, later calls through the Proxy surface as RemoteException.
                        IInterface localPermissionCallback = permissionBinder.queryLocalInterface("com.heytap.accessory.api.IPermissionCallback");
                        permissionCallback = localPermissionCallback != null && localPermissionCallback instanceof IPermissionCallback ? (IPermissionCallback) localPermissionCallback : new IPermissionCallback.Stub.Proxy(permissionBinder);
                    }
                    registerPermissionCallback(permissionCallback);
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    // The key is read before the binder, matching
                    // Proxy.registerLanCacheIpCallback; a null string sent by the client arrives
                    // as null.
                    String key = data.readString();
                    IBinder lanCacheBinder = data.readStrongBinder();
                    ILanCacheIpServiceCallback lanCacheCallback = null;
                    if (lanCacheBinder != null) {
                        IInterface localLanCacheCallback = lanCacheBinder.queryLocalInterface("com.heytap.accessory.api.ILanCacheIpServiceCallback");
                        lanCacheCallback = localLanCacheCallback != null && localLanCacheCallback instanceof ILanCacheIpServiceCallback ? (ILanCacheIpServiceCallback) localLanCacheCallback : new ILanCacheIpServiceCallback.Stub.Proxy(lanCacheBinder);
                    }
                    registerLanCacheIpCallback(key, lanCacheCallback);
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder nsdBinder = data.readStrongBinder();
                    INsdDevicesCallback nsdCallback = null;
                    if (nsdBinder != null) {
                        // The descriptor string passed to queryLocalInterface must equal the one
                        // that callback's Stub attaches, or a same-process callback would be
                        // wrapped in a Proxy instead.
                        IInterface localNsdCallback = nsdBinder.queryLocalInterface("com.heytap.accessory.api.INsdDevicesCallback");
                        nsdCallback = localNsdCallback != null && localNsdCallback instanceof INsdDevicesCallback ? (INsdDevicesCallback) localNsdCallback : new INsdDevicesCallback.Stub.Proxy(nsdBinder);
                    }
                    registerNsdDevicesCallback(nsdCallback);
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    // Only the exception marker is written back; sendExtras produces no result.
                    sendExtras(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    // Decodes the boolean into the shared local before reading the callback
                    // binder, keeping the client's write order.
                    if (data.readInt() != 0) {
                        enable = true;
                    }
                    int startDisScan = startDisScan(enable, IDisScanCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(startDisScan);
                    return true;
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    int connectionState = getConnectionState();
                    reply.writeNoException();
                    reply.writeInt(connectionState);
                    return true;
                case 15:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle qrBundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // Unlike cases 3 and 8 to 11, the callback is decoded through that interface's
                    // own Stub.asInterface.
                    IQRCodeContentCallback qrCallback = IQRCodeContentCallback.Stub.asInterface(data.readStrongBinder());
                    requestQrCodeContent(qrBundle, qrCallback);
                    reply.writeNoException();
                    return true;
                case 16:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the arguments in the same left-to-right order as case 1. The call
                    // differs only in returning a Message instead of an int.
                    Message startScanForMessage = startScanForMessage(data.readInt() != 0 ? ScanSetting.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, IDisScanCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // A null Message becomes flag 0, which Proxy.startScanForMessage turns back
                    // into null.
                    if (startScanForMessage != null) {
                        reply.writeInt(1);
                        startScanForMessage.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 17:
                    data.enforceInterface(DESCRIPTOR);
                    // The id int is the only argument and nothing follows the exception marker in
                    // the reply.
                    disconnectDevice(data.readInt());
                    reply.writeNoException();
                    return true;
                case 18:
                    data.enforceInterface(DESCRIPTOR);
                    // The requested state is decoded from a nonzero int, and the returned boolean
                    // is sent back as 1 or 0.
                    boolean enabled = setEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                default:
                    // Codes outside 1 to 18 go to Binder's own handling instead of any method
                    // here.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * A do-nothing implementation. Methods that return int give 0, boolean methods give false,
     * startScanForMessage gives null, and void methods ignore their arguments.
     */
    class Default implements ICentralService {
        @Override // android.os.IInterface
        public final IBinder asBinder() {
            // Returns no Binder, so this object cannot be sent to another process as a strong
            // binder.
            return null;
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final int startScan(ScanSetting scanSetting, Bundle bundle, IDisScanCallback iDisScanCallback) {
            // Returns 0 without starting anything, and the callback is never called.
            return 0;
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final int connectDevice(DeviceInfo deviceInfo) {
            return 0;
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final Message startScanForMessage(ScanSetting scanSetting, Bundle bundle, IDisScanCallback iDisScanCallback) {
            // Returns null, the same value a Proxy returns when the service sends presence flag 0.
            return null;
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final boolean isSupported(int feature) {
            // Reports every feature number as unsupported.
            return false;
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final void setOption(int option, boolean enabled) {
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final boolean setEnabled(boolean enabled) {
            return false;
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final int getConnectionState() {
            return 0;
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final int startPair(PairSetting pairSetting, DeviceInfo deviceInfo, IDisPairCallback iDisPairCallback) {
            return 0;
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final void registerPermissionCallback(IPermissionCallback iPermissionCallback) {
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final void registerNsdDevicesCallback(INsdDevicesCallback iNsdDevicesCallback) {
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final void registerLanCacheIpCallback(String key, ILanCacheIpServiceCallback iLanCacheIpServiceCallback) {
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final void requestQrCodeContent(Bundle bundle, IQRCodeContentCallback iQRCodeContentCallback) {
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final int startDirectPair(DirectPairInfo directPairInfo, IDirectPairCallback iDirectPairCallback) {
            return 0;
        }

        /**
         * Leaves the passed DeviceInfo unchanged, unlike a Proxy call, which can refresh it from
         * the reply.
         */
        @Override // com.heytap.accessory.api.ICentralService
        public final void updateDeviceInfo(DeviceInfo deviceInfo) {
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final int startDisScan(boolean enabled, IDisScanCallback iDisScanCallback) {
            return 0;
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final void disconnectDevice(int id) {
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final void sendExtras(Bundle bundle) {
        }

        @Override // com.heytap.accessory.api.ICentralService
        public final void stopAllScans() {
        }
    }
}
