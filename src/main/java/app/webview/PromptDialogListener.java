package app.webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

/**
 * Answers the page's JavaScript prompt: the positive button returns the typed text, the other
 * cancels.
 */
public final class PromptDialogListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;
    public final EditText editText;

    public PromptDialogListener(JsPromptResult result, EditText editText) {
        this.result = result;
        this.editText = editText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.result.confirm(this.editText.getText().toString());
        } else {
            this.result.cancel();
        }
    }
}
