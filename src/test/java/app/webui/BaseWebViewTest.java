/*
 * Feeds BaseWebView synthetic touch and mouse-wheel events and records which of its two scroll
 * callbacks fire, in order. Swipes go in as DOWN/UP pairs through the view's own onTouchEvent. A
 * wheel event then goes through onGenericMotionEvent. Last, a lone DOWN checks that the view does
 * not claim the gesture when it has no back history. One listener list collects calls across all
 * three stages, so each assertion also holds the calls made before it.
 */
package app.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import app.util.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseWebViewTest {
    @Test
    public void swipesAndWheelReportScrollDirection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The holder is set by hand before the view is built, not through the startup provider.
        AppContextHolder.context = activity.getApplicationContext();
        BaseWebView webView = new BaseWebView(activity);
        List<String> calls = new ArrayList<>();
        webView.setOnScrollListener(new BaseWebView.ScrollListener() {
            public void onScrollDown() {
                calls.add("down");
            }

            public void onScrollUp() {
                calls.add("up");
            }
        });
        long now = SystemClock.uptimeMillis();
        // A finger moving down 100 px reports up; moving up reports down; a short move nothing.
        float[][] swipes = {{100, 200}, {200, 100}, {100, 140}};
        for (float[] swipe : swipes) {
            // Each pair moves y from swipe[0] to swipe[1] within 10 ms while x shifts 10 px. {100,
            // 200} is a 100 px move and {100, 140} only 40 px, which the expected list shows is
            // too short to count.
            webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, swipe[0], 0));
            webView.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 60, swipe[1], 0));
        }
        assertEquals("[up, down]", calls.toString());

        // A wheel turned towards the user scrolls down.
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        // A negative AXIS_VSCROLL value is what a wheel turned towards the user produces.
        coords.setAxisValue(MotionEvent.AXIS_VSCROLL, -1f);
        // The long obtain overload is needed here: it can carry the AXIS_VSCROLL value and set the
        // source to SOURCE_MOUSE, and the short form can do neither.
        MotionEvent wheel = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0);
        webView.onGenericMotionEvent(wheel);
        assertEquals("[up, down, down]", calls.toString());
        // Without history there is no back swipe to claim.
        assertFalse(webView.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
