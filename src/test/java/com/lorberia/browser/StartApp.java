package com.lorberia.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * Starts the app under Robolectric as Android does (the application and the launcher activity from
 * the manifest), then does what the system properties ask, one step after the other, as a user
 * would: start.url opens a page through a VIEW intent, start.tap taps the view with that text or id
 * name (several, comma separated). After each step it saves a screenshot under target/screenshots
 * and prints the texts on the screen. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-xhdpi")
public class StartApp {
    private Activity current;
    private int step;

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        String url = System.getProperty("start.url", "");
        if (!url.isEmpty()) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(view);
        }
        for (String target : System.getProperty("start.tap", "").split(",")) {
            if (!target.trim().isEmpty()) {
                tap(target.trim());
            }
        }
    }

    private void open(Intent intent) throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        settle("open " + current.getClass().getSimpleName());
    }

    private void tap(String target) throws Exception {
        View view = find(topRoot(), target);
        if (view == null) {
            System.out.println("[start] nothing to tap for \"" + target + "\"");
            return;
        }
        view.performClick();
        settle("tap " + target);
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null) {
            open(next);
        }
    }

    private void settle(String what) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = topRoot();
        step++;
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, "step" + step + ".png");
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] step " + step + ": " + what + " -> " + file.getPath());
        printTexts(root, "  ");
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
        if (view.getId() != View.NO_ID && view.getId() > 0 && target.equals(idName(view))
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
