/*
 * ImageView that shows its image as a circle in one of two modes. With useOutline, which is the
 * default, an oval outline provider clips the normal ImageView drawing. Otherwise onDraw paints
 * the image itself through a BitmapShader into a rounded rectangle inset by padding. The shader
 * mode needs paint and matrix, which setImageDrawable or setUseClip create on first use, and rect
 * and size, which onSizeChanged sets.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import browser.widget.BrowserUtils;

public class HeyRoundImageAntiAlias extends  ImageView {
    public RectF rect;
    public Paint paint;
    public Matrix matrix;
    public BitmapShader shader;
    public int size;
    public boolean useOutline = true;
    public int padding = 0; //区域留出边

    public HeyRoundImageAntiAlias(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, BrowserUtils.radiusAttrs, 0, 0);
        // Index 1 of radiusAttrs chooses the mode and defaults to outline clipping.
        useOutline = typedArray.getBoolean(1, true);
        typedArray.getDimension(0, 0);
        if(useOutline){
            setOutlineProvider(new OvalOutlineProvider(this));
            setClipToOutline(true);
        }
        typedArray.recycle();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if(!useOutline){
            if(null == paint){
                paint = new Paint();
                matrix = new Matrix();
                paint.setAntiAlias(true);
            }
        } else {
            // The outline is installed again for each new drawable; the oval fills the current
            // width and height, so a non-square view is clipped to an ellipse.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, getWidth(), getHeight());
                }
            });
            setClipToOutline(true);
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        if(useOutline){
            super.onDraw(canvas);
        } else {
            Drawable drawable = getDrawable();
            if (null != drawable) {
                Bitmap bmp;
                if (drawable instanceof BitmapDrawable) {
                    bmp = ((BitmapDrawable) (drawable)).getBitmap();
                } else {
                    // Drawables that are not bitmaps are rasterised at their intrinsic size on
                    // every draw. A drawable reporting no intrinsic size (-1), such as a colour,
                    // is rasterised at the view's size.
                    int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
                    int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
                    bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(bmp);
                    drawable.setBounds(0, 0, w, h);
                    drawable.draw(c);
                }
                // The shader is rebuilt on every draw from the current bitmap, so a new drawable
                // appears without further setup.
                shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                int bSize = Math.min(bmp.getWidth(), bmp.getHeight());
                // Scales the bitmap's shorter side to the view width. For example, with size 100
                // and a 200×300 bitmap the scale is 0.5 and the image is painted at 100×150. There
                // is no translation, so the image is anchored at the top-left and the extra height
                // falls below the shape.
                float scale = 1.0f * size / bSize;
                matrix.setScale(scale, scale);
                shader.setLocalMatrix(matrix);
                paint.setShader(shader);
            }
            // With size 100 and padding 5, rect spans 5 to 95 and the radius is 45, which gives a
            // circle 90 px across. Because size follows the width only, a taller view gives a pill
            // shape.
            canvas.drawRoundRect(rect, size / 2 - padding,
                    size / 2 - padding, paint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // rect and size are maintained only in shader mode, the one place they are read.
        if(!useOutline){
            rect = new RectF(padding, padding,
                    getWidth() - padding, getHeight() - padding);
            size = w; //宽高保持一致
        }
    }

    public void setUseClip(boolean useClip) {
        // Call this before the view is sized, because onSizeChanged builds rect and size only when
        // the flag is false at that time.
        this.useOutline = useClip;
        if(null == paint){
            paint = new Paint();
            matrix = new Matrix();
            paint.setAntiAlias(true);
        }
    }

    public void setHeyPadding(int padding) {
        this.padding = padding;
    }
}
