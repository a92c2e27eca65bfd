/*
 * Holds the views of the label edit layout as final fields that the constructor sets once, so a
 * screen reads each view directly instead of looking it up.
 */
package binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.heytap.wearable.support.widget.HeyImageButton;
import com.heytap.wearable.support.widget.HeyShapeButton;

/**
 * View binding of bs_activity_browser_label_edit. Round screens have the icon buttons
 * (btnBsDelLabel, btnBsDoneLabel), square ones the text buttons (btnW1...); the others are null.
 */
public final class BrowserLabelEditBinding {
    public final LinearLayout root;
    public final HeyImageButton btnBsDelLabel;
    public final HeyImageButton btnBsDoneLabel;
    public final HeyShapeButton btnW1BsDelLabel;
    public final HeyShapeButton btnW1BsDoneLabel;
    public final EditText etBsLabelName;
    public final EditText etBsLabelUrl;

    /**
     * Takes the views in field order; on each screen shape one button pair arrives null, so code
     * that uses the buttons has to check which pair is present.
     */
    public BrowserLabelEditBinding(LinearLayout root, HeyImageButton btnBsDelLabel, HeyImageButton btnBsDoneLabel,
            HeyShapeButton btnW1BsDelLabel, HeyShapeButton btnW1BsDoneLabel, EditText etBsLabelName, EditText etBsLabelUrl) {
        this.root = root;
        this.btnBsDelLabel = btnBsDelLabel;
        this.btnBsDoneLabel = btnBsDoneLabel;
        this.btnW1BsDelLabel = btnW1BsDelLabel;
        this.btnW1BsDoneLabel = btnW1BsDoneLabel;
        this.etBsLabelName = etBsLabelName;
        this.etBsLabelUrl = etBsLabelUrl;
    }
}
