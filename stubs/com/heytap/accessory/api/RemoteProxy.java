package com.heytap.accessory.api;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Part of the accessory SDK stand-in: what every Stub.Proxy of its binder contracts holds, the
 * remote binder the calls would go to.
 */
public abstract class RemoteProxy implements IInterface {
    private final IBinder remote;

    protected RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
