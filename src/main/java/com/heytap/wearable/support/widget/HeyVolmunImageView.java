/*
 * Image view that animates presses while it is clickable: touch down shrinks it to 0.9 scale and
 * 0.7 alpha over 66 ms, and release or cancel returns it to full scale and opacity over 333 ms.
 * Each event builds a fresh AnimatorSet that plays the scale X, scale Y and alpha animators
 * together. Every event then goes to ImageView's own handling, so clicks still fire.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class HeyVolmunImageView extends ImageView {
    public HeyVolmunImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // A view that is not clickable gets no animation, but its events are still passed on.
        if (isClickable()) {
            AnimatorSet animatorSet;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(66);
                // The animators start from fixed values, so a release during the 66 ms shrink
                // jumps to 0.9 before growing back.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0f, 0.9f});
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, 0.9f});
                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.7f});
                animatorSet.play(objectAnimator).with(objectAnimator2).with(objectAnimator3);
                animatorSet.start();
            } else if (MotionEvent.ACTION_CANCEL == motionEvent.getAction() || MotionEvent.ACTION_UP == motionEvent.getAction()) {
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(333);
                ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(this, "scaleX", new float[]{0.9f, 1.0f});
                ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(this, "scaleY", new float[]{0.9f, 1.0f});
                ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.7f, 1.0f});
                animatorSet.play(objectAnimator4).with(objectAnimator5).with(objectAnimator6);
                animatorSet.start();
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
