package androidx.fragment.app;

import android.view.View;
import android.widget.ImageView;

import app.log.AppLog;

/**
 * Two helpers used across the app: logValue logs a labelled value, setImage shows a drawable in
 * an image view.
 */
public final class LogViewUtils {
    private LogViewUtils() {
    }

    public static void logValue(String label, String value, String tag) {
        AppLog.debug(tag, label + value);
    }

    public static void setImage(View view, int drawableId, ImageView imageView) {
        imageView.setImageDrawable(view.getContext().getDrawable(drawableId));
    }
}
