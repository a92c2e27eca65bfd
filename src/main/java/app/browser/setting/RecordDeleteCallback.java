package app.browser.setting;

import app.log.AppLog;

/**
 * Holds no state; one shared instance logs every record-list delete, whatever the Boolean result.
 */
public final class RecordDeleteCallback extends s6.j_2 implements r6.l_2 {
    public static final RecordDeleteCallback INSTANCE = new RecordDeleteCallback();

    public RecordDeleteCallback() {
        super(1);
    }

    @Override
    public final Object d(Object obj) {
        ((Boolean) obj).booleanValue();
        AppLog.debug("BrowserSettingRecordActivity", "DOWNLOAD_PROGRESS delete success");
        return f6.h_2.a;
    }
}
