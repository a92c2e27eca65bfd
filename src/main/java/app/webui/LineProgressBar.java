/*
 * Draws a horizontal bar whose filled width is progress times the view width. setPercent drops
 * repeated values, passes the rest to setProgress, and sets state 2 for values outside 0 to 0.94.
 * setProgress uses the value only to choose between creeping toward 0.95 and finishing, which
 * fills to 1 while fading out; LineAnimationEndListener then hides and resets the bar.
 * updateListener and animatorListener are built once and reused by every animator, and the static
 * durations are rescaled by each onSizeChanged.
 */
package app.webui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.AnimatedValueListener;

import app.log.AppLog;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LineProgressBar extends ProgressView {

    public Animator animator;
    public int state;

    public final LineAnimationEndListener animatorListener;

    public final AnimatedValueListener updateListener;
    /**
     * Static: onSizeChanged on any instance changes these durations for all instances.
     */
    public static int finishDuration = 450;
    public static int barDuration = 8000;

    public long lastUpdateTime = System.currentTimeMillis();

    public Paint paint = new Paint();
    /**
     * Default color until setColor is called.
     */
    public int color = Color.parseColor("#1F8AFD");
    public float progress = 0.0f;
    public float percent = 0.0f;
    public int width = 0;
    /**
     * Height in pixels used when the parent gives an AT_MOST height.
     */
    public int height;

    public LineProgressBar(Context context) {
        super(context, null, 0);
        Paint paint = this.paint;
        if (paint != null) {
            paint.setAntiAlias(true);
            paint.setColor(this.color);
            paint.setDither(true);
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }
        this.width = context.getResources().getDisplayMetrics().widthPixels;
        this.height = AppUtils.dpToPx(context, 4.0f);
        this.updateListener = new AnimatedValueListener(this, 3);
        this.animatorListener = new LineAnimationEndListener(this);
    }

    public final void setColor(int color) {
        this.color = color;
        Paint paint = this.paint;
        if (paint == null) {
            return;
        }
        paint.setColor(color);
    }

    public final void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it can't parse.
        setColor(Color.parseColor(color));
    }

    private final void setProgress(float value) {
        boolean isFinished = false;
        AppLog.debug("LineProgressBar", "[setProgress] progress:" + value + " , tag:" + this.state);
        // A finished bar asked for 1 again is hidden at once.
        if (this.state == 2 && value == 1.0f) {
            setVisibility(View.GONE);
            return;
        }
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        // In state 2, every value except 1.0 is ignored while the finishing run shows; once it has
        // ended and reset the bar to 0, a new load animates again.
        if (this.state == 2 && this.progress != 0.0f) {
            return;
        }
        // Values from 0.95 through 1 finish the bar; every other value, including ones above 1 or
        // below 0, creeps toward 0.95.
        if (0.95f <= value && value <= 1.0f) {
            isFinished = true;
        }
        AppLog.debug("LineProgressBar", "[startAnim] isFinished:" + isFinished);
        // Until loading finishes the bar only creeps up to 95%.
        float endValue = isFinished ? 1.0f : 0.95f;
        ValueAnimator leadAnimator = null;
        if (this.animator != null && this.animator.isStarted()) {
            Animator animator = this.animator;
            Intrinsics.checkNotNull(animator);
            animator.cancel();
        }
        float current = this.progress;
        // Keeps progress nonzero once a run starts, so the state-2 check above treats the bar as
        // running rather than reset.
        this.progress = current == 0.0f ? 1.0E-8f : current;
        setAlpha(1.0f);
        if (!isFinished) {
            // The requested value is not the target, since every creeping run goes to 0.95.
            // Example: from progress 0.2 with barDuration 8000, the run takes (1 - 0.2 - 0.05) *
            // 8000 = 6000 ms.
            ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(this.progress, endValue);
            float remaining = (1.0f - this.progress) - 0.05f;
            valueAnimatorOfFloat.setInterpolator(new LinearInterpolator());
            valueAnimatorOfFloat.setDuration((long) (remaining * barDuration));
            valueAnimatorOfFloat.addUpdateListener(this.updateListener);
            valueAnimatorOfFloat.start();
            this.animator = valueAnimatorOfFloat;
        } else {
            if (this.progress < 0.95d) {
                ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(this.progress, 0.95f);
                float remaining = (1.0f - this.progress) - 0.05f;
                valueAnimatorOfFloat2.setInterpolator(new LinearInterpolator());
                valueAnimatorOfFloat2.setDuration((long) (remaining * finishDuration));
                // This DecelerateInterpolator replaces the linear one, since only the last one set
                // applies. Example: from progress 0.5 with finishDuration 450, the lead-in takes
                // 0.45 * 450 = 202 ms.
                valueAnimatorOfFloat2.setInterpolator(new DecelerateInterpolator());
                valueAnimatorOfFloat2.addUpdateListener(this.updateListener);
                leadAnimator = valueAnimatorOfFloat2;
            }
            // Fade out while filling the last 5%.
            ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
            objectAnimatorOfFloat.setDuration(630L);
            ValueAnimator valueAnimatorOfFloat3 = ValueAnimator.ofFloat(0.95f, 1.0f);
            valueAnimatorOfFloat3.setDuration(500L);
            valueAnimatorOfFloat3.addUpdateListener(this.updateListener);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(objectAnimatorOfFloat, valueAnimatorOfFloat3);
            if (leadAnimator != null) {
                AnimatorSet animatorSet3 = new AnimatorSet();
                // The fill and the fade start only after the lead-in ends; the set ends with the
                // 630 ms fade, the longer of the pair.
                animatorSet3.play(animatorSet2).after(leadAnimator);
                animatorSet2 = animatorSet3;
            }
            // The end listener sits on the whole set, so it runs once, after the last animator.
            animatorSet2.addListener(this.animatorListener);
            animatorSet2.start();
            this.animator = animatorSet2;
        }
        // Set last, after any cancel above has already fired the old run's end listener.
        this.state = 1;
    }

    @Override
    public final void hide() {
        AppLog.debug("LineProgressBar", "[hide] ");
        // If the bar is already in state 2, setPercent(1) hides it; otherwise a finishing run
        // starts and state ends up 2.
        setPercent(1.0f);
        this.state = 2;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Example: progress 0.5 in a 1080 px wide view fills 540 px.
        float right = this.progress * getWidth();
        Paint paint = this.paint;
        Intrinsics.checkNotNull(paint);
        // This rectangle is the whole drawing, because onDraw is empty.
        canvas.drawRect(0.0f, 0.0f, right, getHeight(), paint);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Animator animator = this.animator;
        if (animator != null && animator.isStarted()) {
            animator.cancel();
            // Cancelling fires the end listener, which may hide and reset the bar before the field
            // is cleared.
            this.animator = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and UNSPECIFIED use the given sizes unchanged.
        if (widthMode == View.MeasureSpec.AT_MOST) {
            // An AT_MOST width is capped at the screen width, and an AT_MOST height becomes the
            // fixed 4 dp height.
            widthSize = Math.min(widthSize, getContext().getResources().getDisplayMetrics().widthPixels);
        }
        if (heightMode == View.MeasureSpec.AT_MOST) {
            heightSize = this.height;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = getMeasuredWidth();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Narrower bars animate proportionally faster.
        if (this.width >= screenWidth) {
            finishDuration = 450;
            barDuration = 8000;
        } else {
            float ratio = (float) this.width / screenWidth;
            // Example: a 540 px bar on a 1080 px screen gives a ratio of 0.5, so barDuration 4000
            // and finishDuration 225.
            barDuration = (int) (8000 * ratio);
            finishDuration = (int) (450 * ratio);
        }
    }

    @Override
    public void setPercent(float newProgress) {
        boolean inProgress = false;
        AppLog.debug("LineProgressBar", "[setPercent] newProgress:" + newProgress);
        // Only a repeat of the same positive value within 500 ms is dropped.
        if (System.currentTimeMillis() - this.lastUpdateTime <= 500 && this.percent == newProgress && newProgress > 0.0f) {
            AppLog.warn("LineProgressBar", "[setPercent] Interval is too short.");
            return;
        }
        this.lastUpdateTime = System.currentTimeMillis();
        this.percent = newProgress;
        // Example: 0.94 only animates; 1 starts the finishing run and then sets state 2, so later
        // values other than 1 are ignored until the end listener resets progress to 0.
        if (0.0f <= newProgress && newProgress <= 0.94f) {
            inProgress = true;
        }
        if (inProgress) {
            setProgress(newProgress);
        } else {
            setProgress(newProgress);
            this.state = 2;
        }
    }
}
