/*
 * Covers the home screen through Robolectric: the statement dialog that gates first use, how the
 * default labels and their icons are shown, label taps and the search box, the keep-screen-on
 * timer, the settings icon, grid reloads, and the stats intents home sends. Timeouts are run by
 * moving the paused main looper's clock forward with idleFor instead of real waiting. One case
 * starts a local HTTP server to hold an icon download open while its cell is reused. The tests use
 * startHome, longPress, waitUntil, statsEvent and dao inherited from HomeTestBase.
 */
package com.lorberia.browser.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.browser.core.BrowserSettings;
import app.browser.oaf.BrowserOAFManager;
import app.browser.repository.LabelRepository;
import app.common.pool.DataResult;

import com.heytap.wearable.support.widget.HeyDialog;
import com.lorberia.browser.R;
import com.lorberia.browser.data.db.entity.BrowserLabel;
import com.lorberia.browser.module.qr.QrActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingActivity;
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity;

import core.ClickableLinkSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** The home screen, H2-H9: statement gate, default labels, label and search taps, screen-on, settings, reload, stats. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round")
public class BrowserMainActivityTest extends HomeTestBase {

    /**
     * Advances the main looper's clock and runs every task due within that span, so the timed
     * behaviour is checked without sleeping.
     */
    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void statementDialogShowsTheLinkedTextAndAgreeLetsTheAppIn() throws Exception {
        // With the statement marked as not agreed, home shows the statement dialog when it starts.
        BrowserSettings.agreeAppStatementPref.setValue(BrowserSettings.properties[0], false);
        BrowserMainActivity home = startHome(4);
        HeyDialog dialog = home.statementDialog;
        assertTrue(dialog.isShowing());
        TextView message = dialog.getMessageView();
        String deal = home.getString(R.string.str_bs_app_statement_user_statement_bagel);
        String policy = home.getString(R.string.str_bs_app_statement_user_protect_policy_bagel);
        // The expected text is the formatted string with each blank line collapsed to a single
        // newline, which is how the dialog shows it.
        assertEquals(home.getString(R.string.str_bs_app_statement_content, deal, policy).replace("\n\n", "\n"),
                message.getText().toString());
        Spanned text = (Spanned) message.getText();
        // Entries pair by index: the user-statement link opens QrActivity with type 1, and the
        // privacy-policy link opens it with type 0.
        int[] types = {1, 0};
        String[] linked = {deal, policy};
        for (int i = 0; i < 2; i++) {
            int start = text.toString().indexOf(linked[i]);
            ClickableLinkSpan link = text.getSpans(start, start + 1, ClickableLinkSpan.class)[0];
            // The span found at the phrase's first character must end exactly where the phrase
            // ends, so the whole phrase and nothing more is clickable.
            assertEquals(start + linked[i].length(), text.getSpanEnd(link));
            link.onClick(message);
            Intent qr = shadowOf(home).getNextStartedActivity();
            assertEquals(QrActivity.class.getName(), qr.getComponent().getClassName());
            assertEquals(types[i], qr.getIntExtra("type", -1));
        }

        // In this dialog the negative button agrees, while the positive button exits the app in
        // the next test.
        dialog.findViewById(R.id.negative_id).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(BrowserSettings.INSTANCE.isAgreeAppStatement());
        // Stats event 10000 carries state 1 for agree and state 0 for exit.
        assertTrue(statsEvent("10000").getStringExtra("logMap").contains("\"state\":\"1\""));
        // Once the statement is agreed, a new intent no longer brings the dialog back; while it is
        // not agreed, the next test shows it does.
        home.onNewIntent(new Intent());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitLeavesTheAppAndTheStatementComesBackWhileNotAgreed() throws Exception {
        BrowserSettings.agreeAppStatementPref.setValue(BrowserSettings.properties[0], false);
        BrowserMainActivity home = startHome(4);
        home.statementDialog.dismiss();
        home.onNewIntent(new Intent());
        assertTrue(home.statementDialog.isShowing());

        // an input right before the tap (here the crown) makes the fast-click guard drop it
        home.dispatchGenericMotionEvent(rotary());
        View exit = home.statementDialog.findViewById(R.id.positive_id);
        exit.performClick();
        assertFalse(home.isFinishing());
        // One second is enough for the fast-click guard to let the next tap through.
        idleFor(1);
        home.statementDialog.show();
        exit.performClick();
        assertTrue(home.isFinishing());
        assertFalse(BrowserSettings.INSTANCE.isAgreeAppStatement());
        assertTrue(statsEvent("10000").getStringExtra("logMap").contains("\"state\":\"0\""));
    }

    @Test
    public void defaultLabelsAreSeededOnceAndShownWithTitleAndIcon() throws Exception {
        BrowserMainActivity home = startHome(4);
        // The repository's default list is in the same order as the grid, so cell i is checked
        // against default i.
        List<BrowserLabel> defaults = new LabelRepository().labels;
        for (int i = 0; i < defaults.size(); i++) {
            View cell = home.adapter.getView(i, null, home.getBinding().labelGridView);
            assertEquals(defaults.get(i).getLabelTitle(), ((TextView) cell.findViewById(R.id.tvBrowserLabelItemText)).getText().toString());
            // A default label's icon string is a drawable name, resolved here to the resource id
            // the cell should show.
            int icon = home.getResources().getIdentifier(defaults.get(i).getIconUrl(), "drawable", home.getPackageName());
            assertEquals(icon, shadowOf(((ImageView) cell.findViewById(R.id.ivBrowserLabelIcon)).getDrawable()).getCreatedFromResId());
        }
        // a drawable name the app does not have shows the default icon
        dao.insert(new BrowserLabel(0, -1, "bs_ic_gone", "Gone", "https://gone.example", false, System.currentTimeMillis(), 0));
        // The new label is the newest, so it takes cell 0; the count of 5 afterwards shows that
        // the defaults were not seeded a second time.
        BrowserMainActivity again = startHome(5);
        View cell = again.adapter.getView(0, null, again.getBinding().labelGridView);
        assertEquals(R.drawable.bs_ic_main_label_default_icon,
                shadowOf(((ImageView) cell.findViewById(R.id.ivBrowserLabelIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(5, dao.getAllLabels().size());

        // a cell whose page icon was still loading, bound again to a drawable icon, keeps that
        CountDownLatch asked = new CountDownLatch(1), release = new CountDownLatch(1), sent = new CountDownLatch(1);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 8x8 PNG is served, so a load that arrives late would decode and put a bitmap in
        // the cell.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free local port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
            sent.countDown();
        });
        server.start();
        // Binding a label whose icon is an http URL starts a network load for this cell.
        again.adapter.setLabels(List.of(new BrowserLabel(0, -1, "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png", "Web", "https://web.example", false, 0, 0)));
        View recycled = again.adapter.getView(0, null, again.getBinding().labelGridView);
        assertTrue(asked.await(5, TimeUnit.SECONDS));
        // The same view is bound again, now to the first default label, whose icon is a drawable,
        // while the old request is still held open.
        again.adapter.setLabels(defaults);
        again.adapter.getView(0, recycled, again.getBinding().labelGridView);
        // Only now does the stale request finish, after the rebind.
        release.countDown();
        sent.await(5, TimeUnit.SECONDS);
        ImageView icon = recycled.findViewById(R.id.ivBrowserLabelIcon);
        // Polls for up to about two seconds while the cell still shows a resource drawable; a late
        // bitmap would have resource id 0 and end the loop early.
        for (int i = 0; i < 100 && icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.stop(0);
        // The cell must still show the default label's drawable and not the old page icon.
        assertEquals(R.drawable.bs_ic_label_baidu, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOpensTheLabelInTheWebScreenAndCountsADefaultOne() throws Exception {
        BrowserMainActivity home = startHome(4);
        home.getBinding().labelGridView.performItemClick(null, 1, 0);
        // The label's URL reaches the web screen as the "url" extra, and a default label's tap
        // also sends stats event 10002 with its title.
        Intent web = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BrowserWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(home.adapter.getItem(1).getLabelUrl(), web.getStringExtra("url"));
        assertTrue(statsEvent("10002").getStringExtra("logMap").contains(home.adapter.getItem(1).getLabelTitle()));
    }

    @Test
    public void searchBoxOpensTheWebScreenWithTheTypedTextAndRefusesEmptyText() throws Exception {
        BrowserMainActivity home = startHome(4);
        EditText search = home.findViewById(R.id.etBrowserLabelSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("  weather today ");
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        ShadowActivity.IntentForResult web = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BrowserWebViewActivity.class.getName(), web.intent.getComponent().getClassName());
        // Spaces around the typed text are trimmed before it is passed as the url.
        assertEquals("weather today", web.intent.getStringExtra("url"));

        // Lets the fast-click guard window pass, so the second editor action is not dropped as too
        // soon.
        idleFor(1);
        search.setText("   ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Blank text starts nothing and only logs the line checked next.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("[OnEditorActionListener] url is null!")));

        // With this switch off, a newly started home hides the search box.
        BrowserSettings.httpSwitchSearchPref.setValue(BrowserSettings.properties[14], false);
        BrowserMainActivity hidden = startHome(4);
        assertEquals(View.GONE, hidden.findViewById(R.id.etBrowserLabelSearch).getVisibility());
    }

    private static MotionEvent rotary() {
        // A scroll event from a rotary encoder source is how the test imitates turning the crown.
        MotionEvent rotary = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 0, 0, 0);
        rotary.setSource(InputDevice.SOURCE_ROTARY_ENCODER);
        return rotary;
    }

    private static boolean keptOn(BrowserMainActivity home) {
        return (home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void screenStaysOnForTheScreenOffTimeAfterInputAndNotWhilePaused() {
        // With a 30 second screen-off time the flag is still set after 29 s and cleared by 31 s; a
        // touch or a crown turn sets it again, and pausing clears it at once.
        BrowserSettings.INSTANCE.setScreenOffTime(30);
        ActivityController<BrowserMainActivity> controller = Robolectric.buildActivity(BrowserMainActivity.class).setup();
        BrowserMainActivity home = controller.get();
        assertTrue(keptOn(home));
        idleFor(29);
        assertTrue(keptOn(home));
        idleFor(2);
        assertFalse(keptOn(home));

        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(keptOn(home));
        idleFor(31);
        assertFalse(keptOn(home));
        home.dispatchGenericMotionEvent(rotary());
        assertTrue(keptOn(home));

        controller.pause();
        assertFalse(keptOn(home));
    }

    @Test
    public void settingsIconOpensTheSettings() throws Exception {
        BrowserMainActivity home = startHome(4);
        home.findViewById(R.id.ivBrowserSettingIcon).performClick();
        assertEquals(BrowserSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridReloadsWhenAScreenReturnsWithRefreshAndWhenThePhoneChangesLabels() throws Exception {
        BrowserMainActivity home = startHome(4);
        ShadowActivity.IntentForResult edit = longPress(home, 0);
        dao.insert(new BrowserLabel(0, -1, "", "News", "https://news.example", false, System.currentTimeMillis(), 0));
        // Result code 101 with isNeedRefresh=true makes home reload from the database, so the
        // label inserted meanwhile appears at position 0.
        shadowOf(home).receiveResult(edit.intent, 101, new Intent().putExtra("isNeedRefresh", true));
        waitUntil(() -> home.adapter.getCount() == 5);
        assertEquals("News", home.adapter.getItem(0).getLabelTitle());

        dao.insert(new BrowserLabel(0, -1, "", "Phone", "https://phone.example", false, System.currentTimeMillis() + 1, 0));
        // The same changed-labels signal that the editor follows also makes home reload its grid.
        BrowserOAFManager.resultLiveData.setValue(new DataResult.DataResultFlag<>(true));
        waitUntil(() -> home.adapter.getCount() == 6);
    }

    @Test
    public void pauseSendsThePageStayOfTheHomeScreen() throws Exception {
        ActivityController<BrowserMainActivity> controller = Robolectric.buildActivity(BrowserMainActivity.class).setup();
        controller.pause();
        Intent stay = statsEvent("10005");
        // The stay-time event is an explicit intent addressed to the statistics package checked
        // here.
        assertEquals("com.nearme.statistics.rom", stay.getComponent().getPackageName());
        // page_type 0 marks the home screen, and the stay time is included in the same log map.
        assertTrue(stay.getStringExtra("logMap").contains("\"page_type\":\"0\""));
        assertTrue(stay.getStringExtra("logMap").contains("page_stay_time"));
    }
}
