package common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.util.AppContextHolder;

/**
 * Toasts, log masking, and closing a screen with a result for the screen it returns to.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    /**
     * Closes the activity with the result code and an intent for the target screen that carries
     * the extras, if any; the screen that started it for a result receives both.
     */
    public static void finishWithResult(Activity activity, Class<?> target, int resultCode, Bundle extras) {
        Intent intent = new Intent(activity, target);
        // The settings list closes with no extras
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    public static void showToast(int resId) {
        Toast.makeText(AppContextHolder.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A text for the log that does not show what the user typed or opened: the first and last two
     * characters with one star for each character between; four characters or fewer are all stars.
     */
    public static String mask(String text) {
        if (text == null) {
            return "null";
        }
        int length = text.length();
        if (length <= 4) {
            return "*".repeat(length);
        }
        return text.substring(0, 2) + "*".repeat(length - 4) + text.substring(length - 2);
    }
}
