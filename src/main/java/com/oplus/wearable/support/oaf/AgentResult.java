package com.oplus.wearable.support.oaf;

/**
 * Enumeration representing the possible results of an agent operation.
 */
public enum AgentResult {

    /**
     * Ordinal values follow declaration order, so reordering changes any stored ordinals.
     */
    SUCCESS,
    UNKNOWN,
    AGENT_NOT_FOUND,
    AGENT_DISCONNECTED,
    TIMEOUT
}
