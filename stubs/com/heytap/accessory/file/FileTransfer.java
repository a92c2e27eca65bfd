package com.heytap.accessory.file;

import com.heytap.accessory.BaseJobAgent;

/**
 * Stands in for FileTransfer of the vendor's accessory SDK (served by no registry): the file
 * transfers of one agent, reported to its listener. The app starts no transfer and the in-process
 * peer offers none, so no transfer is ever running here.
 */
public class FileTransfer {
    public interface EventListener {
        void onCancelAllCompleted(int transactionId, int errorCode);

        void onProgressChanged(long connectionId, int transactionId, int progress);

        void onTransferCompleted(long connectionId, int transactionId, String fileName, int errorCode);

        void onTransferRequested(long connectionId, int peerAgentId, int transactionId, FileTransferRequest request);
    }

    public FileTransfer(BaseJobAgent agent, EventListener listener) {
    }

    /**
     * Stops a running transfer; with none running there is nothing to stop.
     */
    public void cancel(int transactionId, int reason) {
    }
}
