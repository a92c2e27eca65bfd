package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the binder contract IDeathCallback of the vendor's accessory SDK (served by no registry),
 * as far as IDiscoveryNativeService (death of a discovery client) uses it: its binder and a proxy over a remote one.
 * The app makes none of its calls, so none are declared.
 */
public interface IDeathCallback extends IInterface {
    abstract class Stub extends Binder implements IDeathCallback {
        static final String DESCRIPTOR = "com.heytap.accessory.api.IDeathCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IDeathCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDeathCallback ? (IDeathCallback) local : new Proxy(binder);
        }

        public static class Proxy extends RemoteProxy implements IDeathCallback {
            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
