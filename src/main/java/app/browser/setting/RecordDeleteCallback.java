/*
 * Singleton callback given to the file delete task started by DownloadButtonHandler. It casts its
 * argument to Boolean, so an argument of any other type throws, and it logs the same debug line
 * whatever the value before returning Unit.
 */
package app.browser.setting;

import app.log.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordDeleteCallback extends Lambda<Object> implements Function1<Object, Object> {
    public static final RecordDeleteCallback INSTANCE = new RecordDeleteCallback();

    public RecordDeleteCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        AppLog.debug("BrowserSettingRecordActivity", "DOWNLOAD_PROGRESS delete success");
        return Unit.INSTANCE;
    }
}
