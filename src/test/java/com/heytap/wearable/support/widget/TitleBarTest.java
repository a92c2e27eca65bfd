/*
 * Robolectric checks of the title bar widgets and the arc clock, each built straight from an
 * attribute set in a freshly set-up activity. The back bar test covers its title text, the clock
 * it makes, the tap that goes back and hiding the clock. The main bar test compares left padding
 * and clock creation on square and round screens. The clock test counts text drawn along a path
 * through a recording canvas, and tearDown restores AppUtils.isScreenRound, static state that one
 * test changes.
 */
package com.heytap.wearable.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.AppUtils;
import com.lorberia.browser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TitleBarTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Reset to false after each test so a round screen set in one test cannot change how the
        // bars in the next one are laid out.
        AppUtils.isScreenRound = false;
    }

    /**
     * Both attributes are given as the strings a layout file would hold; heyShowClock "true" asks
     * the bar to make its clock.
     */
    private AttributeSet titleAttrs(String title) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.heyText, title).addAttribute(R.attr.heyShowClock, "true").build();
    }

    /**
     * Sends a down and an up 50 ms later at the same point, with y fixed at 10 inside the bar, so
     * only x decides where the tap lands.
     */
    private boolean tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void backTitleBarShowsTitleAndClockAndGoesBack() {
        HeyBackTitleBar bar = new HeyBackTitleBar(activity, titleAttrs("Settings"));
        assertEquals("Settings", bar.getTitleTextView().getText().toString());
        assertTrue(bar.getTextClock() instanceof HeyArcTextClock);
        // The clock the bar created carries the id clock_stub.
        assertEquals(R.id.clock_stub, bar.getTextClock().getId());
        bar.setTitle("Downloads");
        assertEquals("Downloads", bar.titleView.getText().toString());

        List<String> clicks = new ArrayList<>();
        bar.setBackClickListener(v -> clicks.add("back"), activity);
        // A tap right of the hot spot is swallowed; one on the title goes back.
        float hotspot = activity.getResources().getDimensionPixelSize(R.dimen.hey_titlebar_right_hotspot);
        // 20 px past the hot-spot width, on the side where the tap is swallowed.
        tap(bar, hotspot + 20);
        assertTrue(clicks.isEmpty());
        tap(bar, 10);
        assertEquals("[back]", clicks.toString());

        bar.setTextClockVisible(false);
        assertEquals(View.GONE, bar.clock.getVisibility());
    }

    @Test
    public void mainTitleBarPadsOnlySquareScreens() {
        HeyMainTitleBar square = new HeyMainTitleBar(activity, titleAttrs("Browser"));
        assertEquals("Browser", square.getTitleTextView().getText().toString());
        assertNotNull(square.textClock);
        // On a square screen the left padding is hey_content_horizontal_distance; the round bar
        // below gets 0.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.hey_content_horizontal_distance), square.getPaddingLeft());

        AppUtils.isScreenRound = true;
        // Built without heyShowClock, so this bar has no clock until setTextClockVisible(true)
        // makes one.
        HeyMainTitleBar round = new HeyMainTitleBar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.heyText, "Browser").build());
        assertEquals(0, round.getPaddingLeft());
        assertNull(round.textClock);
        round.setTextClockVisible(true);
        assertNotNull(round.textClock);
    }

    @Test
    public void arcClockDrawsAlongTheTopArcOnlyWhenEnabled() {
        HeyArcTextClock clock = new HeyArcTextClock(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.isArcLayout, "true").build());
        activity.setContentView(clock);
        List<String> arcs = new ArrayList<>();
        // Only drawTextOnPath is overridden, so each arc drawing is recorded as its text and no
        // other drawing is counted.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                arcs.add(text);
            }
        };
        assertTrue(clock.arcEnabled);
        clock.onDraw(canvas);
        assertEquals(1, arcs.size());
        assertEquals(clock.getText().toString(), arcs.get(0));

        clock.arcEnabled = false;
        clock.onDraw(canvas);
        // Still one entry: with arcEnabled false, onDraw no longer draws along the path.
        assertEquals(1, arcs.size());
    }
}
