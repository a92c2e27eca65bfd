/*
 * Draws a loading drawable that fades in, grows and spins, driven by one AnimatorSet built in the
 * constructor. Each animator writes a float through a @Keep setter, which stores it and calls
 * invalidate. onDraw then applies the three values as canvas scale, canvas rotation and drawable
 * alpha around the centre of loadingViewRectf. Visibility changes start or end the set, and
 * detaching from the window ends it. The drawable and the rectangle can be replaced at any time
 * and are read only on the next draw.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.Keep;

import com.lorberia.browser.R;

public class HeyLoaddingView extends View {
    public Drawable drawable;
    /**
     * Scale and alpha start at 0, so until the set runs onDraw scales the drawable to nothing and
     * draws it fully transparent.
     */
    public float loadingScale;
    public float loadingAlpha;
    public float loadingRotation;
    public AnimatorSet loadAnimatorSet;
    public RectF loadingViewRectf;

    public HeyLoaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The three entry animators share this one curve, while the rotation uses a linear
        // interpolator so the spin keeps a constant speed.
        PathInterpolator pathInterpolator = new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f);
        loadAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(this, "circleScale", new float[]{1.0f, 0.0f});
        scaleAnimator.setInterpolator(pathInterpolator);
        scaleAnimator.setDuration(433);
        ObjectAnimator loadingScaleAnimator = ObjectAnimator.ofFloat(this, "loadingScale", new float[]{0.5f, 1.0f});
        loadingScaleAnimator.setInterpolator(pathInterpolator);
        loadingScaleAnimator.setDuration(550);
        ObjectAnimator loadingAlphaAnimator = ObjectAnimator.ofFloat(this, "loadingAlpha", new float[]{0.0f, 1.0f});
        loadingAlphaAnimator.setInterpolator(pathInterpolator);
        loadingAlphaAnimator.setDuration(550);
        ObjectAnimator loadingRotationAnimator = ObjectAnimator.ofFloat(this, "loadingRotation", new float[]{0.0f, 360.0f});
        // -1 is ValueAnimator.INFINITE, so the spin loops every 800 ms and the set never finishes
        // by itself; only end() stops it.
        loadingRotationAnimator.setRepeatCount(-1);
        loadingRotationAnimator.setDuration(800);
        loadingRotationAnimator.setInterpolator(new LinearInterpolator());
        // play().with() starts all four animators together, so the fade and growth end at 550 ms
        // while the rotation keeps going.
        loadAnimatorSet.play(scaleAnimator).with(loadingAlphaAnimator).with(loadingScaleAnimator).with(loadingRotationAnimator);
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.hey_press_state_list));
        // By default the drawable fills a square from the view's origin whose side is the
        // loading-view size dimension; setOuterCircleRectF replaces this square.
        loadingViewRectf = new RectF(0.0f, 0.0f, context.getResources().getDimension(R.dimen.hey_title_loadding_view_size), context.getResources().getDimension(R.dimen.hey_title_loadding_view_size));

    }

    public void setOuterCircleRectF(RectF rect) {
        loadingViewRectf = rect;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Keep
    public float getLoadingAlpha() {
        return loadingAlpha;
    }

    @Keep
    public void setLoadingAlpha(float loadingAlpha) {
        this.loadingAlpha = loadingAlpha;
        invalidate();
    }

    @Keep
    public float getLoadingRotation() {
        return loadingRotation;
    }

    @Keep
    public void setLoadingRotation(float loadingRotation) {
        this.loadingRotation = loadingRotation;
        invalidate();
    }

    @Keep
    public float getLoadingScale() {
        return loadingScale;
    }

    @Keep
    public void setLoadingScale(float loadingScale) {
        this.loadingScale = loadingScale;
        invalidate();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE matches neither branch, so a running set keeps running while the view is
        // hidden; it is ended only on GONE.
        if (visibility == GONE) {
            if (loadAnimatorSet != null && loadAnimatorSet.isRunning()) {
                loadAnimatorSet.end();
            }
        } else if (visibility == VISIBLE && !loadAnimatorSet.isRunning()) {
            loadAnimatorSet.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadAnimatorSet != null && loadAnimatorSet.isRunning()) {
            loadAnimatorSet.end();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        // Flag value 3 is Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG, which smooths the
        // edges of the scaled and rotated drawable.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        // Scale and rotation both pivot on the rectangle's centre, so the drawable grows and spins
        // in place; restore() undoes both transforms and the draw filter.
        canvas.scale(loadingScale, loadingScale, loadingViewRectf.centerX(), loadingViewRectf.centerY());
        canvas.rotate(loadingRotation, loadingViewRectf.centerX(), loadingViewRectf.centerY());
        if (drawable != null) {
            drawable.setBounds((int) loadingViewRectf.left, (int) loadingViewRectf.top, (int) loadingViewRectf.right, (int) loadingViewRectf.bottom);
            // Maps the 0..1 animated value to the drawable's 0..255 range, e.g. 0.5 becomes 127
            // after truncation.
            drawable.setAlpha((int) (loadingAlpha * 255.0f));
            drawable.draw(canvas);
        }
        canvas.restore();
    }
}
