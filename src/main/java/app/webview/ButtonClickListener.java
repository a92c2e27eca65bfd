package app.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Answers the page's JavaScript dialog: kind 1 (alert) confirms; kind 0 (confirm, one listener for
 * both buttons) confirms on the positive button and cancels on the other.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int kind;

    public ButtonClickListener(JsResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 1 || which == DialogInterface.BUTTON_POSITIVE) {
            this.result.confirm();
        } else {
            this.result.cancel();
        }
    }
}
