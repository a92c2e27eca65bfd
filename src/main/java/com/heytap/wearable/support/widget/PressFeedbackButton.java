/*
 * Button that animates presses: touch down shrinks it to 0.92 scale and 0.7 alpha over 200 ms, and
 * release or cancel restores full scale and opacity over 250 ms. Each time, a new AnimatorSet
 * plays the three property animators together. The event then goes to Button's own handling, which
 * still performs the click.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.lorberia.browser.R;

public class PressFeedbackButton extends Button {
    public PressFeedbackButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PressFeedbackButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // defStyleAttr is ignored: 0 is passed together with the HeyButtonStyle resource, so that
        // style supplies the defaults beneath any XML attributes.
        super(context, attributeSet, 0, R.style.HeyButtonStyle);
        // Set after the super constructor, so an XML attribute cannot leave the button
        // non-clickable and switch off the animation.
        setClickable(true);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        AnimatorSet animatorSet;
        if (isClickable()) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(200);
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0f, 0.92f});
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, 0.92f});
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.7f});
                animatorSet.play(ofFloat).with(ofFloat2).with(ofFloat3);
                animatorSet.start();
            } else if (MotionEvent.ACTION_CANCEL == motionEvent.getAction() || MotionEvent.ACTION_UP == motionEvent.getAction()) {
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(250);
                // Starts from 0.92 whatever the current scale, so an early release snaps to it
                // before growing.
                ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(this, "scaleX", new float[]{0.92f, 1.0f});
                ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(this, "scaleY", new float[]{0.92f, 1.0f});
                ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.7f, 1.0f});
                animatorSet.play(ofFloat4).with(ofFloat5).with(ofFloat6);
                animatorSet.start();
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
