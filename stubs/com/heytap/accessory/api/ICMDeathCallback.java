package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the binder contract ICMDeathCallback of the vendor's accessory SDK (served by no registry),
 * as far as IGenFrameworkManager (death of a channel) uses it: its binder and a proxy over a remote one.
 * The app makes none of its calls, so none are declared.
 */
public interface ICMDeathCallback extends IInterface {
    abstract class Stub extends Binder implements ICMDeathCallback {
        public static class Proxy extends RemoteProxy implements ICMDeathCallback {
            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
