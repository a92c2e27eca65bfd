/*
 * Packs the arguments for one of two deferred actions into a Runnable, choosing the action by the
 * mode that the constructor sets. Mode 0 passes a socket, an adapter, a text and a peer agent to
 * BaseSocket.deliverMessage. The other mode shows a modal text-input dialog for a WebView
 * JavaScript prompt, wired to a PromptDialogListener that holds the result and the input field.
 * The four generic fields are shared by both modes, so run casts them back to the types its
 * constructor stored.
 */
package com.heytap.accessory;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.webview.PromptDialogListener;

import com.heytap.accessory.bean.PeerAgent;

import kotlin.jvm.internal.Intrinsics;

public final class PendingTask implements Runnable {
    // 0: deliver a socket message to its adapter, 1: show a JavaScript prompt dialog
    public final int mode;
    /**
     * Per mode, target is the socket or WebView, extra is the adapter or prompt message, and
     * payload is the peer agent or JsPromptResult.
     */
    public final Object target;
    public final String text;
    public final Object extra;
    public final Object payload;

    public PendingTask(BaseSocket target,BaseAdapter extra,String text,PeerAgent payload)
    {
        mode = 0;
        this.target = target;
        this.extra = extra;
        this.text = text;
        this.payload = payload;
    }

    public PendingTask(WebView view,String text,String message,JsPromptResult result)
    {
        mode = 1;
        this.target = view;
        this.text = text;
        this.extra = message;
        this.payload = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BaseSocket.deliverMessage((BaseSocket) target, (BaseAdapter) extra, text, (PeerAgent) payload);
                return;
            // Any mode other than 0 lands here, and only the WebView constructor sets a different
            // value.
            default:
                View view = (WebView) target;
                String defaultValue = text;
                String message = (String) extra;
                JsPromptResult result = (JsPromptResult) payload;

                // Each check throws if its value is null, so no dialog is built from missing
                // input.
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(defaultValue, "$defaultValue");
                Intrinsics.checkNotNullParameter(message, "$message");
                Intrinsics.checkNotNullParameter(result, "$result");

                EditText editText = new EditText(view.getContext());
                editText.setText(defaultValue);
                // Puts the cursor after the default text.
                editText.setSelection(defaultValue.length());

                float density = view.getContext().getResources().getDisplayMetrics().density;

                PromptDialogListener promptDialogListener = new PromptDialogListener(result,
                        editText);

                // The dialog is not cancelable, so it closes only through one of the two buttons.
                new AlertDialog.Builder(view.getContext())
                        .setTitle(message)
                        .setView(editText)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, promptDialogListener)
                        .setNegativeButton(android.R.string.cancel, promptDialogListener)
                        .show();

                // These parameters are applied after show(). The values -1 and -2 mean
                // match-parent width and wrap-content height, and gravity 1 centers the field
                // horizontally.
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(-1, -2);
                int horizontalMargin = (int) (16 * density);
                layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                layoutParams.gravity = 1;
                editText.setLayoutParams(layoutParams);
                int padding = (int) (15 * density);
                int leftPaddingReduction = (int) (5 * density);
                // The casts truncate. With density 2.0, the margins are 32 px, the padding is 30
                // px on the top, right and bottom, and 20 px on the left.
                editText.setPadding(padding - leftPaddingReduction, padding, padding, padding);
                return;
    }
    }
}
