/*
 * An abstract pill-shaped button view that draws a rounded background, a progress fill and a
 * centered label, and runs all of its animation from onDraw. Each frame steps the fill toward
 * rippleTarget, cross-fades the label from text to defaultText while animating is set, and eases a
 * press shrink and fade. onDraw then calls invalidate while any of these is still moving.
 * Subclasses drive it by setting the public state fields, onTouchEvent sets pressed, and
 * onSizeChanged must have set bounds and the text position before drawing looks right.
 */
package browser.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorberia.browser.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadButtonView extends View {
    public int defaultTextColor;
    public final PointF textPosition = new PointF();
    public final Paint textPaint = new Paint();
    public String defaultText;
    public int textColor;
    public String text;
    public final RectF bounds = new RectF();
    public final Paint backgroundPaint = new Paint();
    public final int backgroundColor;
    public final RectF clipRect = new RectF();
    /**
     * Fill percentage 0..100 of the width. -1 means hidden, and rippleTarget -1 asks for a
     * fade-out.
     */
    public float rippleProgress;
    public float rippleTarget;
    /**
     * This one clock times both the fill fade-out and the label cross-fade; 0 means not yet
     * started.
     */
    public long animationStartTime;
    public boolean animating;
    public boolean dimmed;
    public boolean highlighted;
    public boolean pressed;
    public boolean enableClick = true;
    /**
     * scale and layerAlpha are eased by onDraw for the press effect, within 0.9..1 and 0.55..1.
     */
    public float scale = 1.0f;
    public float layerAlpha = 1.0f;

    public DownloadButtonView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DownloadButtonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, BrowserUtils.downloadButtonAttrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026dButton, defStyleAttr, 0)");
        
        // A missing text color defaults to -1, which is opaque white.
        int color = typedArray.getColor(2, -1);
        this.defaultTextColor = color;
        this.textColor = color;
        this.textPaint.setColor(color);
        this.textPaint.setTextSize(typedArray.getDimension(3, context.getResources().getDimension(R.dimen.hey_m_desription)));
        String string = typedArray.getString(1);
        String initialText = string == null ? "" : string;
        this.defaultText = initialText;
        this.text = initialText;
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // If unset, the background is translucent white, alpha byte 0x33 = 51.
        this.backgroundColor = typedArray.getColor(0, Color.parseColor("#33FFFFFF"));
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setDither(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        // The TypedArray must be recycled, and nothing may read from it after this.
        typedArray.recycle();
    }

    // Draws the progress fill; returns whether another frame is needed.
    public final boolean drawRipple(Canvas canvas) {
        float progress = this.rippleProgress;
        float target = this.rippleTarget;
        boolean needsFrame = false;
        float fillAlpha = 255.0f;
        // rippleTarget -1 fades the fill out and hides it, 0 clears it at once, and any other
        // value is approached by 1 per frame. A target below the current value is reached in one
        // step through the clamp.
        if (progress != target) {
            if (target == -1.0f) {
                if (!(progress > 0.0f)) {
                    this.rippleProgress = -1.0f;
                } else {
                    long now = System.currentTimeMillis();
                    long startTime = this.animationStartTime;
                    long elapsed = now - startTime;
                    if (startTime == 0) {
                        this.animationStartTime = System.currentTimeMillis();
                    } else if (elapsed < 120) {
                        // Alpha falls linearly from 255 to 0 over 120 ms; at 60 ms it is 127.5.
                        fillAlpha = ((120 - elapsed) * 255.0f) / 120;
                    } else {
                        this.rippleProgress = -1.0f;
                    }
                    needsFrame = true;
                }
            } else if (target == 0.0f) {
                this.rippleProgress = 0.0f;
            } else {
                // Example: from 40 with target 45, the fill reads 41, 42, 43, 44, 45 on successive
                // frames.
                this.rippleProgress = progress + 1.0f;
                if (this.rippleProgress > target) {
                    this.rippleProgress = target;
                }
                needsFrame = true;
            }
        }
        if (this.rippleProgress <= 0.0f) {
            return needsFrame;
        }
        // Example: width 200 and progress 45 give a clip right edge of 90.
        this.clipRect.right = (this.bounds.width() * this.rippleProgress) / 100;
        int saveCount = canvas.save();
        canvas.clipRect(this.clipRect);
        this.backgroundPaint.setColor(this.backgroundColor);
        // The background color's own alpha byte is scaled by the fade. For the default 51 at
        // fillAlpha 127.5, this gives 25.
        this.backgroundPaint.setAlpha((int) (((this.backgroundColor >>> 24) * fillAlpha) / 255));
        RectF rect = this.bounds;
        // A corner radius of half the height rounds both ends into a pill.
        canvas.drawRoundRect(rect, rect.centerY(), this.bounds.centerY(), this.backgroundPaint);
        canvas.restoreToCount(saveCount);
        return needsFrame;
    }

    public final void drawText(Canvas canvas, String value, int color, int alpha) {
        this.textPaint.setColor(color);
        this.textPaint.setAlpha(alpha);
        PointF position = this.textPosition;
        canvas.drawText(value, position.x, position.y, this.textPaint);
    }

    public final boolean getEnableClick() {
        return this.enableClick;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        boolean scaling = true;
        boolean rippleAnimating;
        // The scaled layer is used only when both scale and layerAlpha differ from 1. Canvas.scale
        // pivots on the view center, and restoreToCount pops both the scale and the layer.
        if (this.scale != 1.0f && this.layerAlpha != 1.0f) {
            int saveCount = canvas.save();
            float currentScale = this.scale;
            canvas.scale(currentScale, currentScale, this.bounds.width() / 2.0f, this.bounds.height() / 2.0f);
            canvas.saveLayerAlpha(0.0f, 0.0f, this.bounds.width(), this.bounds.height(), (int) (255 * this.layerAlpha));
            this.backgroundPaint.setColor(this.backgroundColor);
            RectF rect = this.bounds;
            canvas.drawRoundRect(rect, rect.centerY(), this.bounds.centerY(), this.backgroundPaint);
            rippleAnimating = drawRipple(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            this.backgroundPaint.setColor(this.backgroundColor);
            RectF rect = this.bounds;
            canvas.drawRoundRect(rect, rect.centerY(), this.bounds.centerY(), this.backgroundPaint);
            rippleAnimating = drawRipple(canvas);
        }
        boolean textAnimating = true;
        if (this.animating) {
            long elapsed = System.currentTimeMillis() - this.animationStartTime;
            // When highlighted, the start is moved 120 ms back, so the next frame skips the
            // fade-out of text and goes straight to fading in defaultText.
            if (this.animationStartTime == 0) {
                this.animationStartTime = System.currentTimeMillis();
                if (this.highlighted) {
                    drawText(canvas, this.text, this.textColor, 102);
                    this.animationStartTime -= 120;
                } else {
                    drawText(canvas, this.text, this.textColor, 255);
                }
            } else if (elapsed < 120) {
                // text fades from 255 to 102 over the first 120 ms; at 60 ms the alpha is 178.
                drawText(canvas, this.text, this.textColor, (int) (((120 - elapsed) * 153.0f) / 120 + 102));
            } else if (elapsed < 240) {
                if (this.dimmed) {
                    this.animating = false;
                    drawText(canvas, this.defaultText, this.defaultTextColor, 102);
                } else {
                    // defaultText fades from 102 at 120 ms up to 255 at 240 ms; when dimmed it
                    // stops at 102 instead.
                    drawText(canvas, this.defaultText, this.defaultTextColor, (int) (255 - (((240 - elapsed) * 153.0f) / 120)));
                }
            } else {
                this.animating = false;
                int color = this.defaultTextColor;
                String value = this.defaultText;
                drawText(canvas, value, color, this.dimmed ? 102 : 255);
            }
        } else {
            int color = this.defaultTextColor;
            String value = this.defaultText;
            drawText(canvas, value, color, this.dimmed ? 102 : 255);
            // Only this branch clears the flag, so a finished cross-fade still asks for one more
            // frame.
            textAnimating = false;
        }
        if (this.pressed) {
            float currentScale = this.scale;
            if (currentScale > 0.9f) {
                // While pressed, about 5 frames take scale to 0.9 and layerAlpha to 0.55.
                this.scale = currentScale - 0.02424243f;
                if (this.scale < 0.9f) {
                    this.scale = 0.9f;
                }
                float alpha = this.layerAlpha - 0.10909091f;
                this.layerAlpha = alpha;
                if (alpha < 0.55f) {
                    this.layerAlpha = 0.55f;
                }
            } else {
                scaling = false;
            }
        } else {
            float currentScale = this.scale;
            if (currentScale < 1.0f) {
                // On release, about 21 frames (0.1 / 0.0048 and 0.45 / 0.0216) bring scale and
                // layerAlpha back to 1 together.
                this.scale = currentScale + 0.004804806f;
                if (this.scale > 1.0f) {
                    this.scale = 1.0f;
                }
                float alpha = this.layerAlpha + 0.02162162f;
                this.layerAlpha = alpha;
                if (alpha > 1.0f) {
                    this.layerAlpha = 1.0f;
                }
            } else {
                scaling = false;
            }
        }
        if (scaling || textAnimating || rippleAnimating) {
            // Another frame is requested while the press, label or fill is still changing. Once
            // all three are still, drawing stops until something invalidates again.
            invalidate();
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.bounds.set(0.0f, 0.0f, width, height);
        // The fill clip starts at zero width; drawRipple sets its right edge on each frame.
        this.clipRect.set(0.0f, 0.0f, 0.0f, height);
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        PointF position = this.textPosition;
        position.x = width / 2.0f;
        // This centers the glyphs vertically: y = h/2 - (top + bottom)/2. For h = 100, top = -30
        // and bottom = 8, y = 50 + 15 - 4 = 61.
        position.y = (height / 2.0f) - (fontMetrics.top / 2.0f);
        position.y -= fontMetrics.bottom / 2;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.enableClick) {
            int action = event.getAction();
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; moves change
            // nothing. postInvalidate starts the frame loop that runs the press animation.
            if (action != 0) {
                if (action == 1 || action == 3) {
                    this.pressed = false;
                    postInvalidate();
                }
            } else {
                this.pressed = true;
                postInvalidate();
            }
        } else {
            // Disabling clears the pressed flag without requesting a redraw.
            this.pressed = false;
        }
        // The event always reaches View's own handling, so click listeners still fire.
        return super.onTouchEvent(event);
    }

    public final void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }
}
