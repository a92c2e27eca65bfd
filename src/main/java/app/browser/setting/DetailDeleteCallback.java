package app.browser.setting;

import app.log.AppLog;

public final class DetailDeleteCallback extends s6.j_2 implements r6.l_2 {
    /**
     * Holds no state, so one shared instance serves every delete from the detail screen.
     */
    public static final DetailDeleteCallback INSTANCE = new DetailDeleteCallback();

    public DetailDeleteCallback() {
        super(1);
    }

    @Override
    public final Object d(Object obj) {
        ((Boolean) obj).booleanValue();
        AppLog.debug("BrowserRecordDetailActivity", "btnDel delete success");
        return f6.h_2.a;
    }
}
