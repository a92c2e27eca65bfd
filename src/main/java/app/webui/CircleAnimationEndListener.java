/*
 * Ends a CircleProgressBar run. If the bar reached full progress while in state 1 or 2, it is
 * hidden, rewound to 0 and left in state 2; any other end sets state 0.
 */
package app.webui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class CircleAnimationEndListener extends AnimatorListenerAdapter {

    public final CircleProgressBar circle;

    public CircleAnimationEndListener(CircleProgressBar circle) {
        this.circle = circle;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires when the animator is cancelled, so a run that another run
        // replaced lands here too.
        if ((circle.state == 1 || circle.state == 2) && circle.progress == 1.0f) {
            circle.setVisibility(View.GONE);
            circle.progress = 0.0f;
            circle.state = 2;
        } else {
            circle.state = 0;
        }
    }
}
