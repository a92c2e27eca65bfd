package com.lorberia.browser.module.setting.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.stats.ExecutorHolder;
import app.util.AppContextHolder;
import org.robolectric.RuntimeEnvironment;

/** What the settings tests share: the app context, waiting for work, and the sent statistics events. */
final class SettingsTestSupport {
    private SettingsTestSupport() {
    }

    static void useApp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** The next statistics event with this id handed to the statistics service; its log map as JSON. */
    static String nextEvent(String eventId) throws Exception {
        ExecutorHolder.executor.submit(() -> { }).get();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (eventId.equals(intent.getStringExtra("eventID"))) {
                return intent.getStringExtra("logMap");
            }
        }
        throw new AssertionError("no event " + eventId);
    }

    /** The intent of the screen the activity launched last for a result. */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }
}
