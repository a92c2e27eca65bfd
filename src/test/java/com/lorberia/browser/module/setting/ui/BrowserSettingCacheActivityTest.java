/*
 * Tests the clear-data screen, which removes only the kinds of browser data whose rows are
 * checked. setUp plants one of each kind: a webview.db database, a file under the cache's
 * WebViewCacheManager/okhttp folder, and a cookie for one site. Each test can then see what a
 * clear removed and what it kept. Rows are toggled either by a synthetic touch or through a
 * platform CheckBox put in place of the row's own box.
 */
package com.lorberia.browser.module.setting.ui;

import static com.lorberia.browser.module.setting.ui.SettingsTestSupport.useApp;
import static com.lorberia.browser.module.setting.ui.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.heytap.wearable.support.widget.HeySingleItemWithCheckBox;
import com.lorberia.browser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import a5.ClearCacheBinding;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserSettingCacheActivityTest {
    private static final String SITE = "https://example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private File cached;

    @Before
    public void setUp() throws Exception {
        useApp();
        AppUtils.isScreenRound = false;
        // Opening and closing the database is enough to create the file whose existence the tests
        // check.
        app.openOrCreateDatabase("webview.db", 0, null).close();
        cached = new File(app.getCacheDir(), "WebViewCacheManager/okhttp/entry");
        cached.getParentFile().mkdirs();
        // A one-byte file is enough to test its deletion while its parent folder is kept.
        Files.write(cached.toPath(), new byte[]{1});
        CookieManager.getInstance().setCookie(SITE, "k=v");
    }

    private static ClearCacheBinding openCache() {
        return Robolectric.buildActivity(BrowserSettingCacheActivity.class).setup().get().getBinding();
    }

    /** A tap on the row, which toggles its box. */
    private static void tap(HeySingleItemWithCheckBox row) {
        // A single ACTION_UP event is sent, and the row toggles its box on that event alone.
        long now = SystemClock.uptimeMillis();
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void clearsTheCheckedKindsOfData() throws Exception {
        ClearCacheBinding binding = openCache();
        // No row is checked at first, so this clear does nothing: there is no toast and the
        // database stays.
        binding.clearButton.performClick();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(app.getDatabasePath("webview.db").exists());

        // Checking the image and video row makes the clear remove the database at once and the
        // cached file a little later. The cache folder itself and the cookie are kept.
        tap(binding.imageVideoItem);
        binding.clearButton.performClick();
        assertEquals("Data cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getDatabasePath("webview.db").exists());
        waitFor(() -> !cached.exists());
        assertTrue(cached.getParentFile().isDirectory());
        assertEquals("k=v", CookieManager.getInstance().getCookie(SITE));

        // This tap unchecks image and video again, so the next clear removes only cookies.
        tap(binding.imageVideoItem);
        tap(binding.cookieItem);
        binding.clearButton.performClick();
        assertNull(CookieManager.getInstance().getCookie(SITE));
    }

    @Test
    public void rowsWithTheSquareDevicesPlatformBoxWork() {
        ClearCacheBinding binding = openCache();
        for (HeySingleItemWithCheckBox row : new HeySingleItemWithCheckBox[]{binding.imageVideoItem, binding.cookieItem, binding.locationItem}) {
            // The row's own box is removed and a plain CheckBox takes its place, so the screen has
            // to read the state from systemCheckBox.
            row.checkBox = null;
            row.systemCheckBox = new CheckBox(row.getContext());
        }
        // Location data has nothing of its own to clear; the other kinds stay.
        binding.locationItem.systemCheckBox.setChecked(true);
        // With only location checked, the clear still reports success while the cookie and the
        // database stay.
        binding.clearButton.performClick();
        assertEquals("Data cleared", ShadowToast.getTextOfLatestToast());
        assertEquals("k=v", CookieManager.getInstance().getCookie(SITE));
        assertTrue(app.getDatabasePath("webview.db").exists());

        // Location stays checked as well, yet only the cookie is removed.
        binding.cookieItem.systemCheckBox.setChecked(true);
        binding.clearButton.performClick();
        assertNull(CookieManager.getInstance().getCookie(SITE));
    }

    @Test
    @Config(qualifiers = "round")
    public void roundScreensTitleItUnderTheArcClock() {
        AppUtils.isScreenRound = true;
        ClearCacheBinding binding = openCache();
        assertEquals("Clear data", ((TextView) binding.root.findViewById(R.id.tvBrowserMainTitle)).getText().toString());
        tap(binding.cookieItem);
        binding.clearButton.performClick();
        assertNull(CookieManager.getInstance().getCookie(SITE));
    }
}
