/*
 * Finishes a LineProgressBar run when its animator ends or is cancelled. A bar at full progress in
 * state 1 or 2 is hidden, reset to 0 and given full alpha again, because the finishing fade leaves
 * alpha at 0; any other end sets state 0.
 */
package app.webui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.log.AppLog;

public final class LineAnimationEndListener extends AnimatorListenerAdapter {

    public final LineProgressBar owner;

    public LineAnimationEndListener(LineProgressBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AppLog.debug("LineProgressBar", "[doEnd] tag" + owner.state + ", currentProgress:" + owner.progress);
        if ((owner.state == 1 || owner.state == 2) && owner.progress == 1.0f) {
            owner.setVisibility(View.GONE);
            owner.progress = 0.0f;
            owner.setAlpha(1.0f);
            owner.state = 2;
        } else {
            owner.state = 0;
        }
    }
}
