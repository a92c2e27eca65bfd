/*
 * Drives the app under Robolectric from one JUnit method. start sets the screen shape, storage
 * figures and cloud URLs and launches the app; then, for each step, it runs the app for a user's
 * pause, acts through take and settles. The screens deque is the state most helpers read: its
 * first Screen is the current activity, topWindow picks that activity's showing dialog if there is
 * one, and all input goes to that window's callback. run is the loop that plays Android: it idles
 * the main looper, opens started screens, starts services, reports page loads, drains phone
 * replies and closes finishing screens, and show then records the result.
 */
package com.lorberia.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.MessageLite;
import com.lorberia.browser.data.proto.Proto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import app.cloud.CloudConfig;
import cloud.CloudConfigServer;
import phone.CompanionPhone;

/**
 * Starts the app under Robolectric as Android does (the application and the launcher activity from
 * the manifest), with the cloud configuration stand-in on 127.0.0.1, then takes the steps given in
 * the system property start.steps (comma separated) as a user would; the README lists them. It
 * plays Android's part too: touches and keys go through the showing window, screens pause, stop and
 * come back with their results, the app's started services are created and given their intents,
 * the web screen's WebView reports the pages it was asked to load, and free storage is registered.
 * After each step it saves a screenshot under target/screenshots and prints the screen's texts, the
 * toasts and notifications shown and what was started for another app.
 * A round watch unless start.square is set. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-xhdpi", shadows = StartApp.PageWebView.class)
public class StartApp {
    /**
     * The Robolectric application; its shadow holds the started activities and services, the shown
     * toasts and the notification manager used below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The screens, the current one first, each with the intent it was started with for a result. */
    private final ArrayDeque<Screen> screens = new ArrayDeque<>();
    /**
     * Keyed by service class name, so repeated starts reach the same instance until it stops
     * itself.
     */
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    /**
     * Connected on the first phone step and left in start's finally block.
     */
    private CompanionPhone phone;
    /**
     * step numbers the screenshots, toasts is the index of the first toast not yet printed, and
     * startId grows by one for each startCommand.
     */
    private int step, toasts, startId;

    /**
     * request is null unless the screen was started for a result with a request code of 0 or more;
     * close uses it to hand the result back.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent request;

        Screen(ActivityController<? extends Activity> controller, Intent request) {
            this.controller = controller;
            this.request = request;
        }
    }

    /** Robolectric's WebView, whose progress is 100 once the runner has reported its page loaded. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * The URL that reportPage last announced; getProgress compares it with the last loaded
         * one.
         */
        String reported;

        @Implementation
        protected int getProgress() {
            // A new loadUrl drops the progress back to 0 until reportPage has announced that URL
            // too.
            return getLastLoadedUrl() != null && getLastLoadedUrl().equals(reported) ? 100 : 0;
        }
    }

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the property's value is "true", in any case.
        if (Boolean.getBoolean("start.square")) {
            // Set before the launch so the first activity is inflated with square resources.
            RuntimeEnvironment.setQualifiers("w227dp-h227dp-notround");
        }
        // Gives the files directory 1 << 20 = 1,048,576 blocks, all free and available, so the
        // app's free-space checks find room.
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 20, 1 << 20);
        CloudConfigServer cloud = new CloudConfigServer(CloudConfigServer.DATA_FILE);
        String switchStatusUrl = cloud.start(0);
        // Only start.cloud=false leaves the app's own switch-status URL in place; the risk URL is
        // pointed at the local server in every case.
        if (!"false".equals(System.getProperty("start.cloud"))) {
            CloudConfig.switchStatusUrl = switchStatusUrl;
        }
        CloudConfig.websiteRiskUrl = cloud.riskUrl();
        try {
            // The launcher activity from the manifest; FLAG_ACTIVITY_NEW_TASK is needed, as
            // Android requires, because the start comes from the application context rather than
            // from an activity.
            app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // openStarted, called inside run, picks up the started activity, so it is on the
            // screens deque only after this call.
            settle("start");
            // An empty property gives one empty entry, which is skipped; once the app has closed,
            // the remaining steps are skipped too.
            for (String each : System.getProperty("start.steps", "").split(",")) {
                if (!each.trim().isEmpty() && !screens.isEmpty()) {
                    run(); // a user's pause between steps
                    take(each.trim());
                }
            }
        } finally {
            if (phone != null) {
                phone.leave();
            }
            // Stopped even when a step throws.
            cloud.stop();
        }
    }

    private void take(String step) throws Exception {
        // The part before the first colon picks the kind, and the rest without that colon is the
        // argument: "tap:Settings" gives tap and Settings, and "back" gives back and "". Steps
        // such as pinch, swipe:in and back are compared whole.
        String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(kind.length()).replaceFirst("^:", "");
        // The top window's size, so gestures on a dialog are placed in the dialog's own
        // coordinates.
        View top = topWindow().getDecorView();
        int w = top.getWidth(), h = top.getHeight();
        if (kind.equals("tap") || kind.equals("hold")) {
            touch(arg, kind.equals("hold"));
        } else if (step.equals("pinch")) {
            // two fingers on the diagonal through the centre, spreading apart
            fingers(new float[]{w * .4f, h * .6f, w * .6f, h * .4f}, new float[]{w * .2f, h * .8f, w * .8f, h * .2f});
        } else if (step.equals("swipe:in")) {
            // Two fingers start near the upper right and move down and to the left; swipe:out runs
            // the same path backwards.
            fingers(new float[]{w * .7f, h * .15f, w * .85f, h * .15f}, new float[]{w * .55f, h * .3f, w * .7f, h * .3f});
        } else if (step.equals("swipe:out")) {
            fingers(new float[]{w * .55f, h * .3f, w * .7f, h * .3f}, new float[]{w * .7f, h * .15f, w * .85f, h * .15f});
        } else if (kind.equals("type")) {
            type(arg);
        } else if (kind.equals("url")) {
            // Limited to the app's package, so only the app's own screens can take the link; run
            // opens the resulting screen.
            app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (kind.equals("download")) {
            download(arg);
        } else if (step.equals("back")) {
            // The window's callback is the activity or the dialog, which passes the key on as
            // Android would; down and up are 50 ms apart.
            Window.Callback window = topWindow().getCallback();
            long t = SystemClock.uptimeMillis();
            window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            window.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        } else if (kind.equals("notify")) {
            notificationAction(arg);
        } else if (kind.equals("phone")) {
            phone(arg);
        } else {
            // Returns before settle, so no screenshot is taken and the step count does not change.
            System.out.println("[start] unknown step \"" + step + "\"");
            return;
        }
        settle(step);
    }

    /** A finger's touch down and up at the centre of the view, if asked held past the long-press timeout. */
    private void touch(String target, boolean hold) {
        View root = topWindow().getDecorView();
        // Matches a shown view whose resource entry name equals the target (only views with an id
        // above 0), or a TextView whose whole text equals the target or which holds a link with
        // that text. The search is depth first and the first match wins.
        View view = first(root, each -> each.isShown() && (each.getId() > 0 && target.equals(idName(each))
                || each instanceof TextView && (target.contentEquals(((TextView) each).getText()) || link(each, target) != null)));
        if (view == null) {
            System.out.println("[start] nothing to tap for \"" + target + "\"");
            return;
        }
        // A link is clicked through its span, because a tap at the view's centre need not fall on
        // the linked words.
        ClickableSpan link = link(view, target);
        if (link != null) {
            link.onClick(view);
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // When the centre lies below the window, the view is scrolled into sight at once and given
        // 100 ms before its position is read again.
        if (at[1] + view.getHeight() / 2 > root.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            view.getLocationInWindow(at);
        }
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        Window.Callback window = topWindow().getCallback();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A hold lasts past the tap and long-press timeouts with 100 ms to spare; a plain tap
        // lasts 80 ms.
        int held = hold ? ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100 : 80;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(held));
        // Uses the same down time as the down event, so both events belong to one gesture.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Two fingers moving from their start points {x0, y0, x1, y1} to their end points. */
    private void fingers(float[] from, float[] to) {
        Window.Callback window = topWindow().getCallback();
        long down = SystemClock.uptimeMillis();
        // Puts pointer index 1 into the action's index bits, so POINTER_DOWN and POINTER_UP below
        // name the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        window.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 1, from));
        window.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | second, 2, from));
        float[] at = from.clone();
        for (int i = 1; i <= 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (int k = 0; k < 4; k++) {
                // Linear steps in fifths: a coordinate going from 0.4w to 0.2w is 0.36w after the
                // first move and 0.2w after the fifth.
                at[k] = from[k] + (to[k] - from[k]) * i / 5;
            }
            window.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, 2, at));
        }
        // The second finger lifts first, with both fingers at their end points, and then the first
        // finger lifts.
        window.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_UP | second, 2, to));
        window.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, 1, to));
    }

    /**
     * Builds a finger event with count pointers whose ids run from 0 to count - 1, taking pointer
     * i's x and y from at[2i] and at[2i + 1]; with count 1, only the first pair is used.
     */
    private static MotionEvent event(long down, int action, int count, float[] at) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[2 * i];
            coords[i].y = at[2 * i + 1];
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** Types into the focused (else the first) edit field and sends its keyboard action. */
    private void type(String text) {
        View root = topWindow().getDecorView();
        // The focused view is used only when it is an EditText; otherwise the first shown
        // EditText, depth first, is used.
        View field = root.findFocus() instanceof EditText ? root.findFocus() : first(root, each -> each instanceof EditText && each.isShown());
        if (field == null) {
            System.out.println("[start] no field to type in");
            return;
        }
        EditText edit = (EditText) field;
        edit.setText(text);
        // Puts the cursor at the end, where typing would leave it.
        edit.setSelection(text.length());
        int action = edit.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        // A field that declares no action is sent IME_ACTION_DONE; onEditorAction passes the
        // action to the field's editor-action listener, if it has one.
        edit.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
    }

    /** The page's download link, handed to the WebView's download listener with the server's headers. */
    private void download(String url) {
        WebView web = webView();
        if (web == null || shadowOf(web).getDownloadListener() == null) {
            System.out.println("[start] no page to download from");
            return;
        }
        // These stay -1 and null when the HEAD request fails, and the listener is still called, so
        // the app sees the download with an unknown size and type.
        long length = -1;
        String type = null, disposition = null;
        try {
            HttpURLConnection head = (HttpURLConnection) new URL(url).openConnection();
            head.setRequestMethod("HEAD");
            length = head.getContentLengthLong();
            type = head.getContentType();
            disposition = head.getHeaderField("Content-Disposition");
            head.disconnect();
        } catch (IOException e) {
            System.out.println("[start] the server does not answer: " + e);
        }
        // The user agent comes from the WebView's settings, as a WebView passes it.
        shadowOf(web).getDownloadListener().onDownloadStart(url, web.getSettings().getUserAgentString(), disposition, type, length);
    }

    /** Presses the action with that title on the app's notification. */
    private void notificationAction(String title) throws Exception {
        for (Notification notification : notifications()) {
            // Notifications without actions are skipped; the first action with an equal title, in
            // any notification, is pressed.
            for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
                if (title.equals(String.valueOf(notification.actions[i].title))) {
                    // Sending the PendingIntent may start a screen or a service, which run picks
                    // up during settle.
                    notification.actions[i].actionIntent.send();
                    return;
                }
            }
        }
        System.out.println("[start] no notification action \"" + title + "\"");
    }

    private void phone(String command) throws Exception {
        if (phone == null) {
            phone = new CompanionPhone();
            phone.connect(app, CompanionPhone.MESSAGE_AGENT);
        }
        // The argument follows the first colon, so colons inside a URL stay in it. The split on |
        // with limit -1 keeps empty trailing fields, so "add:News|" gives News and an empty URL.
        String arg = command.contains(":") ? command.substring(command.indexOf(':') + 1) : "";
        String[] fields = arg.split("\\|", -1);
        // support and labels are compared whole and send no message.
        if (command.equals("support")) {
            phone.send(1, null);
        } else if (command.equals("labels")) {
            phone.send(2, null);
        } else if (command.startsWith("open:")) {
            phone.send(6, Proto.OpenUrl.newBuilder().setUrl(arg).build());
        } else if (command.startsWith("add:")) {
            phone.send(3, edit(1, 0, fields[0], fields[1]));
        } else if (command.startsWith("edit:")) {
            // fields[0] is the id; a field that is not a number throws NumberFormatException out
            // of the whole run.
            phone.send(3, edit(2, Integer.parseInt(fields[0]), fields[1], fields[2]));
        } else if (command.startsWith("delete:")) {
            phone.send(3, edit(3, Integer.parseInt(arg), "", ""));
        } else if (command.startsWith("sort:")) {
            Proto.SortLabel.Builder sort = Proto.SortLabel.newBuilder();
            // Ids are separated by / and empty pieces are skipped: "sort:3/1/2" sends 3, 1, 2, and
            // "sort:" sends none.
            for (String id : arg.split("/")) {
                if (!id.isEmpty()) {
                    sort.addIds(Integer.parseInt(id));
                }
            }
            phone.send(5, sort.build());
        } else {
            System.out.println("[start] unknown phone command \"" + command + "\"");
        }
    }

    /**
     * The action number comes from phone(): 1 for add, 2 for edit and 3 for delete.
     */
    private static MessageLite edit(int action, int id, String name, String url) {
        Proto.Label label = Proto.Label.newBuilder().setId(id).setName(name).setUrl(url).build();
        return Proto.EditLabel.newBuilder().setAction(action).setLabel(label).build();
    }

    /**
     * Gives one readable line for each of the three reply types printed in detail; anything else
     * prints through toString, and null prints as "null".
     */
    private static String describe(Object message) {
        if (message instanceof Proto.ActionRsp) {
            Proto.ActionRsp rsp = (Proto.ActionRsp) message;
            return "ActionRsp code=" + rsp.getCode() + " msg=" + rsp.getMsg() + " id=" + rsp.getId();
        }
        if (message instanceof Proto.BrowserSupport) {
            return "BrowserSupport code=" + ((Proto.BrowserSupport) message).getCode();
        }
        if (message instanceof Proto.AllLabels) {
            StringBuilder all = new StringBuilder("AllLabels");
            for (Proto.Label label : ((Proto.AllLabels) message).getLabelsList()) {
                all.append(" [").append(label.getId()).append(' ').append(label.getName()).append(' ').append(label.getUrl()).append(']');
            }
            return all.toString();
        }
        return String.valueOf(message);
    }

    /** Runs the app until it is quiet, then saves the screenshot and prints what shows. */
    private void settle(String what) throws Exception {
        run();
        // Counted before show, so the launch is step 1 and is saved as step1.png.
        step++;
        show(what);
    }

    /**
     * Runs the app until it is quiet for a second (while a notification is ongoing, up to 30 s),
     * playing Android's part meanwhile.
     */
    private void run() throws Exception {
        // A wall-clock limit. quiet counts rounds with nothing to wait for, so 20 rounds make
        // about a second; phone replies and ongoing notifications reset it, and then only the 30 s
        // limit ends the loop.
        long end = System.currentTimeMillis() + 30_000;
        for (int quiet = 0; quiet < 20 && System.currentTimeMillis() < end; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A real pause as well, since idleFor only advances the main looper; the server and
            // phone threads need real time to answer.
            Thread.sleep(50);
            openStarted();
            startServices();
            reportPage();
            // Takes replies until none is left, and each reply printed resets quiet.
            while (phone != null && (reply(phone.takeReply(0)))) {
                quiet = 0;
            }
            // A finishing current screen is closed here, and the next round shows the screen below
            // it.
            if (!screens.isEmpty() && activity().isFinishing()) {
                close();
            }
            for (Notification notification : notifications()) {
                // An ongoing notification keeps the run going until it ends or the time limit is
                // reached.
                if ((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0) {
                    quiet = 0;
                }
            }
        }
    }

    private void show(String what) throws Exception {
        if (screens.isEmpty()) {
            System.out.println("[start] step " + step + ": " + what + " -> the app has closed");
            return;
        }
        View screen = activity().getWindow().getDecorView();
        // At least 1 by 1, since Bitmap.createBitmap rejects a zero width or height, which a
        // window not yet laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        View top = topWindow().getDecorView();
        // A dialog's decor view is drawn over the screen's.
        if (top != screen) {
            // The dialog's window, centred over the screen as the window manager places it
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The path is relative to the working directory, and mkdirs creates it on first use.
        File file = new File("target/screenshots", "step" + step + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] step " + step + ": " + what + " -> " + activity().getClass().getSimpleName() + ", " + file.getPath());
        // Only the top window's texts are printed, so while a dialog shows, the screen behind it
        // is not listed.
        printTexts(top, "  ");
        List<Toast> shown = shadowOf(app).getShownToasts();
        // toasts carries over between steps, so each toast is printed once in the whole run.
        for (; toasts < shown.size(); toasts++) {
            View view = shown.get(toasts).getView();
            // A toast with a custom view prints its texts; one made from text alone prints the
            // shadow's text field, read by reflection.
            System.out.println("[start] toast: " + (view != null ? texts(view) : ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text")));
        }
        // Every notification still posted is printed at each step, not only the new ones.
        for (Notification notification : notifications()) {
            StringBuilder line = new StringBuilder("[start] notification: ")
                    .append(notification.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ")
                    .append(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            // Progress is printed only for a notification whose progress maximum is above 0.
            if (notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0) {
                line.append(" | progress ").append(notification.extras.getInt(Notification.EXTRA_PROGRESS))
                        .append('/').append(notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
            }
            for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
                line.append(" [").append(notification.actions[i].title).append(']');
            }
            System.out.println(line);
        }
    }

    private boolean reply(CompanionPhone.Frame reply) throws Exception {
        if (reply != null) {
            System.out.println("[start] phone got command " + reply.cmd + ": " + describe(reply.message()));
        }
        // Tells run's loop whether to keep taking replies.
        return reply != null;
    }

    /** Opens the screens the app started, or prints what was started for another app. */
    private void openStarted() throws Exception {
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            // The for-result record is taken only when its intent matches this started intent by
            // filterEquals, so a plain start is not paired with another start's request.
            ShadowActivity.IntentForResult forResult = shadowOf(app).peekNextStartedActivityForResult();
            Intent request = null;
            if (forResult != null && forResult.intent.filterEquals(next)) {
                shadowOf(app).getNextStartedActivityForResult();
                // A negative request code asks for no result, as with
                // Activity.startActivityForResult.
                request = forResult.requestCode >= 0 ? forResult.intent : null;
            }
            ResolveInfo found = app.getPackageManager().resolveActivity(next, 0);
            // An intent that resolves to nothing, or to another package, is only printed.
            if (found == null || !found.activityInfo.packageName.equals(app.getPackageName())) {
                System.out.println("[start] started for another app: action=" + next.getAction() + " type=" + next.getType() + " data=" + next.getData());
                continue;
            }
            // Follows Android's order: the screen below pauses, the new screen is created and
            // shown, and only then does the old one stop.
            Screen below = screens.peek();
            if (below != null) {
                below.controller.pause();
            }
            Class<? extends Activity> type = Class.forName(found.activityInfo.name).asSubclass(Activity.class);
            // setup takes the new activity through create, start and resume until it is visible,
            // and the started intent becomes its getIntent.
            screens.push(new Screen(Robolectric.buildActivity(type, next).setup(), request));
            if (below != null) {
                below.controller.stop();
            }
        }
    }

    /** The screen that closed hands its result to the one below if that one asked, which shows again. */
    private void close() {
        // Pauses the closing screen, restarts the one below, hands over the result before that
        // screen resumes, and only then stops and destroys the closed screen.
        Screen closed = screens.pop();
        closed.controller.pause();
        Screen below = screens.peek();
        if (below != null) {
            below.controller.restart();
            if (closed.request != null) {
                ShadowActivity shadow = shadowOf(closed.controller.get());
                // The result code and data are whatever the closing activity set through
                // setResult.
                shadowOf(below.controller.get()).receiveResult(closed.request, shadow.getResultCode(), shadow.getResultIntent());
            }
            // topActivityResumed(true) marks this screen as the top resumed activity again, as
            // after a real return.
            below.controller.resume().topActivityResumed(true);
        }
        closed.controller.stop().destroy();
    }

    /** The services of the app that it started are created and given their intents. */
    private void startServices() throws Exception {
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            ComponentName name = next.getComponent();
            // Only explicit intents aimed at this app's package are run; others are skipped
            // without printing.
            if (name == null || !name.getPackageName().equals(app.getPackageName())) {
                continue;
            }
            ServiceController<?> service = services.get(name.getClassName());
            // A service that called stopSelf is destroyed, and a new one is created for the next
            // start, as Android would do.
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                if (service != null) {
                    service.destroy();
                }
                service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(android.app.Service.class), next).create();
                services.put(name.getClassName(), service);
                System.out.println("[start] service created: " + name.getShortClassName());
            }
            // The intent goes in with flags 0 and the next startId, so onStartCommand sees ids 1,
            // 2, 3 and so on across all services.
            service.withIntent(next).startCommand(0, ++startId);
        }
    }

    /** A page the web screen's WebView was asked to load is reported as a WebView does. */
    private void reportPage() {
        // Only the current screen's WebView is used: the first one found in its view tree.
        WebView web = screens.isEmpty() ? null : webView();
        PageWebView shadow = web == null ? null : Shadow.extract(web);
        String url = shadow == null ? null : shadow.getLastLoadedUrl();
        // Nothing happens without a URL, for a URL already announced, or before a WebViewClient is
        // set; in the last case a later round announces the page once the client is there.
        if (url == null || url.equals(shadow.reported) || shadow.getWebViewClient() == null) {
            return;
        }
        shadow.reported = url;
        System.out.println("[start] the page loads: " + url);
        WebChromeClient chrome = shadow.getWebChromeClient();
        // The callbacks a loaded page brings, in WebView's order: started, then progress 100 and
        // the title, then finished.
        shadow.getWebViewClient().onPageStarted(web, url, null);
        if (chrome != null) {
            chrome.onProgressChanged(web, 100);
            // The URL's host is given as the page title; it is null for a URL without a host.
            chrome.onReceivedTitle(web, Uri.parse(url).getHost());
        }
        shadow.getWebViewClient().onPageFinished(web, url);
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private Activity activity() {
        // peek returns null on an empty deque, so callers check screens first.
        return screens.peek().controller.get();
    }

    /** The showing dialog of the current screen if there is one, else the screen's window. */
    private Window topWindow() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest first; a dialog counts only while it is showing and when its context leads back
        // to the current activity.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && activityOf(dialogs.get(i).getContext()) == activity()) {
                return dialogs.get(i).getWindow();
            }
        }
        return activity().getWindow();
    }

    private static Activity activityOf(Context context) {
        // A dialog usually gets a wrapper around its activity, so wrappers are unwrapped until an
        // Activity or a plain context is reached; null means no activity was found.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private WebView webView() {
        return (WebView) first(activity().getWindow().getDecorView(), each -> each instanceof WebView);
    }

    /** The first view of the tree, depth first, that matches. */
    private static View first(View view, Predicate<View> match) {
        // Pre-order: the view itself is tested before its children.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The link showing that text inside the view's longer text. */
    private static ClickableSpan link(View view, String target) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // Skipped when the whole text equals the target, so such a view is tapped instead;
        // otherwise the first span covering exactly the target text is returned.
        if (text instanceof Spanned && !target.contentEquals(text)) {
            Spanned spanned = (Spanned) text;
            for (ClickableSpan span : spanned.getSpans(0, text.length(), ClickableSpan.class)) {
                if (target.contentEquals(text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)))) {
                    return span;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            // Generated ids have no resource entry, and the lookup then throws; such views get no
            // name and cannot match a non-empty target.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Collects all TextView texts under the view, depth first and without separators, whatever
     * their visibility.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void printTexts(View view, String indent) {
        // Hidden or gone views are skipped together with all their children; empty texts are not
        // printed, and every level uses the same indent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
