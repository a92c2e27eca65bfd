package core;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link inside a text: a tap runs the listener. The text's own colour span gives the link its
 * colour, so this span only underlines it.
 */
public final class ClickableLinkSpan extends ClickableSpan {
    public View.OnClickListener listener;

    @Override
    public final void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(true);
    }
}
