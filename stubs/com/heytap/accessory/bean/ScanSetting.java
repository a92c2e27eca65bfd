package com.heytap.accessory.bean;

/**
 * Stands in for ScanSetting of the vendor's accessory SDK (served by no registry):
 * the settings of a scan request (ICentralService.startScan).
 */
public class ScanSetting extends FieldlessParcelable {
    public static final Creator<ScanSetting> CREATOR = creator(ScanSetting::new, ScanSetting[]::new);
}
