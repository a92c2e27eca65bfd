package com.heytap.accessory.bean;

import com.heytap.accessory.BaseSocket;

/**
 * Stands in for PeerAgent of the vendor's accessory SDK (served by no registry): an agent on the
 * other device. Here that agent is in-process, and its endpoint hears of the connections made to
 * it and takes the frames sent to it.
 */
public class PeerAgent {
    /**
     * The peer's side of the framework.
     */
    public interface Endpoint {
        /**
         * An app agent asks to connect: 0 accepts, any other value is the error code it gets.
         */
        int onConnectionRequested();

        void onConnected(BaseSocket socket);

        void onReceive(BaseSocket socket, int channelId, byte[] data);
    }

    private final String agentId;
    private final Endpoint endpoint;

    public PeerAgent(String agentId, Endpoint endpoint) {
        this.agentId = agentId;
        this.endpoint = endpoint;
    }

    public String getAgentId() {
        return agentId;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }
}
