package com.heytap.accessory;

import com.heytap.accessory.bean.PeerAgent;

/**
 * Stands in for BaseAdapter of the vendor's accessory SDK (served by no registry): the side of the
 * framework that hands a socket's messages to its app agent. Only the hand-off that the SDK posts
 * as a task (PendingTask mode 0) is called.
 */
public interface BaseAdapter {
    void onSocketMessage(BaseSocket socket, String message, PeerAgent peer);
}
