package com.heytap.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the binder contract IDisScanCallback of the vendor's accessory SDK (served by no registry),
 * as far as ICentralService (scan results) uses it: its binder and a proxy over a remote one.
 * The app makes none of its calls, so none are declared.
 */
public interface IDisScanCallback extends IInterface {
    abstract class Stub extends Binder implements IDisScanCallback {
        static final String DESCRIPTOR = "com.heytap.accessory.api.IDisScanCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IDisScanCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDisScanCallback ? (IDisScanCallback) local : new Proxy(binder);
        }

        public static class Proxy extends RemoteProxy implements IDisScanCallback {
            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
