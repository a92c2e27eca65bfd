package com.heytap.accessory.bean;

/**
 * Stands in for PairSetting of the vendor's accessory SDK (served by no registry):
 * the settings of a pairing request (ICentralService.startPair).
 */
public class PairSetting extends FieldlessParcelable {
    public static final Creator<PairSetting> CREATOR = creator(PairSetting::new, PairSetting[]::new);
}
