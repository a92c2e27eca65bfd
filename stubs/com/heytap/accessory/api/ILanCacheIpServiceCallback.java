package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the binder contract ILanCacheIpServiceCallback of the vendor's accessory SDK (served by no registry),
 * as far as ICentralService (cached LAN addresses) uses it: its binder and a proxy over a remote one.
 * The app makes none of its calls, so none are declared.
 */
public interface ILanCacheIpServiceCallback extends IInterface {
    abstract class Stub extends Binder implements ILanCacheIpServiceCallback {
        public static class Proxy extends RemoteProxy implements ILanCacheIpServiceCallback {
            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
