/*
 * Draws progress as a round-capped arc whose sweep is sweepAngle times progress. setPercent
 * animates from the current progress to the requested value with a ValueAnimator that carries an
 * AnimatedValueListener and a CircleAnimationEndListener; the latter hides the arc once it reaches
 * 1. state is shared with that listener: setPercent sets 1 after starting a run, hide sets 2, and
 * the listener sets 2 after a full run or 0 otherwise. arcRect and center are only set in
 * onSizeChanged.
 */
package app.webui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import com.airbnb.lottie.AnimatedValueListener;
import com.lorberia.browser.R;

import app.log.AppLog;
import app.util.AppContextHolder;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CircleProgressBar extends ProgressView {
    public static final int defaultState;

    public float progress;
    public ValueAnimator animator;
    public int state;
    public float percent;
    public boolean antiAlias = true;
    public final Paint paint = new Paint();
    public final RectF arcRect = new RectF();
    public final Point center = new Point();
    /**
     * Start time for the 500 ms throttle in setPercent.
     */
    public long lastUpdateTime = System.currentTimeMillis();
    public int size;
    public float strokeWidth;
    public float startAngle;
    public float sweepAngle;
    public long duration;

    static {
        defaultState = 0;
    }

    public CircleProgressBar(Context context) {
        super(context, null, 0);
        // Default diameter of 233 dp, which onMeasure uses unless the parent gives an exact or
        // smaller size.
        this.size = AppUtils.dpToPx(context, 233.0f);
        TypedArray typedArray = getContext().obtainStyledAttributes(null, AppContextHolder.circleProgressBarAttrs);
        // Fallbacks when the style sets nothing: anti-aliasing on, stroke 6, start angle 0, a full
        // 360 sweep and a 1000 ms animation.
        this.antiAlias = typedArray.getBoolean(1, true);
        this.strokeWidth = typedArray.getDimension(3, 6.0f);
        this.startAngle = typedArray.getFloat(8, 0.0f);
        this.sweepAngle = typedArray.getFloat(9, 360.0f);
        this.duration = typedArray.getInt(0, 1000);
        typedArray.recycle();
        this.paint.setAntiAlias(this.antiAlias);
        this.paint.setColor(getContext().getColor(R.color.hey_bs_circle_progress_color));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void hide() {
        AppLog.debug("CircleProgressBar", "[hide] ");
        // If state is already 2, setPercent(1) only hides the view; otherwise it starts a run to 1
        // and sets state 1, which the next line replaces with 2.
        setPercent(1.0f);
        this.state = 2;
    }

    @Override
    public final void show() {
        setVisibility(View.VISIBLE);
        // Only visibility and progress change here; animator and state are left as they are.
        this.progress = 0.0f;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && valueAnimator.isStarted()) {
            valueAnimator.cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        canvas.save();
        // Example: sweepAngle 360 and progress 0.25 give a 90 degree arc.
        float sweep = this.sweepAngle * this.progress;
        // Start the arc at 12 o'clock.
        canvas.rotate(-90.0f, this.center.x, this.center.y);
        canvas.drawArc(this.arcRect, this.startAngle, sweep, false, this.paint);
        // save and restore keep the rotation from carrying into later drawing on this canvas.
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.size;
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST caps size at the offered space, EXACTLY takes the space as given, and
        // UNSPECIFIED keeps size; the superclass result is overwritten.
        if (widthMode == View.MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        } else if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        int height = this.size;
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        } else if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float stroke = this.strokeWidth;
        int contentWidth = (w - getPaddingLeft()) - getPaddingRight();
        float innerWidth = contentWidth - (stroke * 2);
        int contentHeight = (h - getPaddingTop()) - getPaddingBottom();
        // The stroke is taken off twice from both inner width and inner height before halving.
        // Example: 200 by 200 with no padding and stroke 6 gives an inner width of 188 and a
        // radius of 94.
        float radius = Math.min(innerWidth, contentHeight - (stroke * 2)) / 2;
        this.center.x = w / 2;
        this.center.y = h / 2;
        // The rectangle reaches half a stroke past the radius, so in the example above it runs
        // from 3 to 197, and the stroke's outer edge meets 0 and 200.
        this.arcRect.left = (this.center.x - radius) - (stroke / 2);
        this.arcRect.top = (this.center.y - radius) - (stroke / 2);
        this.arcRect.right = this.center.x + radius + (stroke / 2);
        this.arcRect.bottom = this.center.y + radius + (stroke / 2);
    }

    @Override
    public void setPercent(float percent) {
        // Repeating the same positive value within 500 ms is dropped. Example: 0.5 at 0 ms and
        // then 0.5 at 300 ms is ignored, but 0.6 at 300 ms or 0.5 at 600 ms runs.
        if (System.currentTimeMillis() - this.lastUpdateTime <= 500 && this.percent == percent && percent > 0.0f) {
            AppLog.warn("CircleProgressBar", "[setPercent] Interval is too short.");
            return;
        }
        // A finished bar asked for 1 again is hidden at once instead of animating.
        if (this.state == 2 && percent == 1.0f) {
            setVisibility(View.GONE);
            return;
        }
        this.lastUpdateTime = System.currentTimeMillis();
        // The unclamped request is stored, so 1.2 is kept as 1.2 while the animation targets 1.
        this.percent = percent;
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        if (percent > 1.0f) {
            percent = 1.0f;
        }
        float start = this.progress;
        long animDuration = this.duration;
        if (this.animator != null && this.animator.isStarted()) {
            ValueAnimator valueAnimator = this.animator;
            Intrinsics.checkNotNull(valueAnimator);
            // Cancelling fires the old run's end listener, which may set state to 0 or 2; state is
            // set back to 1 after the new run starts.
            valueAnimator.cancel();
        }
        this.animator = ValueAnimator.ofFloat(start, percent);
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 == null) {
            return;
        }
        valueAnimator2.setDuration(animDuration);
        valueAnimator2.addUpdateListener(new AnimatedValueListener(this, 2));
        valueAnimator2.addListener(new CircleAnimationEndListener(this));
        valueAnimator2.start();
        this.state = 1;
    }
}
