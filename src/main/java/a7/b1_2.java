package a7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import com.google.gson.Gson;

import common.ToastUtil;

/**
 * Short names for helpers used across the app: q and k turn objects into JSON and back, p shows a
 * toast, l opens a screen, m opens a screen for a result, j masks a text for the log.
 */
public final class b1_2 {
    private static final Gson gson = new Gson();

    private b1_2() {
    }

    public static String q(Object value) {
        return gson.toJson(value);
    }

    public static Object k(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }

    public static void p(int resId) {
        ToastUtil.showToast(resId);
    }

    public static void l(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static void m(Activity activity, Class<?> target, ActivityResultLauncher<Intent> launcher, Bundle extras) {
        Intent intent = new Intent(activity, target);
        intent.putExtras(extras);
        launcher.launch(intent);
    }

    public static String j(String text) {
        return ToastUtil.mask(text);
    }
}
