package com.heytap.wearable.support.widget;

/**
 * Listener contract with hooks for when an item starts, stops or is reset.
 */
public interface ItemStateCallback {
    void onStart();

    void onStop();

    void onReset();
}
