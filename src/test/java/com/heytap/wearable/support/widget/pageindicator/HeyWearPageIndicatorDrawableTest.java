/*
 * Robolectric checks of how HeyWearPageIndicatorDrawable lays out its dots, run under the notround
 * and round qualifiers. inflate reads the selected colour and makes a drawable with a 4 px radius
 * and a 6 px margin on 200 by 200 bounds. recorder gives a canvas that writes each dot, translate
 * and rotate into ops instead of drawing, so one string holds the whole layout. A row is expected
 * on square screens and an arc about the centre on round ones, and with many pages only a window
 * of the dots is drawn.
 */
package com.heytap.wearable.support.widget.pageindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.robolectric.RuntimeEnvironment;

import com.lorberia.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeyWearPageIndicatorDrawableTest {
    private final List<String> ops = new ArrayList<>();
    /**
     * Read in inflate so recorder can mark the dots painted in the selected colour with *.
     */
    private int selected;

    private HeyWearPageIndicatorDrawable inflate() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        selected = resources.getColor(R.color.hey_wear_page_indicator_selected_color, null);
        HeyWearPageIndicatorDrawable drawable = new HeyWearPageIndicatorDrawable();
        // Pixel units keep the expected numbers independent of screen density; the theme is null.
        drawable.inflate(resources, null, Robolectric.buildAttributeSet().addAttribute(R.attr.radius, "4px").addAttribute(R.attr.margin, "6px").build(), null);
        drawable.setBounds(0, 0, 200, 200);
        return drawable;
    }

    /** Records dots as radius (with * when selected) and every move of the canvas. */
    private Canvas recorder() {
        return new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // The radius is cut to an int, so a dot faded below 1 px shows as dot0.
                ops.add("dot" + (int) radius + (paint.getColor() == selected ? "*" : ""));
            }

            @Override
            public void translate(float dx, float dy) {
                ops.add("t" + dx + "," + dy);
            }

            @Override
            public void rotate(float degrees) {
                ops.add("r" + degrees);
            }
        };
    }

    @Test
    @Config(qualifiers = "notround")
    public void squareScreenDrawsARowCentredOnThePages() throws Exception {
        HeyWearPageIndicatorDrawable drawable = inflate();
        drawable.setPageCount(3);
        drawable.setPagePosition(1);
        drawable.draw(recorder());
        // Centre page 1 at mid-width, 12 px apart, margin plus half a radius above the bottom.
        assertEquals("[t88.0,192.0, dot4, t12.0,0.0, dot4*, t12.0,0.0, dot4, t12.0,0.0]", ops.toString());
    }

    @Test
    @Config(qualifiers = "round")
    public void roundScreenDrawsAnArcAroundTheCentre() throws Exception {
        HeyWearPageIndicatorDrawable drawable = inflate();
        drawable.setPageCount(2);
        drawable.setPagePosition(0);
        drawable.draw(recorder());
        // Ring radius 100 - 6 - 4 = 90; each dot turns 5 degrees about the centre.
        assertEquals("[t100.0,100.0, r2.5, t0.0,90.0, dot4*, t0.0,-90.0, r-5.0, t0.0,90.0, dot4, t0.0,-90.0, r-5.0, t0.0,90.0]", ops.toString());
        ops.clear();
        drawable.setOrientation(HeyWearPageIndicatorDrawable.ORIENTATION_VERTICAL);
        drawable.draw(recorder());
        // ops[2] is the move out to the ring, which in vertical orientation runs along x.
        assertEquals("t90.0,0.0", ops.get(2));
    }

    @Test
    @Config(qualifiers = "notround")
    public void manyPagesShowThirtyAndFadeTheEdges() throws Exception {
        HeyWearPageIndicatorDrawable drawable = inflate();
        drawable.setPageCount(40);
        drawable.setPagePosition(39);
        drawable.draw(recorder());
        List<String> dots = new ArrayList<>();
        for (String op : ops) {
            if (op.startsWith("dot")) {
                dots.add(op);
            }
        }
        // Centre held at 24.5: pages 9 to 39, the farthest faded out, the last one selected.
        assertEquals(31, dots.size());
        assertEquals("dot0", dots.get(0));
        assertEquals("dot4*", dots.get(30));
        drawable.setPagePosition(-3);
        ops.clear();
        drawable.draw(recorder());
        // A position below 0 still leaves one selected full-size dot in the drawing.
        assertTrue(ops.contains("dot4*"));
    }
}
