package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the binder contract IDirectPairCallback of the vendor's accessory SDK (served by no registry),
 * as far as ICentralService (direct pairing results) uses it: its binder and a proxy over a remote one.
 * The app makes none of its calls, so none are declared.
 */
public interface IDirectPairCallback extends IInterface {
    abstract class Stub extends Binder implements IDirectPairCallback {
        public static class Proxy extends RemoteProxy implements IDirectPairCallback {
            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
