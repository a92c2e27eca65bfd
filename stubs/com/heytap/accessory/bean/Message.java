package com.heytap.accessory.bean;

/**
 * Stands in for Message of the vendor's accessory SDK (served by no registry):
 * the message a scan returns (ICentralService.startScanForMessage).
 */
public class Message extends FieldlessParcelable {
    public static final Creator<Message> CREATOR = creator(Message::new, Message[]::new);
}
