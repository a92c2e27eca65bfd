/*
 * Singleton callback handed to the file delete task from the record detail screen. It casts its
 * argument to Boolean, so an argument of any other type throws, and it logs the same debug line
 * whatever the value before returning Unit.
 */
package app.browser.setting;

import app.log.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DetailDeleteCallback extends Lambda<Object> implements Function1<Object, Object> {
    public static final DetailDeleteCallback INSTANCE = new DetailDeleteCallback();

    public DetailDeleteCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        AppLog.debug("BrowserRecordDetailActivity", "btnDel delete success");
        return Unit.INSTANCE;
    }
}
