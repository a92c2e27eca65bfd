package androidx.activity;

import android.view.Gravity;
import android.widget.TextView;

import app.browser.oaf.BrowserOAFManager;

import kotlin.jvm.internal.Ref;

/**
 * The app's small tasks, one class with a selector: 13 aligns a dialog's message once it is laid
 * out, 14 is the application's background initialization, 17 answers the phone whether the URL
 * it sent opened in the web screen.
 */
public final class PostedTask implements Runnable {
    public final int type;
    public final Object target;

    public PostedTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 13: {
                // A message of one line is centred; a longer one reads from the start edge.
                TextView messageView = (TextView) target;
                messageView.setGravity(messageView.getLineCount() > 1 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
                return;
            }
            case 17:
                BrowserOAFManager.INSTANCE.handleOpenUrlResult((Ref.BooleanRef) target);
                return;
            case 14:
            default:
                return;
        }
    }
}
