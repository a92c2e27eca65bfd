package com.heytap.accessory.bean;

/**
 * Stands in for SdkUnsupportedException of the vendor's accessory SDK (served by no registry): the
 * framework cannot be used; the type tells why (1 device not supported, 2 library not installed).
 */
public class SdkUnsupportedException extends Exception {
    private final int type;

    public SdkUnsupportedException(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
