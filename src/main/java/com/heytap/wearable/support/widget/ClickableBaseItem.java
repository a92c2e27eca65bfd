/*
 * Abstract LinearLayout list item that shrinks and dims while pressed and animates back when the
 * touch ends or is cancelled. The constructor turns on clickability, sets the background, vertical
 * centering and padding values, and calls the subclass's initViews. It then registers a
 * ForegroundLayoutListener on the view tree observer. onTouchEvent saves the view's scale and
 * alpha on ACTION_DOWN and plays the press. playRestoreAnimation reverses it from those saved
 * values, and its shared listener clears them when the restore ends or is cancelled. animatorSet
 * and the three saved values are the state that the touch and restore paths share.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorberia.browser.R;

public abstract class ClickableBaseItem extends LinearLayout {
    /**
     * Press length in milliseconds; the restore uses ANIM_DURATON_DEFAULT, 250 ms.
     */
    private static final long ANIM_DURATON_200 = 200;
    private static final long ANIM_DURATON_DEFAULT = 250;
    /**
     * Factors applied to the saved values at the pressed end of both animations.
     */
    private static final float ANI_ALPHA_MIN = 0.8f;
    private static final float ANI_SCALE_MIN = 0.94f;
    private static final String HEY_SINGLE_BASE_ITEM_TAG = "HeySingleBaseItem";
    public static final int DEFAULT_MODE = 0;
    /**
     * Holds whichever set ran last, press or restore. Both paths put a new set here before adding
     * animators, and a DOWN is ignored while it is running.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Created on the first restore and reused after that. It is added to each restore set and
     * removes itself from the current set when that set ends or is cancelled.
     */
    public AnimatorListenerAdapter animatorListener;
    /**
     * When true the view's own alpha is animated; when false the foreground drawable's alpha is
     * animated instead, and only if a foreground exists.
     */
    public boolean alphaEnabled = true;
    public TextView contentTextView;

    public String label;
    public ForegroundLayoutListener layoutListener;
    /**
     * Scale and alpha captured on ACTION_DOWN. All three non-null means a press is waiting for its
     * restore; they are cleared together when the restore ends or is cancelled.
     */
    public Float originalAlpha;
    public Float originalScaleX;
    public Float originalScaleY;
    /**
     * When true, ACTION_UP snaps back to the saved values instead of animating.
     */
    public boolean windowSwitchFlag;

    public ClickableBaseItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setClickable(true);
        // 16 is Gravity.CENTER_VERTICAL.
        setGravity(16);
        setBackgroundResource(R.drawable.hey_base_item_bg);
        Resources resources = context.getResources();

        // Vertical padding is zero and horizontal padding comes from dimension resources; these
        // are only applied when bindViews runs.
        this.mPaddingTop = 0;
        this.mPaddingBottom = 0;
        this.mPaddingLeft = resources.getDimensionPixelSize(R.dimen.hey_listitem_widget_padding_left);
        this.mPaddingRight = resources.getDimensionPixelSize(R.dimen.hey_listitem_padding_right);

        // Runs the subclass's setup inside this constructor, so subclass fields with initializers
        // still hold their default values here.
        initViews(context);
        // Built with mode 1 and registered, so it is called on every global layout pass.
        this.layoutListener = new ForegroundLayoutListener(this, 1);
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    public abstract void initViews(Context context);

    /**
     * Looks up tv_content in this item's hierarchy, so the layout must be inflated first, then
     * applies the padding stored by the constructor.
     */
    public void bindViews(Context context) {
        this.contentTextView = (TextView) findViewById(R.id.tv_content);
        setPadding(this.mPaddingLeft, this.mPaddingTop, this.mPaddingRight, this.mPaddingBottom);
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
        // With no saved values, for example on a second UP or after a DOWN that was skipped, the
        // view stays as it is and the new set stays empty.
        if (this.originalScaleX == null || this.originalScaleY == null || this.originalAlpha == null) {
            return;
        }
        this.animatorSet.setDuration(ANIM_DURATON_DEFAULT);

        // Runs from the full pressed value back to the saved one, not from the view's current
        // value; a saved scale of 1.0 goes 0.94 to 1.0 and alpha 0.8 to 1.0 over 250 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{(this.originalScaleX.floatValue() * ANI_SCALE_MIN), (this.originalScaleX.floatValue() * 1.0f)});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{(this.originalScaleY.floatValue() * ANI_SCALE_MIN), (this.originalScaleY.floatValue() * 1.0f)});

        AnimatorSet.Builder play = this.animatorSet.play(scaleX);
        play.with(scaleY);
        if (this.alphaEnabled) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{(this.originalAlpha.floatValue() * ANI_ALPHA_MIN), (this.originalAlpha.floatValue() * 1.0f)});
            play.with(alphaAnimator);
        } else {
            Drawable foreground = view.getForeground();
            if (foreground != null) {
                // Foreground alpha uses the 0 to 255 drawable scale; a saved alpha of 1.0 fades
                // from 51 back to 0.
                ObjectAnimator alphaAnimator2 = ObjectAnimator.ofInt(foreground, "alpha", new int[]{(int) (this.originalAlpha.floatValue() * 51.0f), 0});
                play.with(alphaAnimator2);
            }
        }
        // Built once, then shared by every later restore set.
        if (this.animatorListener == null) {
            this.animatorListener = new AnimatorListenerAdapter() {
                // Writes the saved values straight onto this item and clears them; the null check
                // makes a repeated cancel do nothing.
                public final void onAnimationCancel(Animator animator) {
                    if (ClickableBaseItem.this.originalScaleX != null && ClickableBaseItem.this.originalScaleY != null && ClickableBaseItem.this.originalAlpha != null) {

                        ClickableBaseItem.this.setScaleX(ClickableBaseItem.this.originalScaleX.floatValue());
                        ClickableBaseItem.this.setScaleY(ClickableBaseItem.this.originalScaleY.floatValue());
                        ClickableBaseItem.this.setAlpha(ClickableBaseItem.this.originalAlpha.floatValue());

                        ClickableBaseItem.this.originalScaleX = null;
                        ClickableBaseItem.this.originalScaleY = null;
                        ClickableBaseItem.this.originalAlpha = null;
                        ClickableBaseItem.this.animatorSet.removeListener(ClickableBaseItem.this.animatorListener);
                    }
                }

                // A restore that runs to its end already leaves the view at the saved values, so
                // only the saved values are cleared, which lets the next DOWN capture fresh ones.
                public final void onAnimationEnd(Animator animator) {
                    Float f = null;
                    ClickableBaseItem.this.originalScaleX = f;
                    ClickableBaseItem.this.originalScaleY = f;
                    ClickableBaseItem.this.originalAlpha = f;
                    ClickableBaseItem.this.animatorSet.removeListener(ClickableBaseItem.this.animatorListener);
                }
            };
        }
        this.animatorSet.addListener(this.animatorListener);
        this.animatorSet.start();
    }

    public TextView getContentTextView() {
        return this.contentTextView;
    }

    /**
     * Every path ends in LinearLayout's handling, so clicks and the pressed state work as usual
     * alongside the animation.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Unclickable or disabled items get no animation.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(motionEvent);
        }

        Log.d(HEY_SINGLE_BASE_ITEM_TAG, StringBuilderUtil.newBuilder("onTouchEvent action = ").append(motionEvent.getAction()).toString());

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // A DOWN while a press or restore is still running starts nothing, so a quick tap
            // during a restore shows no new press.
            if (this.animatorSet.isRunning()) {
                return super.onTouchEvent(motionEvent);
            }
            // Saved values that are still present mean the last press has not been restored; they
            // are not overwritten, so the restore still aims at the first values.
            if (this.originalScaleX == null && this.originalScaleY == null && this.originalAlpha == null) {

                this.originalScaleX = getScaleX();
                this.originalScaleY = getScaleY();
                this.originalAlpha = getAlpha();

                // A fresh set, so earlier press and restore animators are not played again.
                this.animatorSet = new AnimatorSet();
                this.animatorSet.setDuration(ANIM_DURATON_200);

                // With a saved scale of 1.0 and alpha of 1.0, the view goes to scale 0.94 and
                // alpha 0.8 over 200 ms.
                ObjectAnimator xAnimator = ObjectAnimator.ofFloat(this, "scaleX", new float[]{(this.originalScaleX.floatValue() * 1.0f), (this.originalScaleX.floatValue() * ANI_SCALE_MIN)});
                ObjectAnimator yAnimator = ObjectAnimator.ofFloat(this, "scaleY", new float[]{(this.originalScaleY.floatValue() * 1.0f), (this.originalScaleY.floatValue() * ANI_SCALE_MIN)});

                AnimatorSet.Builder play = this.animatorSet.play(xAnimator);
                play.with(yAnimator);

                if (this.alphaEnabled) {
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{(this.originalAlpha.floatValue() * 1.0f), (this.originalAlpha.floatValue() * ANI_ALPHA_MIN)});
                    play.with(alphaAnimator);
                } else {
                    Drawable foreground = getForeground();
                    if (foreground != null) {
                        // Without alpha animation the foreground fades in instead; a saved alpha
                        // of 1.0 gives 0 to 51.
                        ObjectAnimator alphaInt = ObjectAnimator.ofInt(foreground, "alpha", new int[]{0, (int) (this.originalAlpha.floatValue() * 51.0f)});
                        play.with(alphaInt);
                    }
                }
                // No listener is attached to the press set, so its end keeps the saved values for
                // the restore.
                this.animatorSet.start();
            }
        } else if (MotionEvent.ACTION_CANCEL == motionEvent.getAction()) {
            // A cancelled gesture, such as one a parent takes over, animates back the same way as
            // a release.
            playRestoreAnimation(this);
        } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            // ACTION_UP (1). With windowSwitchFlag set, the restore is cancelled as it starts, so
            // the saved values are put back at once instead of animating.
            if (this.windowSwitchFlag) {
                playRestoreAnimation(this);
                this.animatorSet.cancel();
            } else {
                playRestoreAnimation(this);
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Read on the next ACTION_UP.
     */
    public void setWindowSwitchFlag(boolean windowSwitchFlag) {
        this.windowSwitchFlag = windowSwitchFlag;
    }
}
