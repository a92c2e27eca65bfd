/*
 * Checks under Robolectric, on a round watch-sized screen, that the manifest's application class
 * sets up shared app state when it starts. It also checks that an IdleTask dumper is registered
 * once the main looper goes idle, and that the launcher intent opens the home activity without it
 * closing. Two switches are checked for AppLog.panicEnabled: a dump of the home screen with "log
 * on/off" arguments, and a log-collect broadcast. That flag is static and shared between the
 * tests, so tearDown clears it after each one.
 */
package com.lorberia.browser.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.browser.oaf.OafMessageReceiver;
import app.cloud2.DumperRegistry;
import app.cloud2.Dumper;
import app.cloud2.IdleTask;
import app.log.AppLog;
import app.util.AppContextHolder;
import app.util.AppUtils;

import com.lorberia.browser.module.home.ui.BrowserMainActivity;

import config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** H1, H10, H11: the application from the manifest, its dumpers and the collect-mode switch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round")
public class BrowserApplicationTest {

    @After
    public void tearDown() {
        // Two tests switch this static flag on and then off; clearing it here means a test that
        // fails between those steps does not leave it set for the tests that follow.
        AppLog.panicEnabled = false;
    }

    @Test
    public void manifestApplicationSetsUpTheAppAndTheLauncherOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BrowserApplication);
        assertSame(app, AppContextHolder.getContext());
        assertEquals("O_Browser", AppLog.logTag);
        // True only because the class-level qualifier asks for a "round" screen.
        assertTrue(AppUtils.isScreenRound);
        assertSame(OafMessageReceiver.class, AppConfig.oafReceiverClass);
        // Robolectric runs idle handlers only after a message (https://github.com/robolectric/robolectric/issues/8683).
        new Handler(Looper.getMainLooper()).post(() -> { });
        // Draining the main looper after the empty post lets the idle handlers run, and the dumper
        // check on the next line depends on that.
        shadowOf(Looper.getMainLooper()).idle();
        // The registry holds weak references, so each one is dereferenced; a cleared reference
        // gives null and fails the instanceof check.
        assertTrue(DumperRegistry.dumpers.stream().anyMatch(ref -> ((WeakReference<?>) ref).get() instanceof IdleTask));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent comes from the manifest's launcher entry, so this ties the home
        // activity to the launcher.
        assertEquals(BrowserMainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; not finishing means home
        // stays open on a normal launch.
        assertFalse(Robolectric.buildActivity(BrowserMainActivity.class, launch).setup().get().isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dumpOfTheHomeScreenReachesTheRegisteredDumpers() {
        BrowserMainActivity home = Robolectric.buildActivity(BrowserMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String[]> received = new ArrayList<>();
        // Dumper can be built from a method reference to List.add, so its single method takes the
        // String[] that dump passes on.
        Dumper recorder = received::add;
        // The local variable keeps the recorder strongly reachable for the whole test, so its weak
        // reference is not cleared before dump runs.
        DumperRegistry.dumpers.add(new WeakReference<>(recorder));
        home.dump("", null, new PrintWriter(new StringWriter()), new String[]{"log", "on"});
        // The recorder gets the same arguments that were given to dump, and the second dump call
        // below turns the flag off again.
        assertArrayEquals(new String[]{"log", "on"}, received.get(0));
        assertTrue(AppLog.panicEnabled);
        home.dump("", null, new PrintWriter(new StringWriter()), new String[]{"log", "off"});
        assertFalse(AppLog.panicEnabled);
    }

    @Test
    public void collectModeBroadcastSwitchesVerboseLogging() {
        Application app = RuntimeEnvironment.getApplication();
        // The extra "collect" is 1 to switch verbose logging on and 0 to switch it off; the
        // broadcast is only handled once the main looper is idled.
        app.sendBroadcast(new Intent("heytap.intent.action.LOG_COLLECT").putExtra("collect", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppLog.panicEnabled);
        app.sendBroadcast(new Intent("heytap.intent.action.LOG_COLLECT").putExtra("collect", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppLog.panicEnabled);
    }
}
