package a7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import com.google.gson.Gson;

/**
 * Helpers used across the app: toJson and fromJson turn objects into JSON and back,
 * startActivity opens a screen, launchForResult opens a screen for a result.
 */
public final class AppHelpers {
    private static final Gson gson = new Gson();

    private AppHelpers() {
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    public static Object fromJson(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }

    public static void startActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static void launchForResult(Activity activity, Class<?> target, ActivityResultLauncher<Intent> launcher, Bundle extras) {
        Intent intent = new Intent(activity, target);
        intent.putExtras(extras);
        launcher.launch(intent);
    }
}
