package databinding;

import android.widget.FrameLayout;

import com.heytap.wearable.support.widget.HeyBackTitleBar;

/**
 * View binding of the one-choice list's title bar: its container and the back title bar in it.
 */
public final class SettingTitleBarBinding {
    public final FrameLayout root;
    public final HeyBackTitleBar titleBar;

    public SettingTitleBarBinding(FrameLayout root, HeyBackTitleBar titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }
}
