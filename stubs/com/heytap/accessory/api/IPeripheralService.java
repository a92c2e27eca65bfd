package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the binder contract IPeripheralService of the vendor's accessory SDK (served by no registry),
 * as far as IDiscoveryNativeService (the peripheral service) uses it: its binder and a proxy over a remote one.
 * The app makes none of its calls, so none are declared.
 */
public interface IPeripheralService extends IInterface {
    abstract class Stub extends Binder implements IPeripheralService {
        public static final int DEFAULT_FLAGS = 0;

        public static class Proxy extends RemoteProxy implements IPeripheralService {
            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
