/*
 * Checks this package's button and list-item widgets in a Robolectric activity: press-feedback
 * animations, outline clipping, text and icons read from attributes, disabled dimming and
 * check-box toggling. Touches go straight to onTouchEvent at (5, 5). Animations are advanced by
 * idling the main looper, so each scale or alpha check reads the value after a 300 ms wait.
 * Attribute sets are built in code, and withIcons supplies the shared title and two icon
 * attributes. Several checks read package-private fields such as animatorSet, state and paint.
 */
package com.heytap.wearable.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorberia.browser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ButtonAndItemTest {
    /**
     * setUp builds a fresh activity for each test, so no two tests share a window.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The event goes directly to the view's own onTouchEvent, bypassing dispatch and any parent,
     * at a point inside any view wider and taller than 5 px.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    /**
     * Moves the paused main looper's clock forward, running due animation frames and posted tasks,
     * which is how animators reach the values the tests check.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A title with a primary and a minor icon. */
    private static AttributeSetBuilder withIcons(String title) {
        // Returns the builder rather than a built set, so callers can add more attributes before
        // build().
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.heyText, title)
                .addAttribute(R.attr.heyPrimaryImage, "@drawable/hey_volume_high")
                .addAttribute(R.attr.heyShowMinorImage, "true")
                .addAttribute(R.attr.heyMinorImage, "@drawable/hey_volume_mute");
    }

    @Test
    public void shapeButtonHasItsShapeAndPressFeedback() {
        // With null attributes only the defaults apply, and the background still comes out as a
        // GradientDrawable.
        HeyShapeButton button = new HeyShapeButton(activity, null);
        activity.setContentView(button);
        assertTrue(button.getBackground() instanceof GradientDrawable);
        List<String> clicks = new ArrayList<>();
        button.setOnClickListener(v -> clicks.add("click"));
        touch(button, MotionEvent.ACTION_DOWN);
        // After 300 ms the press animation has settled at scale 0.92 and alpha 0.7.
        idle(300);
        assertEquals(0.92f, button.getScaleX(), 0.001f);
        assertEquals(0.7f, button.getAlpha(), 0.001f);
        touch(button, MotionEvent.ACTION_UP);
        idle(300);
        assertEquals(1.0f, button.getScaleX(), 0.001f);
        assertEquals(1.0f, button.getAlpha(), 0.001f);
        // One DOWN/UP pair produces exactly one click.
        assertEquals("[click]", clicks.toString());
    }

    @Test
    public void imageButtonClipsToPillOrOval() {
        HeyImageButton pill = new HeyImageButton(activity, null);
        // With the default type, a 100 × 40 button gets outline radius 20, half its height.
        pill.layout(0, 0, 100, 40);
        Outline outline = new Outline();
        pill.getOutlineProvider().getOutline(pill, outline);
        assertEquals(20f, outline.getRadius(), 0.01f);
        assertTrue(pill.getClipToOutline());

        // Type "0" selects the oval. At 40 × 40 its radius is also 20, so the two shapes differ
        // only in the attribute here.
        HeyImageButton oval = new HeyImageButton(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.heyImageButtonType, "0").build());
        oval.layout(0, 0, 40, 40);
        oval.getOutlineProvider().getOutline(oval, outline);
        assertEquals(20f, outline.getRadius(), 0.01f);
        touch(oval, MotionEvent.ACTION_DOWN);
        idle(300);
        // The image button shares the 0.92 press scale, checked on Y here.
        assertEquals(0.92f, oval.getScaleY(), 0.001f);
    }

    @Test
    public void singleDefaultItemShowsTitleAndBothIcons() {
        HeySingleDefaultItem item = new HeySingleDefaultItem(activity, withIcons("About").build());
        assertEquals("About", item.getContentTextView().getText().toString());
        assertNotSame(item.getPrimaryImage(), item.getMinorImage());
        assertNotNull(item.getMinorImage().getDrawable());
        // Different constant states show the two icons came from different drawables, not one
        // drawable shown twice.
        assertNotSame(item.getPrimaryImage().getDrawable().getConstantState(), item.getMinorImage().getDrawable().getConstantState());
        item.setEnabled(false);
        // Disabling dims both the minor icon and the title to 0.4.
        assertEquals(0.4f, item.getMinorImage().getAlpha(), 0.001f);
        assertEquals(0.4f, item.getContentTextView().getAlpha(), 0.001f);
        // Pressing shrinks the row to 0.94 and dims it to 0.8.
        item.setEnabled(true);
        touch(item, MotionEvent.ACTION_DOWN);
        idle(300);
        assertEquals(0.94f, item.getScaleX(), 0.001f);
        assertEquals(0.8f, item.getAlpha(), 0.001f);
    }

    @Test
    public void multipleDefaultItemReadsTitleSummaryAndIcons() {
        HeyMultipleDefaultItem item = new HeyMultipleDefaultItem(activity, withIcons("Version").addAttribute(R.attr.heySummaryText, "v1").build());
        assertEquals("Version", item.getContentTextView().getText().toString());
        assertEquals("v1", item.getSummaryTextView().getText().toString());
        // setSummary replaces the summary read from the attribute, in the same TextView.
        item.setSummary("v7.0.5");
        assertEquals("v7.0.5", item.getSummaryTextView().getText().toString());
        assertNotSame(item.getPrimaryImageView(), item.getMinorImageView());
        item.setEnabled(false);
        assertEquals(0.4f, item.getMinorImageView().getAlpha(), 0.001f);
        // Unlike the minor icon, the primary icon stays at 1.0 when the item is disabled.
        assertEquals(1.0f, item.getPrimaryImageView().getAlpha(), 0.001f);
    }

    @Test
    public void itemTapsKeepOneSetOfAnimatorsAndAWindowSwitchPutsTheItemBack() {
        HeySingleDefaultItem single = new HeySingleDefaultItem(activity, withIcons("About").build());
        HeyMultipleDefaultItem multiple = new HeyMultipleDefaultItem(activity, withIcons("Version").build());
        View[] items = {single, multiple};
        // A full tap on each item first, so animators from earlier taps exist before the
        // window-switch path runs.
        for (View item : items) {
            touch(item, MotionEvent.ACTION_DOWN);
            idle(300);
            touch(item, MotionEvent.ACTION_UP);
            idle(300);
        }
        // With the flag set, the next loop reads scale and alpha right after UP, with no idle in
        // between.
        single.setWindowSwitchFlag(true);
        multiple.setWindowSwitchFlag(true);
        for (View item : items) {
            touch(item, MotionEvent.ACTION_DOWN);
            idle(300);
            // After the press has finished, the release puts the item straight back.
            touch(item, MotionEvent.ACTION_UP);
            assertEquals(1.0f, item.getScaleX(), 0.001f);
            assertEquals(1.0f, item.getAlpha(), 0.001f);
        }
        // Only the last restore's scale and alpha animators are left, none of the earlier taps'.
        assertEquals(3, single.animatorSet.getChildAnimations().size());
        assertEquals(3, multiple.animatorSet.getChildAnimations().size());
    }

    @Test
    public void checkBoxItemTogglesOnRelease() {
        HeySingleItemWithCheckBox item = new HeySingleItemWithCheckBox(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.heyText, "Cookies").build());
        assertEquals("Cookies", item.getContentTextView().getText().toString());
        // No platform CheckBox is used; the item works through its own HeyCheckBox.
        assertNull(item.getSystemCheckBox());
        HeyCheckBox box = item.getCheckBox();
        assertEquals(0, box.getState());
        // A lone ACTION_UP with no DOWN before it toggles the box. The state goes 0 → 2 and, on
        // the next UP, back to 0.
        touch(item, MotionEvent.ACTION_UP);
        assertEquals(2, box.getState());
        // CANCEL leaves the state at 2.
        touch(item, MotionEvent.ACTION_CANCEL);
        assertEquals(2, box.getState());
        touch(item, MotionEvent.ACTION_UP);
        assertEquals(0, box.getState());

        // The same checked value 2 can also come straight from the HeyCheckBoxState attribute.
        HeyCheckBox checked = new HeyCheckBox(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.HeyCheckBoxState, "2").build());
        assertEquals(2, checked.state);
    }

    @Test
    public void leftImageItemSizesItsImage() {
        HeySingleItemOnlyLeftImage item = new HeySingleItemOnlyLeftImage(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.heyText, "Label")
                .addAttribute(R.attr.heyLeftImage, "@drawable/hey_volume_wave")
                .addAttribute(R.attr.heyLeftImageWidth, "30px").build());
        assertEquals("Label", item.getContentTextView().getText().toString());
        assertNotNull(item.getLeftImageView().getDrawable());
        assertEquals(30, item.getLeftImageView().getLayoutParams().width);
        int defaultSize = activity.getResources().getDimensionPixelSize(R.dimen.hey_listitem_lefticon_height_width);
        // With no height attribute, the height falls back to the dimen resource; the width
        // attribute does not change it.
        assertEquals(defaultSize, item.getLeftImageView().getLayoutParams().height);
        assertEquals(0, item.getPaddingTop());
    }

    @Test
    public void roundImageClipsOrPaintsACircle() {
        // The default mode clips to a circular outline: a 40 × 40 view gets radius 20.
        HeyRoundImageAntiAlias clipped = new HeyRoundImageAntiAlias(activity, null);
        clipped.setImageDrawable(new ColorDrawable(0xFFFF0000));
        clipped.layout(0, 0, 40, 40);
        Outline outline = new Outline();
        clipped.getOutlineProvider().getOutline(clipped, outline);
        assertEquals(20f, outline.getRadius(), 0.01f);
        assertTrue(clipped.getClipToOutline());

        // With heyUseClip false there is no outline clip; onDraw paints the image itself.
        HeyRoundImageAntiAlias painted = new HeyRoundImageAntiAlias(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.heyUseClip, "false").build());
        assertFalse(painted.getClipToOutline());
        painted.setImageDrawable(activity.getDrawable(R.drawable.hey_volume_wave));
        painted.layout(0, 0, 40, 40);
        painted.onSizeChanged(40, 40, 0, 0);
        List<Float> radii = new ArrayList<>();
        // onDraw is called directly with a Canvas subclass that records each drawRoundRect corner
        // radius and requires a shader on its paint.
        painted.onDraw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                radii.add(rx);
                assertNotNull(paint.getShader());
            }
        });
        // One rounded rect with radius 20, half the 40 px side, which makes a full circle.
        assertEquals("[20.0]", radii.toString());
        // A colour has no size of its own; it is painted at the view's.
        painted.setImageDrawable(new ColorDrawable(0xFFFF0000));
        painted.onDraw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        // A ColorDrawable reports -1 for its intrinsic size. A shader still being set shows that
        // this case is drawn too.
        assertNotNull(painted.paint.getShader());
    }
}
