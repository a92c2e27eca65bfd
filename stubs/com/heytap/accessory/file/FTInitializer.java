package com.heytap.accessory.file;

import android.content.Context;

import com.heytap.accessory.bean.SdkUnsupportedException;

/**
 * Stands in for FTInitializer of the vendor's accessory SDK (served by no registry): readies the
 * file-transfer library. The in-process framework is always there, so nothing is missing.
 */
public final class FTInitializer {
    private FTInitializer() {
    }

    public static void init(Context context) throws SdkUnsupportedException {
    }
}
