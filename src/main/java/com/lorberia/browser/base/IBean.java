package com.lorberia.browser.base;

import android.os.Parcelable;

/**
 * Abstract base class for parcelable data beans that carry an item type.
 */
public abstract class IBean implements Parcelable {
    public final int itemType;

    /**
     * Default constructor
     */
    public IBean() {
        // Beans built without a type get item type 1.
        this(1);
    }

    /**
     * Constructs a new IBean with the specified item type.
     *
     * @param itemType The type of item this bean represents
     */
    public IBean(int itemType) {
        // Fixed for the bean's lifetime.
        this.itemType = itemType;
    }
}
