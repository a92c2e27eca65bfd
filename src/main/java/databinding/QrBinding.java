package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.wearable.support.widget.HeyBackTitleBar;

/**
 * View binding of bs_activity_browser_qr. Round screens' layout has no title bar, so titleBar is
 * null there.
 */
public final class QrBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final HeyBackTitleBar titleBar;
    public final View scanText;

    public QrBinding(ConstraintLayout root, ImageView icon, HeyBackTitleBar titleBar, View scanText) {
        this.root = root;
        this.icon = icon;
        this.titleBar = titleBar;
        this.scanText = scanText;
    }
}
