package com.lorberia.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorberia.browser.data.proto.Proto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.cloud.CloudConfig;
import cloud.CloudConfigServer;
import phone.CompanionPhone;

/**
 * Starts the app under Robolectric as Android does (the application and the launcher activity from
 * the manifest), with the cloud configuration stand-in on 127.0.0.1, then takes the steps given in
 * the system property start.steps (comma separated), as a user would:
 *   tap:TEXT_OR_ID    tap the view showing that text, or with that id name
 *   url:ADDRESS       open an address through a VIEW intent
 *   back              press back
 *   phone:labels      the companion phone asks for the labels (command 2)
 *   phone:open:URL    the companion phone opens a page on the watch (command 6)
 * After each step it saves a screenshot under target/screenshots and prints the screen's texts.
 * A round watch unless start.square is set. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-xhdpi")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity current;
    private final java.util.ArrayDeque<Activity> below = new java.util.ArrayDeque<>();
    private CompanionPhone phone;
    private int step;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.square")) {
            RuntimeEnvironment.setQualifiers("w227dp-h227dp-notround");
        }
        CloudConfigServer cloud = new CloudConfigServer(CloudConfigServer.DATA_FILE);
        if (!"false".equals(System.getProperty("start.cloud"))) {
            CloudConfig.switchStatusUrl = cloud.start(0);
            CloudConfig.websiteRiskUrl = cloud.riskUrl();
        }
        try {
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            for (String each : System.getProperty("start.steps", "").split(",")) {
                if (!each.trim().isEmpty()) {
                    take(each.trim());
                }
            }
        } finally {
            if (phone != null) {
                phone.leave();
            }
            cloud.stop();
        }
    }

    private void take(String step) throws Exception {
        if (step.startsWith("tap:")) {
            tap(step.substring(4));
        } else if (step.startsWith("url:")) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(step.substring(4)));
            view.setPackage(app.getPackageName());
            open(view);
        } else if (step.equals("back")) {
            current.onBackPressed();
            returnIfFinished();
            settle("back");
            openStarted();
        } else if (step.startsWith("phone:")) {
            phone(step.substring(6));
        } else {
            System.out.println("[start] unknown step \"" + step + "\"");
        }
    }

    private void phone(String command) throws Exception {
        if (phone == null) {
            phone = new CompanionPhone();
            phone.connect(app, CompanionPhone.MESSAGE_AGENT);
        }
        if (command.startsWith("open:")) {
            phone.send(6, Proto.OpenUrl.newBuilder().setUrl(command.substring(5)).build());
        } else {
            phone.send(2, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started != null) {
            open(started);
        } else {
            settle("phone " + command);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (CompanionPhone.Frame reply = phone.takeReply(3000); reply != null; reply = phone.takeReply(500)) {
            System.out.println("[start] phone got command " + reply.cmd + ": " + describe(reply.message()));
        }
    }

    private static String describe(Object message) {
        if (message instanceof Proto.ActionRsp) {
            Proto.ActionRsp rsp = (Proto.ActionRsp) message;
            return "ActionRsp code=" + rsp.getCode() + " msg=" + rsp.getMsg() + " id=" + rsp.getId();
        }
        if (message instanceof Proto.BrowserSupport) {
            return "BrowserSupport code=" + ((Proto.BrowserSupport) message).getCode();
        }
        return String.valueOf(message);
    }

    private void open(Intent intent) throws Exception {
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        if (current != null && !current.isFinishing()) {
            below.push(current);
        }
        current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        settle("open " + current.getClass().getSimpleName());
    }

    /** A screen that closed hands its result to the one below it, which shows again. */
    private void returnIfFinished() {
        shadowOf(Looper.getMainLooper()).idle();
        if (current.isFinishing() && !below.isEmpty()) {
            Activity closed = current;
            current = below.pop();
            Intent request = shadowOf(current).peekNextStartedActivityForResult() == null
                    ? closed.getIntent() : shadowOf(current).getNextStartedActivityForResult().intent;
            shadowOf(current).receiveResult(request, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
    }

    private void tap(String target) throws Exception {
        View view = find(topRoot(), target);
        if (view == null) {
            System.out.println("[start] nothing to tap for \"" + target + "\"");
            return;
        }
        view.performClick();
        returnIfFinished();
        settle("tap " + target);
        openStarted();
    }

    private void openStarted() throws Exception {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null) {
            open(next);
        }
    }

    private void settle(String what) throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View screen = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        View top = topRoot();
        if (top != screen) {
            // The dialog's window, centred over the screen as the window manager places it
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        step++;
        File file = new File("target/screenshots", "step" + step + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] step " + step + ": " + what + " -> " + file.getPath());
        printTexts(top, "  ");
    }

    /** The showing dialog's window if there is one, else the current screen's. */
    private View topRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current.getWindow().getDecorView();
    }

    private View find(View view, String target) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() > 0 && target.equals(idName(view))
                || view instanceof TextView && target.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
