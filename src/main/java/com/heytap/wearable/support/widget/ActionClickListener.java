/*
 * Performs one click action picked by the integer kind given at construction, on a target object
 * whose runtime type must match that kind. Kinds 0 to 3 finish an activity, kind 4 confirms a
 * JavaScript dialog result, and kind 5 lets a WebView SSL error proceed. Every other kind
 * dismisses a HeyDialog held in a Kotlin reference holder. The kind and target never change, so
 * one instance always repeats the same action.
 */
package com.heytap.wearable.support.widget;

import common.ConfigFlags;

import android.app.Activity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;

import com.lorberia.browser.module.qr.QrActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingSingleActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// Dispatches a click to the action selected by kind.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * The creator must pair each kind with a target of the matching type, or the first click
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Activity) this.target).finish();
                return;
            case 1:
                QrActivity qrActivity = (QrActivity) this.target;
                // From kind 1 on, each case rejects a null target with an exception before acting,
                // while kind 0 casts and calls finish directly.
                Intrinsics.checkNotNullParameter(qrActivity, "this$0");
                qrActivity.finish();
                return;
            case 2:
                BrowserSettingRecordActivity recordActivity = (BrowserSettingRecordActivity) this.target;
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                recordActivity.finish();
                return;
            case 3:
                BrowserSettingSingleActivity singleActivity = (BrowserSettingSingleActivity) this.target;
                Intrinsics.checkNotNullParameter(singleActivity, "this$0");
                singleActivity.finish();
                return;
            case 4:
                JsResult result = (JsResult) this.target;
                Intrinsics.checkNotNullParameter(result, "$result");
                result.confirm();
                return;
            case 5:
                SslErrorHandler handler = (SslErrorHandler) this.target;
                Intrinsics.checkNotNullParameter(handler, "$handler");
                handler.proceed();
                return;
            default:
                Ref.ObjectRef downloadDialog = (Ref.ObjectRef) this.target;
                Intrinsics.checkNotNullParameter(downloadDialog, "$downloadDialog");
                // While fast input is on, a click leaves the dialog open; otherwise the holder's
                // element must already be set, or checkNotNull throws.
                if (!ConfigFlags.isFastInput()) {
                    Object dialog = downloadDialog.element;
                    Intrinsics.checkNotNull(dialog);
                    ((HeyDialog) dialog).dismiss();
                }
        }
    }
}
