package com.heytap.accessory.bean;

/**
 * Stands in for DirectPairInfo of the vendor's accessory SDK (served by no registry):
 * the details of a direct pairing request (ICentralService.startDirectPair).
 */
public class DirectPairInfo extends FieldlessParcelable {
    public static final Creator<DirectPairInfo> CREATOR = creator(DirectPairInfo::new, DirectPairInfo[]::new);
}
