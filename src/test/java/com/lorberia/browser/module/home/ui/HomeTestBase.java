package com.lorberia.browser.module.home.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.browser.core.BrowserSettings;
import app.browser.dao.BrowserLabelDao;
import app.browser.oaf.BrowserOAFManager;
import app.common.pool.DataResult;

import com.lorberia.browser.common.widget.HeyGridView;
import com.lorberia.browser.data.db.BrowserDatabase;

import com.oplus.wearable.support.oaf.PhoneLinkReset;

import common.ConfigFlags;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What the home and label edit tests share. The settings, the database and the phone's live data
 * are process singletons, so each test starts them over: statement agreed, no labels stored.
 */
abstract class HomeTestBase {
    Application app;
    BrowserLabelDao dao;

    @Before
    public void resetAppState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PhoneLinkReset.reset();
        // the fast-input guard remembers the last input of an earlier test's clock
        Field lastInput = ConfigFlags.class.getDeclaredField("lastInputTime");
        lastInput.setAccessible(true);
        lastInput.setLong(null, 0L);
        BrowserDatabase db = BrowserDatabase.Companion.getInstance();
        db.clearAllTables();
        dao = db.browserLabelDao();
        BrowserSettings.agreeAppStatementPref.setValue(BrowserSettings.properties[0], true);
        BrowserSettings.httpSwitchSearchPref.setValue(BrowserSettings.properties[14], true);
        BrowserSettings.INSTANCE.setLocalDefaultLabelVersion(0);
        BrowserSettings.INSTANCE.setScreenOffTime(60);
        // live data replays its last value to a new screen: one that changes nothing
        BrowserOAFManager.resultLiveData.setValue(new DataResult.DataResultSuccess<>(0, false));
    }

    /** Runs the main thread until the condition holds (the app works on Dispatchers.IO too). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    BrowserMainActivity startHome(int labels) throws InterruptedException {
        BrowserMainActivity home = Robolectric.buildActivity(BrowserMainActivity.class).setup().get();
        waitUntil(() -> home.adapter.getCount() == labels);
        return home;
    }

    /** A long press on a grid cell, as the user opens the label edit screen. */
    static ShadowActivity.IntentForResult longPress(BrowserMainActivity home, int position) {
        HeyGridView grid = home.getBinding().labelGridView;
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, 0);
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /** The statistics service intent of that event, once the stats thread has sent it. */
    Intent statsEvent(String eventId) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent intent : shadowOf(app).getAllStartedServices()) {
                if (eventId.equals(intent.getStringExtra("eventID"))) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
