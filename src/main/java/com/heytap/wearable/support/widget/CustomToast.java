/*
 * Shows a centred, short toast with a custom layout and holds it in the static currentToast. Each
 * call cancels the previous toast, ignoring any exception from that, then builds a new one on the
 * application context with the text in hey_tv_toast. A null context shows nothing.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorberia.browser.R;

public final class CustomToast extends Toast {
    public static CustomToast currentToast;

    public CustomToast(Context context) {
        super(context);
    }

    public static void show(Context context, CharSequence charSequence) {
        if (context == null) {
            return;
        }
        if (currentToast != null) {
            try {
                currentToast.cancel();
            } catch (Exception unused) {
            }
        }
        Context applicationContext = context.getApplicationContext();
        currentToast = new CustomToast(applicationContext);

        View inflate = ((LayoutInflater) applicationContext.getSystemService("layout_inflater")).inflate(R.layout.hey_toast_layout, null);

        currentToast.setView(inflate);
        // 0 is Toast.LENGTH_SHORT and 17 is Gravity.CENTER.
        currentToast.setDuration(0);
        currentToast.setGravity(17, 0, 0);
        ((TextView) inflate.findViewById(R.id.hey_tv_toast)).setText(charSequence);
        currentToast.show();
    }
}
