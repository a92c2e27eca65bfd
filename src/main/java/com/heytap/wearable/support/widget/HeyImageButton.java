/*
 * An image button clipped to a pill or circle outline that animates when pressed. The shape
 * attribute, default 1, picks the outline. onTouchEvent starts a shrink-and-dim animation on press
 * and the reverse on release or cancel, then leaves click handling to ImageButton.
 */
package com.heytap.wearable.support.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageButton;

import browser.widget.BrowserUtils;

public class HeyImageButton extends ImageButton {
    
    public int shape;

    public HeyImageButton(final Context context, final AttributeSet set) {
        super(context, set);
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, BrowserUtils.imageButtonAttrs, 0, 0);
        this.shape = obtainStyledAttributes.getInt(0, 1);
        this.setOutlineProvider((ViewOutlineProvider)new ViewOutlineProvider() {
            public final void getOutline(final View view, final Outline outline) {
                if (HeyImageButton.this.shape == 1) {
                    // Shape 1 is a rounded rect whose corner radius is half the height, giving a
                    // pill for wide views and a circle for square ones.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2);
                }
                else {
                    // Any other shape value gives an oval filling the view's bounds.
                    outline.setOval(0, 0, HeyImageButton.this.getWidth(), HeyImageButton.this.getHeight());
                }
            }
        });
        // Clipping to the outline makes the drawn content follow the shape, not just the shadow.
        this.setClipToOutline(true);
        obtainStyledAttributes.recycle();
    }
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        if (this.isClickable() && this.isEnabled()) {
            // A press shrinks the button to 92% and fades it to 70% alpha over 200 ms; the three
            // animators start together through with.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                final AnimatorSet set = new AnimatorSet();
                set.setDuration(200L);
                final ObjectAnimator ofFloat = ObjectAnimator.ofFloat((Object)this, "scaleX", new float[] { 1.0f, 0.92f });
                final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat((Object)this, "scaleY", new float[] { 1.0f, 0.92f });
                final ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat((Object)this, "alpha", new float[] { 1.0f, 0.7f });
                set.play((Animator)ofFloat).with((Animator)ofFloat2).with((Animator)ofFloat3);
                set.start();
            }
            else if (MotionEvent.ACTION_CANCEL == motionEvent.getAction() || MotionEvent.ACTION_UP == motionEvent.getAction()) {
                // Release animates back over 250 ms; its start values are fixed at the pressed
                // ones, so a release before the press animation ends jumps to them first.
                final AnimatorSet set2 = new AnimatorSet();
                set2.setDuration(250L);
                final ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat((Object)this, "scaleX", new float[] { 0.92f, 1.0f });
                final ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat((Object)this, "scaleY", new float[] { 0.92f, 1.0f });
                final ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat((Object)this, "alpha", new float[] { 0.7f, 1.0f });
                set2.play((Animator)ofFloat4).with((Animator)ofFloat5).with((Animator)ofFloat6);
                set2.start();
            }
        }
        // The animation only decorates; the superclass still handles clicks and decides the return
        // value.
        return super.onTouchEvent(motionEvent);
    }
}
