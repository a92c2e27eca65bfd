package com.oplus.wearable.support.oaf;

/**
 * A task that can be run.
 */
public interface AgentTask {
    /**
     * Takes no arguments and returns nothing, so results must be passed through shared state.
     */
    void run();
}
