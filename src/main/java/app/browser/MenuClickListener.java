package app.browser;

import android.view.View;

import com.lorberia.browser.module.web.ui.BrowserMenuActivity;

/**
 * The web menu's buttons, by kind: 0 the title bar's back closes the menu; 1 to 4 close it with
 * the chosen entry's tag, which the web screen acts on.
 */
public final class MenuClickListener implements View.OnClickListener {
    public static final String TAG_ADD_LABEL = "add_label";
    public static final String TAG_REMOVE_LABEL = "remove_label";
    public static final String TAG_RELOAD = "reload";
    public static final String TAG_RECORD = "record";
    public static final String TAG_CLOSE = "close";

    public final BrowserMenuActivity activity;
    public final int kind;

    public MenuClickListener(BrowserMenuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.finishSelf(this.activity.isCollectLabel ? TAG_REMOVE_LABEL : TAG_ADD_LABEL);
                return;
            case 2:
                this.activity.finishSelf(TAG_RELOAD);
                return;
            case 3:
                this.activity.finishSelf(TAG_RECORD);
                return;
            default:
                this.activity.finishSelf(TAG_CLOSE);
        }
    }
}
