/*
 * Runs a dialog button action picked by kind, using two objects whose types depend on that kind.
 * Kinds 0 and 1 run identical steps and take a HeyDialog.Builder and a HeyDialog: the builder's
 * positive listener, when set, gets the click first, then the dialog is dismissed. Every other
 * kind takes a WebView SslErrorHandler and an Activity, cancels the pending SSL load and then
 * finishes the activity.
 */
package com.heytap.wearable.support.widget;

import android.app.Activity;
import android.view.View;
import android.webkit.SslErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Holds the builder for kinds 0 and 1 and the SSL handler otherwise; the constructor takes it
     * before kind.
     */
    public final Object handlerOrActivity;
    public final Object owner;

    public DialogClickListener(Object handlerOrActivity, int kind, Object owner) {
        this.kind = kind;
        this.handlerOrActivity = handlerOrActivity;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HeyDialog.Builder builder = (HeyDialog.Builder)this.handlerOrActivity;
                HeyDialog dialog = (HeyDialog)this.owner;
                View.OnClickListener clickListener = builder.params.positiveListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                }

                // Dereferences params, so a null params throws before the dismiss.
                builder.params.getClass();
                dialog.dismiss();
                return;
            case 1:
                HeyDialog.Builder otherBuilder = (HeyDialog.Builder)this.handlerOrActivity;
                HeyDialog otherDialog = (HeyDialog)this.owner;
                View.OnClickListener otherClickListener = otherBuilder.params.positiveListener;
                if (otherClickListener != null) {
                    otherClickListener.onClick(view);
                }

                otherBuilder.params.getClass();
                otherDialog.dismiss();
                return;
            default:
                SslErrorHandler handler = (SslErrorHandler)this.handlerOrActivity;
                Activity activity = (Activity)this.owner;
                Intrinsics.checkNotNullParameter(handler, "$handler");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                handler.cancel();
                activity.finish();
        }
    }
}
