/*
 * Drives the About settings screen under Robolectric and checks what each row does. The version
 * row counts quick taps toward turning on debugging. The three legal rows start QrActivity with a
 * type index that picks that page's title, picture and scan text. The revoke row opens a confirm
 * dialog whose buttons send a statistics event and, on confirm, clear the app's user data. A last
 * case repeats part of this on a round screen.
 */
package com.lorberia.browser.module.setting.ui;

import static com.lorberia.browser.module.setting.ui.SettingsTestSupport.nextEvent;
import static com.lorberia.browser.module.setting.ui.SettingsTestSupport.useApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.wearable.support.widget.CustomToast;
import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyDialog;
import com.lorberia.browser.R;
import com.lorberia.browser.module.qr.QrActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.AppUtils;
import databinding.AboutBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserSettingAboutActivityTest {
    @Before
    public void setUp() {
        useApp();
        // AppUtils.isScreenRound is static, so it is set here so that each test starts in the
        // square layout, whatever an earlier test left in it.
        AppUtils.isScreenRound = false;
    }

    private static BrowserSettingAboutActivity openAbout() {
        return Robolectric.buildActivity(BrowserSettingAboutActivity.class).setup().get();
    }

    private static QrActivity openQr(Intent intent) {
        return Robolectric.buildActivity(QrActivity.class, intent).setup().get();
    }

    /**
     * The countdown messages are read here from CustomToast's static currentToast. ShadowToast is
     * used only for the final message.
     */
    private static String toastText() {
        return ((TextView) CustomToast.currentToast.getView().findViewById(R.id.hey_tv_toast)).getText().toString();
    }

    @Test
    public void versionRowCountsQuickTapsTowardsDebugging() {
        AboutBinding binding = openAbout().getBinding();
        assertEquals("v7.0.5", binding.version.summaryTextView.getText().toString());
        // The count ends at ten quick taps. After tap n, from the fifth on, the toast shows 10 - n
        // taps left: 5 after the fifth, 4 after the sixth. Taps seven to ten finish the count and
        // turn debugging on.
        for (int tap = 1; tap <= 5; tap++) {
            binding.version.performClick();
        }
        assertEquals("5 more taps to turn on debugging", toastText());
        binding.version.performClick();
        assertEquals("4 more taps to turn on debugging", toastText());
        for (int tap = 7; tap <= 10; tap++) {
            binding.version.performClick();
        }
        assertEquals("Debugging is on", ShadowToast.getTextOfLatestToast());
        // A pause of more than a second starts the count again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Recorded toasts are cleared so the null check sees only what the single tap below
        // produces, which is nothing.
        ShadowToast.reset();
        binding.version.performClick();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void legalRowsOpenTheirQrPagesWithScreenshotsBlocked() {
        BrowserSettingAboutActivity about = openAbout();
        AboutBinding binding = about.getBinding();
        // The rows and the three arrays after them are parallel and indexed by the type extra, 0
        // to 2. The row order must therefore match the index each click puts in its intent.
        View[] rows = {binding.privacyPolicy, binding.userAgreement, binding.icp};
        String[] titles = {"Privacy Policy", "User Agreement", "ICP number"};
        int[] pictures = {R.drawable.bs_ic_qrcode_privacy_policy, R.drawable.bs_ic_qrcode_user_agreement, R.drawable.bs_ic_qrcode_icp_number};
        int[] scanTexts = {R.string.str_bs_app_statement_scan_policy_bagel, R.string.str_bs_app_statement_scan_deal_bagel, R.string.str_bs_app_statement_scan_icp};
        for (int type = 0; type < 3; type++) {
            rows[type].performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass of the loop sees
            // only the one its own click started.
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(QrActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));

            // The captured intent is replayed into a new QrActivity, since Robolectric records the
            // start but does not launch the activity.
            QrActivity qr = openQr(intent);
            // FLAG_SECURE on the window is the flag that keeps the page out of screenshots.
            assertTrue((qr.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
            TextView scan = qr.findViewById(R.id.bsTvScan);
            assertEquals(qr.getString(scanTexts[type]), scan.getText().toString());
            assertEquals(titles[type], ((HeyBackTitleBar) qr.findViewById(R.id.bsQrTitleBar)).getTitleTextView().getText().toString());
            // getCreatedFromResId tells which resource the shown drawable was loaded from, so the
            // picture is matched by resource id.
            assertEquals(pictures[type], shadowOf(((ImageView) qr.findViewById(R.id.bsIvQrcode)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void revokeAsksFirstThenWipesTheAppOrSendsTheCancel() throws Exception {
        BrowserSettingAboutActivity about = openAbout();
        about.getBinding().revoke.performClick();
        // The same dialog object is shown again by the second revoke click below, which is why
        // that check needs no new lookup.
        HeyDialog dialog = (HeyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(about.getString(R.string.str_bs_setting_about_revoke_message), dialog.getMessageView().getText().toString());

        dialog.findViewById(R.id.negative_id).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling sends event 10001 with state 0 and leaves user data untouched. The event's
        // payload is checked by substring.
        assertTrue(nextEvent("10001").contains("\"state\":\"0\""));
        ActivityManager activityManager = (ActivityManager) about.getSystemService(Context.ACTIVITY_SERVICE);
        assertFalse(shadowOf(activityManager).isApplicationUserDataCleared());

        about.getBinding().revoke.performClick();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.positive_id).performClick();
        assertTrue(nextEvent("10001").contains("\"state\":\"1\""));
        // Confirming sends event 10001 with state 1 and then clears the application's user data,
        // as the ActivityManager shadow records.
        assertTrue(shadowOf(activityManager).isApplicationUserDataCleared());
    }

    @Test
    @Config(qualifiers = "round")
    public void roundScreensShowTheArcTitleAndQrPagesWithoutTitleBar() {
        // The round qualifier selects round resources. The static flag is set separately because
        // setUp has just made it false.
        AppUtils.isScreenRound = true;
        BrowserSettingAboutActivity about = openAbout();
        assertEquals("About", ((TextView) about.findViewById(R.id.tvBrowserMainTitle)).getText().toString());
        about.getBinding().userAgreement.performClick();
        QrActivity qr = openQr(shadowOf(about).getNextStartedActivity());
        // On a round screen the QR page has no title bar view at all, while the scan text still
        // follows the type.
        assertNull(qr.findViewById(R.id.bsQrTitleBar));
        assertEquals(qr.getString(R.string.str_bs_app_statement_scan_deal_bagel), ((TextView) qr.findViewById(R.id.bsTvScan)).getText().toString());
    }
}
