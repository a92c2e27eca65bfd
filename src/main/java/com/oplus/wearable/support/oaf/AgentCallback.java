package com.oplus.wearable.support.oaf;

/**
 * Base class for receiving messages; {@link #onMessage} does nothing unless overridden.
 * 
 * @param <T> The type of the message handler result
 */
public abstract class AgentCallback<T> {
    /**
     * Always true; no constructor changes it.
     */
    public final boolean enabled = true;
    /**
     * Fixed at construction; the no-argument constructor sets it to true.
     */
    public final boolean retryable;

    /**
     * Construct a new AgentCallback with the specified retryable setting.
     * 
     * @param retryable The retryable setting
     */
    public AgentCallback(boolean retryable) {
        this.retryable = retryable;
    }
    
    /**
     * Default constructor with retryable set to true.
     */
    public AgentCallback() {
        // Callbacks created without an argument are retryable.
        this(true);
    }

    /**
     * Called when a message is received.
     * 
     * @param bizCode The business code identifying the message type
     * @param data The message payload
     */
    public void onMessage(int bizCode, byte[] data) {}
}
