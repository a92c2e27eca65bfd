package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the binder contract IWifiP2pService of the vendor's accessory SDK (served by no registry),
 * as far as IDiscoveryNativeService (the Wi-Fi P2P service) uses it: its binder and a proxy over a remote one.
 * The app makes none of its calls, so none are declared.
 */
public interface IWifiP2pService extends IInterface {
    abstract class Stub extends Binder implements IWifiP2pService {
        public static final int DEFAULT_FLAGS = 0;

        public static class Proxy extends RemoteProxy implements IWifiP2pService {
            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
