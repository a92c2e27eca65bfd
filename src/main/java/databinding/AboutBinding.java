/*
 * Bundles the About screen's root layout and its five setting rows, so the screen reaches them
 * through fields. The constructor stores each view as given, with no null check.
 */
package databinding;

import android.widget.LinearLayout;

import com.heytap.wearable.support.widget.HeyMultipleDefaultItem;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;

/**
 * View binding of bs_activity_browser_setting_about; the title views are looked up from the root.
 */
public final class AboutBinding {
    public final LinearLayout root;
    /**
     * version and icp are HeyMultipleDefaultItem rows; the other three are HeySingleDefaultItem
     * rows.
     */
    public final HeyMultipleDefaultItem version;
    public final HeyMultipleDefaultItem icp;
    public final HeySingleDefaultItem privacyPolicy;
    public final HeySingleDefaultItem revoke;
    public final HeySingleDefaultItem userAgreement;

    public AboutBinding(LinearLayout root, HeyMultipleDefaultItem version, HeyMultipleDefaultItem icp,
            HeySingleDefaultItem privacyPolicy, HeySingleDefaultItem revoke, HeySingleDefaultItem userAgreement) {
        this.root = root;
        this.version = version;
        this.icp = icp;
        this.privacyPolicy = privacyPolicy;
        this.revoke = revoke;
        this.userAgreement = userAgreement;
    }
}
