/*
 * Draws a row of page dots for a wearable pager, either along the bottom of a rectangular screen
 * or along an arc of a round one. Callers pass the page count and a fractional scroll position
 * through the setters. draw() turns these into a centre, a visible index window and a snap target,
 * stores them in the shared PageIndicatorState, and then paints each dot. inflate() must run
 * first, because it reads sizes, colours, orientation and angle from XML and creates the
 * CanvasTransformer that draw() needs. Above 30 pages only a window around the centre is drawn,
 * with dots shrinking towards its edges.
 */
package com.heytap.wearable.support.widget.pageindicator;

import androidx.core.math.MathUtils;

import browser.widget.BrowserUtils;

import indicator.PageIndicatorState;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.lorberia.browser.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Keep
public class HeyWearPageIndicatorDrawable extends Drawable {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Largest gap allowed between the scroll position and the drawn centre; also the half-page
     * offset used to build the snap bounds.
     */
    private static final float MAX_PAGE_POS_TO_CENTER_DISTANCE = 0.5f;
    /**
     * Page counts up to this draw every dot; above it only a window of this width around the
     * centre is drawn.
     */
    private static final int MAX_VISIBLE_INDICATORS = 30;
    /**
     * Dots more than one page from the position shrink linearly and reach zero radius 30 pages
     * further on: at distance 16 the factor is 1 - 15/30 = 0.5.
     */
    private static final float OVERFLOW_FADE_DISTANCE_TO_PAGE_POS = 1f;
    private static final float OVERFLOW_FADEOUT_LENGTH = 30f;
    /**
     * Default angle in degrees between neighbouring dots on a round screen.
     */
    public static final float SEPARATION_ANGLE = 5f;
    /**
     * Set only by inflate(); while it is null, draw() returns without painting.
     */
    private CanvasTransformer canvasTransformer;

    private int mDotMargin;

    private int mDotRadius;

    private int mOrientation;

    private float mRoundAngle;

    private int mSelectedColor;

    private int mUnselectedColor;

    private final Paint indicatorPaint = new Paint();
    private final PageIndicatorState state = new PageIndicatorState();

    public HeyWearPageIndicatorDrawable() {
        indicatorPaint.setAntiAlias(true);
    }

    /**
     * Returns the full radius when all pages are shown; otherwise multiplies it by two factors in
     * [0,1]. The centre factor stays 1 up to 15 pages from the centre and falls to 0 over the next
     * half page, e.g. at 15.25 it is 1 - 2*0.25 = 0.5. The outer factor fades with distance from
     * the scroll position.
     */
    private float computeIndicatorDotRadius(int pageIndex) {
        float scaleFactor;
        if (state.showAll) {
            return mDotRadius;
        } else {
            float currentPage = state.pagePosition;
            float distanceToCurrent = Math.abs(pageIndex - state.currentPosition);
            float distanceToPosition = Math.abs(pageIndex - currentPage);
            float outerFadeoutFactor =
                    MathUtils.clamp(1 - (distanceToPosition - OVERFLOW_FADE_DISTANCE_TO_PAGE_POS) / OVERFLOW_FADEOUT_LENGTH,
                            0f, 1f);
            float centerFadeFactor =
                    MathUtils.clamp(1 - 2 * (distanceToCurrent - MAX_VISIBLE_INDICATORS / 2f),
                            0f, 1f);
            scaleFactor = mDotRadius * centerFadeFactor * outerFadeoutFactor;
        }
        return scaleFactor;
    }

    private boolean needsMirroring() {
        return isAutoMirrored() && getLayoutDirection() == 1;
    }

    @Override
    public void draw(Canvas canvas) {
        // Needs a transformer from inflate() and at least two pages.
        if (canvasTransformer == null || !(state.pageCount > 1)) {
            return;
        }

        // The clamped value is written back, so later frames start from an in-range position.
        float clampedPagePosition = MathUtils.clamp(state.pagePosition, 0, state.pageCount - 1);
        state.pagePosition = clampedPagePosition;

        if (state.showAll) {
            // With every dot visible the centre is the middle index, e.g. 4 pages give 1.5.
            state.currentPosition = (state.pageCount - 1) / 2f;
        } else {
            // Keep the centre within half a page of the position, following the scroll direction
            float currentPage = state.currentPosition;
            float previousThreshold = currentPage - MAX_PAGE_POS_TO_CENTER_DISTANCE;
            float nextThreshold = currentPage + MAX_PAGE_POS_TO_CENTER_DISTANCE;
            // True when the centre already sits on the snap target from the previous frame; the
            // two drifting branches below then leave it where it is.
            boolean snapTransitionOnGoing = currentPage == state.snapTarget;
            // Direction 2 records that the position fell behind the centre, direction 1 that it
            // moved ahead.
            if (clampedPagePosition < previousThreshold) {
                state.currentPosition = clampedPagePosition + MAX_PAGE_POS_TO_CENTER_DISTANCE;
                state.direction = 2;
            } else if (clampedPagePosition > nextThreshold) {
                state.currentPosition = clampedPagePosition - MAX_PAGE_POS_TO_CENTER_DISTANCE;
                state.direction = 1;
            } else if (!snapTransitionOnGoing && state.direction == 1) {
                state.currentPosition =
                        Math.max(clampedPagePosition - MAX_PAGE_POS_TO_CENTER_DISTANCE, state.lowerBound);
            } else if (!snapTransitionOnGoing && state.direction == 2) {
                state.currentPosition =
                        Math.min(clampedPagePosition + MAX_PAGE_POS_TO_CENTER_DISTANCE, state.upperBound);
            }
            // Keeps the centre at least 14.5 from either end so the 30-dot window stays filled;
            // e.g. 40 pages allow 14.5 to 24.5.
            state.currentPosition = MathUtils.clamp(state.currentPosition, state.minPosition, state.maxPosition);
        }

        // Builds half-integer bounds one page apart around the centre: 3.7 gives 3.5 and 4.5, and
        // 3.2 gives 2.5 and 3.5.
        float lowerBound = (int) Math.floor(state.currentPosition);
        if (state.currentPosition - lowerBound > MAX_PAGE_POS_TO_CENTER_DISTANCE) {
            lowerBound += MAX_PAGE_POS_TO_CENTER_DISTANCE;
        } else {
            lowerBound -= MAX_PAGE_POS_TO_CENTER_DISTANCE;
        }

        state.lowerBound = lowerBound;
        state.upperBound = lowerBound + 1;
        // The snap target is the nearer bound; a tie picks the upper one.
        state.snapTarget = Math.abs(state.currentPosition - state.lowerBound) <
                Math.abs(state.currentPosition - state.upperBound)
                ? state.lowerBound
                : state.upperBound;

        if (state.showAll) {
            state.firstVisiblePage = 0;
            state.lastVisiblePage = state.pageCount - 1;
        } else {
            // The window spans 15 pages each side, clamped to valid indices: a centre of 14.5
            // gives floor(-0.5) = -1, so 0, through ceil(29.5) = 30.
            state.firstVisiblePage =
                    (int) MathUtils.clamp((float) Math.floor(state.currentPosition - MAX_VISIBLE_INDICATORS / 2f),
                            0, state.pageCount - 1);
            state.lastVisiblePage =
                    (int) MathUtils.clamp((float) (StrictMath.ceil(state.currentPosition + MAX_VISIBLE_INDICATORS / 2f)),
                            0, state.pageCount - 1);
        }

        // In right-to-left layouts the position is mirrored against the last visible index;
        // vertical layouts ignore mirroring.
        float pagePosition =
                needsMirroring() ? state.lastVisiblePage - state.pagePosition : state.pagePosition;

        if (mOrientation == ORIENTATION_VERTICAL) {
            pagePosition = state.pagePosition;
        }

        // save/restore undoes every translate and rotate the transformer applies, so the caller
        // gets the canvas back unchanged.
        canvas.save();
        canvasTransformer.translateToPage(getBounds(), canvas, state.firstVisiblePage, state.currentPosition);
        for (int page = state.firstVisiblePage; page <= state.lastVisiblePage; page++) {
            // The int cast truncates, so the factor is 1 only when the position equals this index
            // exactly; at any fraction between pages every dot takes the unselected colour.
            int selectedFactor = (int) (1f - Math.min(1f, Math.abs(pagePosition - page)));
            indicatorPaint.setColor(selectedFactor == 1 ? mSelectedColor : mUnselectedColor);
            // Each dot is drawn at the origin; the transformer moves the origin between dots.
            canvas.drawCircle(0f, 0f, computeIndicatorDotRadius(page), indicatorPaint);
            canvasTransformer.moveToNextDot(getBounds(), canvas);
        }
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the dots leave the rest of the bounds empty.
        return -3;
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public void inflate(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        super.inflate(resources, parser, attrs, theme);

        // Resolves attributes through the theme when one is given, so themed values apply. The
        // indices below are positions in BrowserUtils.dotIndicatorAttrs, and each one falls back
        // to a resource default.
        TypedArray typedArray = (theme != null) ?
                theme.obtainStyledAttributes(
                        attrs, BrowserUtils.dotIndicatorAttrs, 0, 0)
                : resources.obtainAttributes(attrs, BrowserUtils.dotIndicatorAttrs);

        mDotRadius =
                typedArray.getDimensionPixelSize(3,
                        resources.getDimensionPixelSize(
                                R.dimen.hey_wear_page_indicator_radius));
        mSelectedColor =
                typedArray.getColor(4,
                        resources.getColor(R.color.hey_wear_page_indicator_selected_color, null));
        mUnselectedColor =
                typedArray.getColor(5,
                        resources.getColor(R.color.hey_wear_page_indicator_unselected_color, null));
        mDotMargin =
                typedArray.getDimensionPixelSize(2,
                        resources.getDimensionPixelSize(R.dimen.hey_wear_page_indicator_padding));
        // Orientation defaults to horizontal, and the angle defaults to SEPARATION_ANGLE.
        mOrientation = typedArray.getInt(0, 0);
        mRoundAngle = typedArray.getFloat(1, SEPARATION_ANGLE);

        // Round screens place dots on an arc. Other screens use a straight row whose dot spacing
        // comes from resources and cannot be changed by the setters later.
        if (resources.getConfiguration().isScreenRound()) {
            canvasTransformer = new RoundCanvasTransformer(mDotRadius, mDotMargin, mRoundAngle, mOrientation == ORIENTATION_VERTICAL);
        } else {
            canvasTransformer = new RectangularCanvasTransformer(
                    mDotRadius,
                    resources.getDimensionPixelOffset(R.dimen.hey_wear_page_indicator_rectangular_dot_distance),
                    mDotMargin);
        }

        // Recycled only after every value has been read.
        typedArray.recycle();
    }

    @Override
    public boolean isAutoMirrored() {
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * This setter and the radius, orientation and angle setters forward the value only to a round
     * transformer; a rectangular one keeps the values it was built with.
     */
    public void setDotMargin(int padding) {
        mDotMargin = padding;
        if (canvasTransformer instanceof RoundCanvasTransformer) {
            ((RoundCanvasTransformer) canvasTransformer).dotMargin = mDotMargin;
        }
        invalidateSelf();
    }

    public void setDotRadius(int radius) {
        mDotRadius = radius;
        if (canvasTransformer instanceof RoundCanvasTransformer) {
            ((RoundCanvasTransformer) canvasTransformer).dotRadius = mDotRadius;
        }
        invalidateSelf();
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (canvasTransformer instanceof RoundCanvasTransformer) {
            ((RoundCanvasTransformer) canvasTransformer).vertical = mOrientation == ORIENTATION_VERTICAL;
        }
        invalidateSelf();
    }

    /**
     * Decides whether every dot fits and sets the range the centre may take, e.g. 40 pages give
     * minPosition 14.5 and maxPosition 24.5; that range is only used when showAll is false.
     */
    public void setPageCount(int pageCount) {
        state.pageCount = pageCount;
        state.showAll = state.pageCount <= MAX_VISIBLE_INDICATORS;
        state.minPosition = (MAX_VISIBLE_INDICATORS - 1) / 2f;
        state.maxPosition = state.pageCount - 1 - state.minPosition;
        invalidateSelf();
    }

    /**
     * The position may be fractional or out of range; draw() clamps it.
     */
    public void setPagePosition(float pagePosition) {
        state.pagePosition = pagePosition;
        invalidateSelf();
    }

    public void setRoundAngle(float angle) {
        mRoundAngle = angle;
        if (canvasTransformer instanceof RoundCanvasTransformer) {
            ((RoundCanvasTransformer) canvasTransformer).roundAngle = mRoundAngle;
        }
        invalidateSelf();
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        invalidateSelf();
    }

    public void setUnselectedColor(int color) {
        mUnselectedColor = color;
        invalidateSelf();
    }

    /**
     * draw() calls translateToPage once with the first visible index and the centre, then calls
     * moveToNextDot after every dot, all between one save and restore.
     */
    public interface CanvasTransformer {
        void moveToNextDot(Rect bounds, Canvas canvas);

        void translateToPage(Rect bounds, Canvas canvas, int position, float page);
    }
}
