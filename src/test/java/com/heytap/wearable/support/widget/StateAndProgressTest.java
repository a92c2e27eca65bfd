/*
 * Tests the state view, the horizontal and loading progress widgets, and the line and circle bars,
 * mostly by reading package-private fields and drawing into a recording Canvas. Each test gets a
 * fresh activity whose content is an empty FrameLayout, so adding and removing a view attaches and
 * detaches it. Animations are advanced by idling the main looper. recorder turns draw calls into
 * short strings: a rounded rect's right edge, with "*" for any non-white paint, or an arc's sweep
 * in degrees.
 */
package com.heytap.wearable.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.webui.CircleProgressBar;
import app.webui.LineProgressBar;
import com.lorberia.browser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StateAndProgressTest {
    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /**
     * Moves the paused main looper's clock forward, letting animators run up to that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Records the right edge and colour of every rounded rect, and the sweep of every arc. */
    private static Canvas recorder(List<String> ops) {
        return new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                // The cast truncates the right edge, so 60.9 would be recorded as 60.
                ops.add((int) rect.right + (paint.getColor() == Color.WHITE ? "" : "*"));
            }

            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                // The sweep is truncated the same way, so 180.0 becomes "arc180".
                ops.add("arc" + (int) sweep);
            }
        };
    }

    @Test
    public void stateViewShowsItsPartsAndButton() {
        HeyStateView view = new HeyStateView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.heyText, "No network")
                .addAttribute(R.attr.heySummaryText, "Check the connection")
                .addAttribute(R.attr.heyShapeBtnText, "Retry")
                .addAttribute(R.attr.heyBoolTextColor, "#FFFF0000").build());
        assertEquals("No network", view.contentTextView.getText().toString());
        assertEquals(View.VISIBLE, view.summaryTextView.getVisibility());
        // No icon attribute was given, so the icon stays hidden.
        assertEquals(View.GONE, view.iconView.getVisibility());
        HeyShapeButton button = view.getShapeButton();
        assertEquals("Retry", button.getText().toString());
        // The button sits 24 px under a summary, 51 px without one.
        assertEquals(24, ((LinearLayout.LayoutParams) button.getLayoutParams()).topMargin);
        view.setSummaryText(null);
        List<String> clicks = new ArrayList<>();
        view.setButtonTextAndListener("Retry", v -> clicks.add("retry"));
        // After the summary is cleared and the button set again, the margin reads 51.
        assertEquals(51, ((LinearLayout.LayoutParams) button.getLayoutParams()).topMargin);
        button.performClick();
        assertEquals("[retry]", clicks.toString());
        // Style 5 takes its content colour from heyBoolTextColor.
        assertEquals(activity.getColor(R.color.hey_dialog_title_content_color), view.contentTextView.getCurrentTextColor());
        view.setStyleType(5);
        view.setContentText("Done");
        // Style 5 switches from the dialog title colour resource to the attribute's #FFFF0000.
        assertEquals(0xFFFF0000, view.contentTextView.getCurrentTextColor());
        view.setImageButton(R.drawable.hey_volume_high);
        assertEquals(View.VISIBLE, view.getImageButton().getVisibility());
        // Shown, hidden and shown again, it still takes text and can be hidden once more.
        root.addView(view);
        root.removeView(view);
        root.addView(view);
        view.setContentText("Again");
        root.removeView(view);
        // Text set while attached survives the second detach.
        assertEquals("Again", view.contentTextView.getText().toString());
    }

    @Test
    public void horizontalBarDrawsContinuousAndSegmentedProgress() {
        // A max of 10 and a current value of 3 give a 30% bar.
        HeyHorizontalProgressBar bar = new HeyHorizontalProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxProgress, "10")
                .addAttribute(R.attr.curProgress, "3").build());
        // The width is fixed at 200 and the height left free, so the measured height comes from
        // the default dimen.
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.hey_horizontal_normal_progress_bar_height_def), bar.getMeasuredHeight());
        List<String> ops = new ArrayList<>();
        bar.onDraw(recorder(ops));
        // The white track spans 200, and the fill ends at 3 / 10 × 200 = 60 in a non-white colour.
        assertEquals("[200, 60*]", ops.toString());
        // 11 is above the max of 10 and is ignored; progress stays at 3.
        bar.setProgress(11);
        assertEquals(3, bar.getProgress());

        ops.clear();
        bar.setBarType(1);
        bar.setProgress(2);
        bar.onDraw(recorder(ops));
        // In bar type 1 one rounded rect is drawn per step, ten for a max of 10.
        assertEquals(10, ops.size());
        // At progress 2 the first two segments are coloured and the third is white.
        assertEquals("[16*, 36*, 57]", ops.subList(0, 3).toString());
    }

    @Test
    public void loadingViewSpinsWhileVisible() {
        HeyLoaddingView view = new HeyLoaddingView(activity, null);
        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        view.setDrawable(drawable);
        // Attached and visible: the spinner starts; GONE ends it at full size and alpha.
        root.addView(view);
        // Attaching to the visible root starts loadAnimatorSet.
        assertTrue(view.loadAnimatorSet.isRunning());
        view.setVisibility(View.GONE);
        assertFalse(view.loadAnimatorSet.isRunning());
        assertEquals(1.0f, view.getLoadingAlpha(), 0.001f);
        // GONE stops the set and leaves alpha and scale at 1.
        assertEquals(1.0f, view.getLoadingScale(), 0.001f);
        view.onDraw(new Canvas());
        // Drawing passes the loading alpha on to the drawable, where 1.0 becomes 255.
        assertEquals(255, drawable.getAlpha());
        view.setVisibility(View.VISIBLE);
        // Becoming visible again restarts the spinner.
        assertTrue(view.loadAnimatorSet.isRunning());
    }

    @Test
    public void lineBarCreepsThenFinishesAndHides() {
        LineProgressBar bar = new LineProgressBar(activity);
        root.addView(bar);
        bar.show();
        bar.setPercent(0.3f);
        // Once a percent arrives after show(), the state is 1.
        assertEquals(1, bar.state);
        // The same value again within 500 ms is dropped.
        Animator creep = bar.animator;
        bar.setPercent(0.3f);
        // The very same Animator is still in place, so the repeated value started nothing new.
        assertEquals(creep, bar.animator);
        idle(100);
        // After 100 ms the bar reads 0.95, above the 0.3 requested.
        assertEquals(0.95f, bar.progress, 0.001f);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.hide();
        idle(100);
        assertEquals(View.GONE, bar.getVisibility());
        // Hiding resets progress to 0 and sets the state to 2.
        assertEquals(0.0f, bar.progress, 0.0f);
        assertEquals(2, bar.state);
    }

    @Test
    public void circleBarDrawsItsArcThenHides() {
        CircleProgressBar bar = new CircleProgressBar(activity);
        root.addView(bar);
        bar.show();
        bar.setPercent(0.5f);
        idle(100);
        assertEquals(0.5f, bar.progress, 0.001f);
        // The circle bar settles on the set 0.5 and stays in state 0, unlike the line bar's 1.
        assertEquals(0, bar.state);
        List<String> ops = new ArrayList<>();
        bar.onDraw(recorder(ops));
        // The sweep is progress × 360, so 0.5 gives 180 degrees, and only the arc is drawn.
        assertEquals("[arc180]", ops.toString());
        bar.hide();
        idle(100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(2, bar.state);
        // After hiding, a final 1.0 keeps it hidden.
        bar.setPercent(1.0f);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
