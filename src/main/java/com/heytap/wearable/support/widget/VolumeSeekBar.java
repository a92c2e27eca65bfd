/*
 * Volume slider that draws a rounded background with a rotating wave bitmap clipped to it and
 * placed by progress. Progress changes through horizontal drags and through scroll wheel or rotary
 * crown events. The constructor reads the image and sizes from resources, starts a wave rotation
 * that repeats forever and installs its own change listener. SeekBar never holds that listener: it
 * is kept in seekListener, and the setters, drag code and touch handler call it directly.
 * Detaching stops the vibrator thread and both animators and drops the bitmap.
 */
package com.heytap.wearable.support.widget;

import util.StringBuilderUtil;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.LogViewUtils;

import com.lorberia.browser.R;

public class VolumeSeekBar extends SeekBar {
    /**
     * SRC_ATOP keeps only the wave pixels that fall on the background already drawn in the same
     * layer.
     */
    public static final PorterDuffXfermode srcAtopXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    public static final PathInterpolator standardInterpolator = new PathInterpolator(0.2f, 0.0f, 0.2f, 1.0f);
    public AnimatedVectorDrawable waveDrawable;
    public boolean disabled = false;
    /**
     * Progress fraction from 0 to 1, captured at touch down; handleDrag adds the drag distance to
     * it.
     */
    public float downFraction;
    public Handler handler = new Handler();
    /**
     * Floor for crown input: when it is above 0, a crown step landing at or below it stops at it.
     */
    public int heyMin;
    public int lastProgress;
    public int trackTouch = -1;
    public boolean userDragging;
    public ImageView volumeImage;
    public CrownVibrator crownVibrator;
    public int accumulatedScroll;
    public int bgHeight;
    public int bgRadius;
    public int bgWidth;
    /**
     * Number of crown steps across the whole range. Each step moves getMax() / crownMax in integer
     * division, so max 100 with 60 gives a step of 1, and a crownMax above max gives a step of 0.
     */
    public int crownMax = 60;
    public int fastWaveDuration;
    public int maxThumbOffset;
    public int minThumbOffset;
    public OnSeekBarChangeListener seekListener;
    public float scrollFactor;

    public RectF waveRect = new RectF();
    public Paint wavePaint;
    public Bitmap waveBitmap;
    public int waveHalfSize;
    public int waveDuration;
    /**
     * Angle in degrees that onDraw applies with canvas.rotate around the wave's center.
     */
    public float waveRotation;
    /**
     * scrollRunnable is removed and re-posted 500 ms after each crown event, so it runs once crown
     * input pauses.
     */
    public VolumeSeekBarTask waveRunnable = new VolumeSeekBarTask(this, 0);
    public VolumeSeekBarTask scrollRunnable = new VolumeSeekBarTask(this, 1);
    public ValueAnimator waveAnimator;
    public ValueAnimator thumbAnimator;
    /**
     * 0 means no drag is under way: handleDrag records the first x here, and up and cancel clear
     * it.
     */
    public float touchStartX;
    /**
     * The top band starts at (max / 3) * 2; with max 100, 100 / 3 is 33, so it covers 66 and up.
     */
    public final boolean isHighLevel(int progress) {
        return progress >= (getMax() / 3) * 2;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (seekListener != null) {
            seekListener.onProgressChanged(this, progress, false);
        }
    }

    @Override
    public final void setProgress(int progress, boolean fromUser) {
        super.setProgress(progress, fromUser);
        if (seekListener != null) {
            seekListener.onProgressChanged(this, progress, false);
        }
    }

    public void setHeyOnSeekBarChangeListener(ItemStateCallback itemStateCallback) {
    }

    public int getMinHeight() {
        return super.getMinHeight();
    }

    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    public void setHeyMin(int heyMin) {
        this.heyMin = heyMin;
    }

    public VolumeSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, -1);
        Drawable drawable = getResources().getDrawable(R.drawable.hey_volume_wave, null);
        // A bitmap resource is used as it is; any other drawable, such as a vector, is drawn once
        // into a new ARGB_8888 bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            this.waveBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            this.waveBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(waveBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        this.waveHalfSize = getResources().getDimensionPixelSize(R.dimen.hey_volume_wave_size) / 2;
        this.waveDuration = getResources().getInteger(R.integer.hey_valume_wave_duration);
        this.fastWaveDuration = getResources().getInteger(R.integer.hey_fast_valume_wave_duration);
        this.bgWidth = getResources().getDimensionPixelSize(R.dimen.hey_seekbar_bg_width);
        this.bgHeight = getResources().getDimensionPixelSize(R.dimen.hey_seekbar_bg_height);
        this.bgRadius = getResources().getDimensionPixelSize(R.dimen.hey_volume_background_radius);
        this.minThumbOffset = this.bgHeight;
        this.maxThumbOffset = this.minThumbOffset + 16;
        startWaveAnimation(waveDuration);
        this.wavePaint = new Paint();
        this.wavePaint.setFilterBitmap(true);
        this.wavePaint.setAntiAlias(true);
        this.wavePaint.setColor(getResources().getColor(R.color.default_background_color, null));
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        getContext();
        // Scaled factor that turns a scroll axis value into the units summed in accumulatedScroll.
        this.scrollFactor = viewConfiguration.getScaledVerticalScrollFactor();
        this.crownVibrator = new CrownVibrator(getContext());
        this.lastProgress = getProgress();
        // This call goes to the override below, so the listener becomes seekListener and SeekBar's
        // own listener slot stays unset.
        setOnSeekBarChangeListener(new VolumeSeekBarChangeListener(this));
    }

    public static void releaseTrack(VolumeSeekBar volumeSeekBar) {
        volumeSeekBar.setTrackTouch(-1);
    }

    public static void grabTrack(VolumeSeekBar volumeSeekBar) {
        volumeSeekBar.setTrackTouch(0);
    }

    private synchronized void setTrackTouch(int trackTouch) {
        this.trackTouch = trackTouch;
    }

    public final boolean isLowLevel(int progress) {
        return progress > 0 && progress < getMax() / 3;
    }

    public final boolean isMidLevel(int progress) {
        return progress >= getMax() / 3 && progress < (getMax() / 3) * 2;
    }

    // Mode 1 restarts a running animation; any other mode lets a running one finish.
    public final void animateThumb(int mode, boolean expand) {
        if (this.thumbAnimator != null) {
            if (mode == 1) {
                ValueAnimator valueAnimator = this.thumbAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                    this.thumbAnimator.removeAllListeners();
                    this.thumbAnimator.removeAllUpdateListeners();
                    this.thumbAnimator = null;
                }
            } else if (this.thumbAnimator.isRunning()) {
                // Crown input calls with mode 2 on every event, so a running expansion is left to
                // finish instead of restarting.
                return;
            }
        }
        int height;
        int target;
        if (expand) {
            height = this.minThumbOffset;
        } else {
            height = this.maxThumbOffset;
        }
        if (expand) {
            target = this.maxThumbOffset;
        } else {
            target = this.minThumbOffset;
        }
        int start = height;
        height = bgHeight;
        long duration = 300;
        // Continue from the current height, shortening the duration to the remaining distance.
        if (height != start) {
            // The divisor is the 16 px thumb range. With min 20 and max 36, collapsing while
            // bgHeight is 28 animates 28 to 20 over 8 / 16 × 300 = 150 ms. Expanding while
            // bgHeight is 20 keeps the full 300 ms.
            duration = (long) (((float) Math.abs(height - target)) * 1.0f / ((float) (maxThumbOffset - minThumbOffset)) * 300.0f);
            start = height;
        }
        this.thumbAnimator = ValueAnimator.ofInt(new int[]{start, target});
        this.thumbAnimator.addUpdateListener(new com.airbnb.lottie.AnimatedValueListener(this, 1));
        this.thumbAnimator.addListener(new VolumeAnimatorListener(this, expand));
        this.thumbAnimator.setDuration(duration);
        this.thumbAnimator.setInterpolator(standardInterpolator);
        this.thumbAnimator.start();
    }

    /**
     * Replaces any running wave animator with one that runs from 0 to 1 linearly and never ends:
     * repeat count -1 is INFINITE and mode 1 is RESTART.
     */
    public final void startWaveAnimation(int duration) {
        ValueAnimator valueAnimator = this.waveAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.waveAnimator.removeAllListeners();
            this.waveAnimator.removeAllUpdateListeners();
            this.waveAnimator = null;
        }
        float rotation = this.waveRotation;
        this.waveAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.waveAnimator.setInterpolator(new LinearInterpolator());
        this.waveAnimator.setRepeatMode(1);
        this.waveAnimator.setRepeatCount(-1);
        this.waveAnimator.setDuration((long) duration);
        this.waveAnimator.addUpdateListener(new RotationUpdateListener(this, rotation));
        this.waveAnimator.start();
    }

    public synchronized int getCrownMax() {
        return this.crownMax;
    }

    public synchronized void setCrownMax(int crownMax) {
        this.crownMax = crownMax;
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        postInvalidate();
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.seekListener = onSeekBarChangeListener;
    }

    public boolean getDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Maps horizontal movement to progress: downFraction plus dx / bgWidth, clamped to 0..1,
     * scaled over min..max and rounded. With min 0, max 100, bgWidth 200, downFraction 0.5 and x
     * 50 px right of the start, 0.5 + 0.25 = 0.75 gives 75.
     */
    public final void handleDrag(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        motionEvent.getY();
        // The first move after touch down sets the start point, so that event gives back the
        // touch-down progress.
        if (this.touchStartX == 0.0f) {
            this.touchStartX = x;
        }
        float fraction = ((x - this.touchStartX) / ((float) this.bgWidth)) + this.downFraction;
        if (fraction >= 1.0f) {
            fraction = 1.0f;
        }
        if (fraction <= 0.0f) {
            fraction = 0.0f;
        }
        int round = Math.round((fraction * ((float) (getMax() - getMin()))) + ((float) getMin()));
        // Calls SeekBar's setter directly, skipping this class's override that would report
        // fromUser false, and then reports true itself.
        super.setProgress(round, false);
        if (this.seekListener != null) {
            this.seekListener.onProgressChanged(this, round, true);
        }
    }

    public final synchronized void onDraw(Canvas canvas) {
        if (this.waveBitmap == null) {
            Log.e("VolumeSeekBar", "error --- wave bitmap is null");
            return;
        }
        // An offscreen layer (flags 31 is ALL_SAVE_FLAG) makes SRC_ATOP blend only with the
        // background drawn here, not with whatever lies under the view.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null, 31);
        int width = (getWidth() - this.bgWidth) / 2;
        int height = (getHeight() - this.bgHeight) / 2;
        this.waveRect.set((float) width, (float) height, (float) (width + this.bgWidth), (float) (height + this.bgHeight));
        canvas.drawRoundRect(this.waveRect, (float) bgRadius, (float) bgRadius, this.wavePaint);
        // The wave bitmap is only drawn where the rounded background already is.
        this.wavePaint.setXfermode(srcAtopXfermode);
        canvas.save();
        // Wave anchor x is progress / max of (width + 16), or 0 when max is 0; width 200, progress
        // 50 and max 100 give 108.
        int max = getMax() != 0 ? (int) ((1.0f * ((float) getProgress())) / ((float) getMax()) * ((float) (getWidth() + 16))) : 0;
        // The bitmap is drawn at minus waveHalfSize, so its center and rotation pivot sit at
        // anchor minus waveHalfSize and its right edge sits at the anchor. With anchor 108 and
        // half size 40, the center is at 68, at mid height.
        canvas.translate((((float)max + 0f) - ((float) waveHalfSize)), (1.0f * ((float) getHeight())) / 2.0f);
        canvas.rotate(waveRotation);
        canvas.drawBitmap(this.waveBitmap, (float) (-this.waveHalfSize), (float) (-this.waveHalfSize), this.wavePaint);
        canvas.restore();
        // Cleared because the next frame draws the background first into an empty layer, where
        // SRC_ATOP would draw nothing.
        this.wavePaint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CrownVibrator crownVibrator = this.crownVibrator;
        if (crownVibrator != null) {
            HandlerThread handlerThread = crownVibrator.vibrateThread;
            if (handlerThread != null) {
                // quitSafely lets messages that are already due run, then stops the thread.
                handlerThread.quitSafely();
                crownVibrator.vibrateThread = null;
            }
        }
        // Only the constructor loads the bitmap, so after detach onDraw logs and draws nothing.
        // Only the bitmap the constructor drew is recycled: a BitmapDrawable's bitmap is the
        // resources' immutable copy that other views share.
        if (this.waveBitmap != null) {
            if (this.waveBitmap.isMutable() && !this.waveBitmap.isRecycled()) {
                this.waveBitmap.recycle();
            }
            this.waveBitmap = null;
        }
        ValueAnimator valueAnimator = this.thumbAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.thumbAnimator.removeAllListeners();
            this.thumbAnimator.removeAllUpdateListeners();
            this.thumbAnimator = null;
        }
        valueAnimator = this.waveAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.waveAnimator.removeAllListeners();
            this.waveAnimator.removeAllUpdateListeners();
            this.waveAnimator = null;
        }
    }

    // Handles scroll wheel and rotary crown input.
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        float scroll;
        // Source 2 is SOURCE_CLASS_POINTER, read on AXIS_VSCROLL (9), and 4194304 is
        // SOURCE_ROTARY_ENCODER, read on AXIS_SCROLL (26). Both values are negated, so a negative
        // raw value raises progress; any other source gives 0.
        if (motionEvent.isFromSource(2)) {
            scroll = -motionEvent.getAxisValue(9);
        } else if (!motionEvent.isFromSource(4194304)) {
            scroll = 0.0f;
        } else {
            scroll = -motionEvent.getAxisValue(26);
        }
        // The progress stays put when scrolling down at heyMin, scrolling up at max, or scrolling
        // 0 at either end. The 500 ms timer and the thumb expansion are still refreshed, and the
        // event is consumed.
        if ((getProgress() == this.heyMin && scroll <= 0.0f) || (getProgress() == getMax() && scroll >= 0.0f)) {
            this.handler.removeCallbacks(this.scrollRunnable);
            this.handler.postDelayed(this.scrollRunnable, 500);
            animateThumb(2, true);
            return true;
        }
        int delta = Math.round(scroll * this.scrollFactor);
        // |accumulatedScroll| must reach 20 before a step is taken; scrollFactor 64 and scroll 0.5
        // add 32, which gives steps 1.
        int steps = (this.accumulatedScroll += delta) / 20;
        int progress = getProgress();
        if (steps != 0) {
            // Only the sign is used, so one event moves a single step whatever its size, and the
            // reset below discards the excess.
            int direction = steps / Math.abs(steps);
            int target = (getMax() / this.crownMax) * direction + progress;
            // A target above max, or within one step of it, becomes max: with max 100 and crownMax
            // 30 the step is 3, so progress 96 going up gives target 99, and 99 + 3 > 100 sends it
            // to 100. A target below min stops at min.
            if (target <= getMax() && (getMax() / this.crownMax) + target <= getMax()) {
                if (target < getMin()) {
                    target = getMin();
                }
            } else {
                target = getMax();
            }
            if (this.heyMin > 0 && target <= this.heyMin) {
                target = this.heyMin;
            }
            if (target >= getMax()) {
                target = getMax();
            }
            this.userDragging = true;
            setProgress(target, true);
            this.handler.removeCallbacks(this.scrollRunnable);
            this.handler.postDelayed(this.scrollRunnable, 500);
            animateThumb(2, true);
            // No tick is played at heyMin or max, so reaching a limit is silent.
            if (target > this.heyMin && target < getMax()) {
                CrownVibrator crownVibrator = this.crownVibrator;
                crownVibrator.vibrateHandler.post(new VibrateRunnable(crownVibrator, 302, 1));
            }
            this.accumulatedScroll = 0;
        }
        return true;
    }

    /**
     * While the view is enabled every event returns true, so it owns the whole gesture; when it is
     * not enabled it returns false and consumes nothing.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Progress 30 on a 0..100 range gives 0.3.
                this.downFraction = ((float) (getProgress() - getMin())) / ((float) (getMax() - getMin()));
                setPressed(true);
                if (this.seekListener != null) {
                    this.seekListener.onStartTrackingTouch(this);
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The release position is applied before onStopTrackingTouch, so the listener sees
                // the final value.
                handleDrag(motionEvent);
                if (this.seekListener != null) {
                    this.seekListener.onStopTrackingTouch(this);
                }
                this.touchStartX = 0.0f;
                setPressed(false);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                handleDrag(motionEvent);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (this.seekListener != null) {
                    this.seekListener.onStopTrackingTouch(this);
                }
                this.touchStartX = 0.0f;
                setPressed(false);
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Picks the icon by band with inclusive upper bounds: with max 100, 0 is mute, 1 to 33 is
     * light, 34 to 66 is middle and 67 to 100 is high. These bands differ from isLowLevel,
     * isMidLevel and isHighLevel, which put 33 in the middle band and 66 in the high band.
     */
    public void setHeyVolumeImage(ImageView imageView) {
        this.volumeImage = imageView;
        Log.d("VolumeSeekBar", StringBuilderUtil.newBuilder("init: progress = ").append(getProgress()).toString());
        if (getProgress() == 0) {
            LogViewUtils.setImage(this, R.drawable.hey_volume_mute, this.volumeImage);
        } else if (getProgress() <= getMax() / 3) {
            LogViewUtils.setImage(this, R.drawable.hey_volume_light, this.volumeImage);
        } else if (getProgress() <= (getMax() / 3) * 2) {
            LogViewUtils.setImage(this, R.drawable.hey_volume_middle, this.volumeImage);
        } else if (getProgress() <= getMax()) {
            LogViewUtils.setImage(this, R.drawable.hey_volume_high, this.volumeImage);
        }
    }
}
