package com.heytap.accessory.file;

/**
 * Stands in for FileTransferRequest of the vendor's accessory SDK (served by no registry): a file
 * the peer offers to send.
 */
public class FileTransferRequest {
    private final String fileName;

    public FileTransferRequest(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
