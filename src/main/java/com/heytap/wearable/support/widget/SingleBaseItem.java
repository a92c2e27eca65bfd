/*
 * Item with title and summary texts whose press feedback animates either the whole item or only
 * contentView. isTouchFeedbackEnabled decides which: DeviceUtil must allow a content touch area
 * and contentView must be set. In that case dispatchTouchEvent also drops presses outside
 * contentView and summaryTextView. onTouchEvent saves scale and alpha on ACTION_DOWN, and
 * playRestoreAnimation reverses the press on UP or CANCEL while a shared listener clears the saved
 * values. The constructor reads dimensions and calls initViews before it registers a
 * ForegroundLayoutListener.
 */
package com.heytap.wearable.support.widget;

import util.StringBuilderUtil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorberia.browser.R;

/**
 * Base list item that shrinks and dims while pressed and animates back on release. Scale, alpha
 * and, optionally, the foreground drawable are animated, each press and each restore on an
 * AnimatorSet of its own.
 */
public abstract class SingleBaseItem extends LinearLayout {
    /**
     * Factors applied to the saved values at the pressed end: a saved alpha of 1.0 becomes 0.8,
     * and with SCALE_MIN a saved scale of 1.0 becomes 0.94.
     */
    private static final float ALPHA_MIN = 0.8f;
    /**
     * Restore length; the press uses ANIM_DURATION_LONG, which at 200 ms is the shorter of the
     * two.
     */
    private static final long ANIM_DURATION_DEFAULT = 250;
    private static final long ANIM_DURATION_LONG = 200;
    private static final String HEY_SINGLE_BASE_ITEM_TAG = "HeySingleBaseItem";
    private static final float SCALE_MIN = 0.94f;
    /**
     * Holds whichever set ran last. A DOWN is ignored while it is running, and both paths put a
     * new set here before adding animators.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Built on the first restore and then added to each later restore set.
     */
    public AnimatorListenerAdapter animatorListener;
    /**
     * When true the animated view's alpha changes; when false that view's foreground drawable
     * fades instead, if it has one.
     */
    public boolean alphaEnabled = true;
    /**
     * When non-null and DeviceUtil allows it, this is the view that is animated and, together with
     * summaryTextView, the only area where a press can start.
     */
    public View contentView;
    /**
     * Pixel sizes read in the constructor; contentPaddingVertical and summaryPaddingVertical come
     * from the same dimension resource.
     */
    public int contentHorizontalDistance;
    public int paddingRight;
    public int contentPaddingVertical;

    public String label;
    public ForegroundLayoutListener layoutListener;
    /**
     * Scale and alpha captured on ACTION_DOWN. All three are non-null only between a press and the
     * end or cancel of its restore.
     */
    public Float originalAlpha;
    public Float originalScaleX;
    public Float originalScaleY;
    public TextView contentTextView;
    public TextView summaryTextView;
    public int summaryPaddingVertical;
    public String subtitle;

    /**
     * Last enabled state handled by setEnabled, seeded from isEnabled() in the constructor, so
     * that repeated calls with the same value skip the alpha change.
     */
    public boolean enabled;
    /**
     * When true, ACTION_UP snaps back to the saved values instead of animating.
     */
    public boolean windowSwitchFlag;

    public SingleBaseItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SingleBaseItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The superclass always receives 0 as its default style attribute, whatever defStyleAttr
        // holds.
        super(context, attributeSet, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        this.enabled = isEnabled();

        Resources resources = getResources();
        this.contentHorizontalDistance = resources.getDimensionPixelSize(R.dimen.hey_content_horizontal_distance_6_0);
        this.paddingRight = resources.getDimensionPixelSize(R.dimen.hey_listitem_padding_right);

        this.contentPaddingVertical = resources.getDimensionPixelSize(R.dimen.hey_multiple_default_summary_alone_padding_vertical);
        this.summaryPaddingVertical = resources.getDimensionPixelSize(R.dimen.hey_multiple_default_summary_alone_padding_vertical);

        // Runs the subclass's setup inside this constructor, so subclass fields with initializers
        // still hold their default values here.
        initViews(context);

        // Built with mode 0 and registered, so it is called on every global layout pass.
        this.layoutListener = new ForegroundLayoutListener(this, 0);
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    public abstract void initViews(Context context);

    // True when the raw touch point lies within the visible, clickable and enabled view.
    public static boolean isTouchInside(View view, MotionEvent motionEvent) {
        // 8 is View.GONE. A null view, such as an unset summaryTextView, counts as outside.
        if (view != null && !(view.getVisibility() == 8) && view.isClickable() && view.isEnabled()) {
            float xRaw = motionEvent.getRawX();
            float yRaw = motionEvent.getRawY();
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // Edges count as inside; a view at screen x 100 with a measured width of 50 accepts
            // raw x from 100 through 150.
            if (xRaw >= x && xRaw <= x + measuredWidth && yRaw >= y && yRaw <= y + measuredHeight) {
                return true;
            }
        }
        return false;
    }

    // Window visibility changes are ignored.
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
    }

    public final void playRestoreAnimation(View view) {
        // Stops a running press, so it does not play with the restore, which gets a set of its
        // own. A restore still running is cancelled, which puts the saved values back and clears
        // them, so there is nothing left to restore.
        this.animatorSet.cancel();
        this.animatorSet = new AnimatorSet();
        // With no saved values, for example on a second UP or after a skipped DOWN, nothing
        // animates and the new set stays empty.
        if (this.originalScaleX == null || this.originalScaleY == null || this.originalAlpha == null) {
            return;
        }

        this.animatorSet.setDuration(ANIM_DURATION_DEFAULT);

        // Runs from the full pressed value back to the saved one; a saved scale of 1.0 goes 0.94
        // to 1.0 and alpha 0.8 to 1.0 over 250 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{(this.originalScaleX.floatValue() * SCALE_MIN), (this.originalScaleX.floatValue() * 1.0f)});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{(this.originalScaleY.floatValue() * SCALE_MIN), (this.originalScaleY.floatValue() * 1.0f)});

        AnimatorSet.Builder play = this.animatorSet.play(scaleX);
        play.with(scaleY);
        if (this.alphaEnabled) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{(this.originalAlpha.floatValue() * ALPHA_MIN), (this.originalAlpha.floatValue() * 1.0f)});
            play.with(alphaAnimator);
        } else {
            Drawable foreground = view.getForeground();
            if (foreground != null) {
                // On the 0 to 255 drawable alpha scale, a saved alpha of 1.0 fades the foreground
                // from 51 to 0.
                ObjectAnimator alphaAnimator2 = ObjectAnimator.ofInt(foreground, "alpha", new int[]{(int) (this.originalAlpha.floatValue() * 51.0f), 0});
                play.with(alphaAnimator2);
            }
        }

        // Created once and then shared by every later restore set.
        if (this.animatorListener == null) {
            this.animatorListener = new AnimatorListenerAdapter() {
                // Writes the saved values back onto the animated view, then clears them. That view
                // is the same on every call: contentView with touch feedback, else this item.
                public final void onAnimationCancel(Animator animator) {
                    if (SingleBaseItem.this.originalScaleX != null && SingleBaseItem.this.originalScaleY != null && SingleBaseItem.this.originalAlpha != null) {

                        view.setScaleX(SingleBaseItem.this.originalScaleX.floatValue());
                        view.setScaleY(SingleBaseItem.this.originalScaleY.floatValue());
                        view.setAlpha(SingleBaseItem.this.originalAlpha.floatValue());

                        SingleBaseItem.this.originalScaleX = null;
                        SingleBaseItem.this.originalScaleY = null;
                        SingleBaseItem.this.originalAlpha = null;

                        SingleBaseItem.this.animatorSet.removeListener(SingleBaseItem.this.animatorListener);
                    }
                }

                // A restore that finishes already leaves the view at the saved values, so only the
                // saved values are cleared, which lets the next DOWN capture fresh ones.
                public final void onAnimationEnd(Animator animator) {
                    Float f = null;
                    SingleBaseItem.this.originalScaleX = f;
                    SingleBaseItem.this.originalScaleY = f;
                    SingleBaseItem.this.originalAlpha = f;

                    SingleBaseItem.this.animatorSet.removeListener(SingleBaseItem.this.animatorListener);
                }
            };
        }
        this.animatorSet.addListener(this.animatorListener);
        this.animatorSet.start();
    }

    /**
     * Both conditions must hold; otherwise the whole item is the touch target and the animated
     * view.
     */
    public final boolean isTouchFeedbackEnabled() {
        return device.DeviceUtil.useContentTouchArea(getContext()) && this.contentView != null;
    }

    /**
     * Only DOWN is filtered. Returning false for it makes this item decline the gesture, so the
     * rest of that gesture is not delivered here.
     */
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A press is only accepted on the content view or the summary text.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && isTouchFeedbackEnabled()) {
            if (isTouchInside(this.contentView, motionEvent) || isTouchInside(this.summaryTextView, motionEvent)) {
                return super.dispatchTouchEvent(motionEvent);
            }
            return false;
        }
        // Other actions, and every event while touch feedback is off, pass through unchanged.
        return super.dispatchTouchEvent(motionEvent);
    }

    public TextView getContentTextView() {
        return this.contentTextView;
    }

    public TextView getSummaryTextView() {
        return this.summaryTextView;
    }

    /**
     * Clickability is checked on the animated view but the enabled state on this item. Every path
     * ends in LinearLayout's handling, so clicks still work.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        View view;
        if (isTouchFeedbackEnabled()) {
            view = this.contentView;
        } else {
            view = this;
        }
        if (!view.isClickable() || !isEnabled()) {
            return super.onTouchEvent(motionEvent);
        }

        Log.d(HEY_SINGLE_BASE_ITEM_TAG, StringBuilderUtil.newBuilder("onTouchEvent action = ").append(motionEvent.getAction()).toString());

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // A DOWN while a press or restore is still running starts nothing.
            if (this.animatorSet.isRunning()) {
                return super.onTouchEvent(motionEvent);
            }

            // Saved values that are still present mean the last press is not yet restored; they
            // are kept so the restore aims at the first values.
            if (this.originalScaleX == null && this.originalScaleY == null && this.originalAlpha == null) {

                // The values are read from this item even when contentView is the view animated,
                // and the restore brings the animated view back to them.
                this.originalScaleX = getScaleX();
                this.originalScaleY = getScaleY();
                this.originalAlpha = getAlpha();

                // A fresh set, so earlier press and restore animators are not played again.
                this.animatorSet = new AnimatorSet();
                this.animatorSet.setDuration(ANIM_DURATION_LONG);

                // With saved values of 1.0, the view goes to scale 0.94 and alpha 0.8 over 200 ms.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{(this.originalScaleX.floatValue() * 1.0f), (this.originalScaleX.floatValue() * SCALE_MIN)});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{(this.originalScaleY.floatValue() * 1.0f), (this.originalScaleY.floatValue() * SCALE_MIN)});

                AnimatorSet.Builder play = this.animatorSet.play(scaleX);
                play.with(scaleY);

                if (this.alphaEnabled) {
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{(this.originalAlpha.floatValue() * 1.0f), (this.originalAlpha.floatValue() * ALPHA_MIN)});
                    play.with(alphaAnimator);
                } else {
                    Drawable foreground = view.getForeground();
                    if (foreground != null) {
                        // The foreground fades in from 0 instead; a saved alpha of 1.0 gives 51.
                        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofInt(foreground, "alpha", new int[]{0, (int) (this.originalAlpha.floatValue() * 51.0f)});
                        play.with(alphaAnimator2);
                    }
                }

                // No listener is attached to the press set, so its end keeps the saved values for
                // the restore.
                this.animatorSet.start();
            }
        } else if (MotionEvent.ACTION_CANCEL == motionEvent.getAction()) {
            // A cancelled gesture, such as one a parent takes over, animates back like a release.
            playRestoreAnimation(view);
        } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            // ACTION_UP (1). With windowSwitchFlag set, the restore is cancelled as it starts, so
            // the saved values are put back at once instead of animating.
            if (this.windowSwitchFlag) {
                playRestoreAnimation(view);
                this.animatorSet.cancel();
            } else {
                playRestoreAnimation(view);
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * The superclass is always updated. The texts change only when the value differs from the last
     * one seen: they dim to 0.4 when disabled and return to 1.0 when enabled, and any text not yet
     * bound is skipped.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (this.contentTextView != null) {
            this.contentTextView.setAlpha(enabled ? 1.0f : 0.4f);
        }
        if (this.summaryTextView != null) {
            this.summaryTextView.setAlpha(!enabled ? 0.4f : 1.0f);
        }
    }

    /**
     * Does nothing until summaryTextView is set, so text passed earlier is not kept.
     */
    public void setSummary(String str) {
        if (this.summaryTextView != null) {
            this.summaryTextView.setText(str);
        }
    }

    /**
     * Does nothing until contentTextView is set, so text passed earlier is not kept.
     */
    public void setTitle(String str) {
        if (this.contentTextView != null) {
            this.contentTextView.setText(str);
        }
    }

    /**
     * Read on the next ACTION_UP.
     */
    public void setWindowSwitchFlag(boolean windowSwitchFlag) {
        this.windowSwitchFlag = windowSwitchFlag;
    }
}
