package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the binder contract IDisPairCallback of the vendor's accessory SDK (served by no registry),
 * as far as ICentralService (pairing results) uses it: its binder and a proxy over a remote one.
 * The app makes none of its calls, so none are declared.
 */
public interface IDisPairCallback extends IInterface {
    abstract class Stub extends Binder implements IDisPairCallback {
        public static class Proxy extends RemoteProxy implements IDisPairCallback {
            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
