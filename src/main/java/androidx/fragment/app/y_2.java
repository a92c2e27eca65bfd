package androidx.fragment.app;

import android.view.View;
import android.widget.ImageView;

import app.log.AppLog;

/**
 * Short names for two helpers used across the app: g logs a labelled value, f shows a drawable in
 * an image view.
 */
public final class y_2 {
    private y_2() {
    }

    public static void g(String label, String value, String tag) {
        AppLog.debug(tag, label + value);
    }

    public static void f(View view, int drawableId, ImageView imageView) {
        imageView.setImageDrawable(view.getContext().getDrawable(drawableId));
    }
}
