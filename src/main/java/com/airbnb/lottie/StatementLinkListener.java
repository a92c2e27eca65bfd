package com.airbnb.lottie;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorberia.browser.module.qr.QrActivity;

/**
 * The links of the home screen's statement dialog: 1 opens the user statement's page, 2 the
 * privacy policy's (QrActivity types 1 and 0).
 */
public final class StatementLinkListener implements View.OnClickListener {
    public final Activity activity;
    public final int type;

    public StatementLinkListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, QrActivity.class);
        intent.putExtra("type", type == 1 ? 1 : 0);
        activity.startActivity(intent);
    }
}
