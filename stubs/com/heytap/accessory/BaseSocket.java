package com.heytap.accessory;

import com.heytap.accessory.bean.PeerAgent;

import java.io.IOException;

/**
 * Stands in for BaseSocket of the vendor's accessory SDK (served by no registry): one connection
 * between an app agent and a peer agent. Here the peer is in-process: send hands the frame to the
 * peer's endpoint, and the peer answers through receive, which calls onReceive.
 */
public abstract class BaseSocket {
    private static long lastConnectionId;

    private final String tag;
    private PeerAgent peer;
    private long connectionId;
    private volatile boolean connected;

    protected BaseSocket(String tag) {
        this.tag = tag;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Sends one frame to the peer; fails when the connection is closed or lost.
     */
    public void send(int channelId, byte[] data) throws IOException {
        PeerAgent to = peer;
        if (!connected || to == null) {
            throw new IOException(tag + ": not connected");
        }
        to.getEndpoint().onReceive(this, channelId, data.clone());
    }

    /**
     * The peer's side of send: the frame reaches this socket's onReceive on the caller's thread.
     */
    public void receive(int channelId, byte[] data) {
        if (connected) {
            onReceive(connectionId, channelId, data);
        }
    }

    public abstract void onError(int channelId, String message, int errorCode);

    public abstract void onReceive(long connectionId, int channelId, byte[] data);

    public abstract void onServiceConnectionLost(long connectionId, int reason);

    PeerAgent getPeer() {
        return peer;
    }

    /**
     * Joins this socket to the peer; the peer's endpoint hears of it.
     */
    void open(PeerAgent peer) {
        synchronized (BaseSocket.class) {
            connectionId = ++lastConnectionId;
        }
        this.peer = peer;
        connected = true;
        peer.getEndpoint().onConnected(this);
    }

    /**
     * Ends the connection from the framework's side, as when the peer goes out of reach.
     */
    void lose(int reason) {
        if (connected) {
            connected = false;
            onServiceConnectionLost(connectionId, reason);
        }
    }

    /**
     * The SDK's posted hand-off of one message from the socket to its adapter.
     */
    public static void deliverMessage(BaseSocket socket, BaseAdapter adapter, String message, PeerAgent peer) {
        adapter.onSocketMessage(socket, message, peer);
    }
}
