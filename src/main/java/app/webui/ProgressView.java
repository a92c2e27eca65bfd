/*
 * Base for the progress bars. hide, show and setPercent do nothing here, so a subclass that does
 * not override one of them ignores that call.
 */
package app.webui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ProgressView extends View {
    public ProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void hide() {}

    public void show() {}

    public void setPercent(float percent) {}
}
