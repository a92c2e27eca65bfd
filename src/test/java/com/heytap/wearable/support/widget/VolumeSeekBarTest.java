/*
 * Robolectric checks of VolumeSeekBar and its HeyVolmunImageView icon. setUp gives the bar a 0 to
 * 60 range at 30, joins the icon to it and swaps the crown vibrator's motor for one that records
 * effect types. Crown turns arrive as rotary scroll events through onGenericMotionEvent, and their
 * vibrations run on the vibrator's own thread, so each turn idles that thread's looper before any
 * check. Drags and the icon's press go through onTouchEvent, and their animations finish by
 * advancing the main looper's clock.
 */
package com.heytap.wearable.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.linearmotorvibrator.LinearmotorVibrator;
import android.os.linearmotorvibrator.WaveformEffect;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.SeekBar;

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
public class VolumeSeekBarTest {
    private Activity activity;
    private VolumeSeekBar seekBar;
    private HeyVolmunImageView icon;
    /**
     * Effect types in the order the motor received them; each test starts with an empty list
     * because JUnit makes a new instance per test.
     */
    private final List<Integer> effects = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        seekBar = new VolumeSeekBar(activity, null);
        // With 60 steps the thirds begin at 20 and 40, so the step from 39 to 40 below crosses
        // into the upper third.
        seekBar.setMax(60);
        seekBar.setProgress(30);
        icon = new HeyVolmunImageView(activity, null);
        seekBar.setHeyVolumeImage(icon);
        // The vendor's motor service is absent here; a recording one takes its place.
        seekBar.crownVibrator.vibrator = new LinearmotorVibrator() {
            @Override
            public void vibrate(WaveformEffect effect) {
                effects.add(effect.effectType);
            }
        };
    }

    /**
     * One pointer with only AXIS_SCROLL set, from SOURCE_ROTARY_ENCODER as a crown sends it; in
     * these tests a negative value raises the progress by one and a positive one lowers it.
     */
    private void turnCrown(float axisValue) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_SCROLL, axisValue);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_ROTARY_ENCODER, 0);
        assertTrue(seekBar.onGenericMotionEvent(event));
        // The effect is queued to vibrateThread, so its looper is idled before effects is read.
        shadowOf(seekBar.crownVibrator.vibrateThread.getLooper()).idle();
    }

    @Test
    public void crownStepsTheVolumeWithATickAndAnimatesTheIcon() {
        turnCrown(-1f);
        assertEquals(31, seekBar.getProgress());
        assertEquals("[302]", effects.toString());
        // Crossing into the upper third swaps in the middle-to-high icon animation.
        seekBar.setProgress(39);
        turnCrown(-1f);
        assertEquals(40, seekBar.getProgress());
        assertTrue(icon.getDrawable() instanceof AnimatedVectorDrawable);
        // Turning back steps down; at the maximum nothing changes and nothing vibrates.
        turnCrown(1f);
        assertEquals(39, seekBar.getProgress());
        seekBar.setProgress(60);
        // Cleared so the assertion below sees only what the turn at the maximum produced.
        effects.clear();
        turnCrown(-1f);
        assertEquals(60, seekBar.getProgress());
        assertTrue(effects.isEmpty());
    }

    @Test
    public void dragMovesProgressAndTheThumbGrowsAndShrinks() {
        List<String> events = new ArrayList<>();
        long now = SystemClock.uptimeMillis();
        seekBar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // trackTouch is 0 while a finger is down and -1 once it lifts.
        assertEquals(0, seekBar.trackTouch);
        // 400 ms of animation time lets the thumb grow until bgHeight reaches maxThumbOffset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(seekBar.maxThumbOffset, seekBar.bgHeight);
        // Half the track width to the right: from 0.5 to 1.0 of the range.
        seekBar.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 10, 0));
        // The change follows the distance dragged, not where the finger is: 30/60 = 0.5, plus
        // (bgWidth/2)/bgWidth = 0.5, gives 1.0, so 60.
        seekBar.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100 + seekBar.bgWidth / 2f, 10, 0));
        assertEquals(60, seekBar.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(seekBar.minThumbOffset, seekBar.bgHeight);
        assertEquals(-1, seekBar.trackTouch);

        // A listener set later takes the events, with fromUser from the drag.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                events.add(progress + ":" + fromUser);
            }

            public void onStartTrackingTouch(SeekBar bar) {
                events.add("start");
            }

            public void onStopTrackingTouch(SeekBar bar) {
                events.add("stop");
            }
        });
        seekBar.onTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_DOWN, 100, 10, 0));
        seekBar.onTouchEvent(MotionEvent.obtain(now, now + 35, MotionEvent.ACTION_MOVE, 100, 10, 0));
        // From 60, a drag of the whole bgWidth to the left gives 1.0 - 1.0 = 0; the move at the
        // same x still reports 60 first.
        seekBar.onTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100 - seekBar.bgWidth, 10, 0));
        assertEquals("[start, 60:true, 0:true, stop]", events.toString());
    }

    @Test
    public void volumeIconShrinksWhilePressed() {
        // Made clickable so the icon handles the press in onTouchEvent.
        icon.setClickable(true);
        long now = SystemClock.uptimeMillis();
        icon.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // After 100 ms of pressing, the icon is at 0.9 scale and 0.7 alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0.9f, icon.getScaleX(), 0.001f);
        assertEquals(0.7f, icon.getAlpha(), 0.001f);
        icon.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // 400 ms after release, the scale is back to 1.0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1.0f, icon.getScaleX(), 0.001f);
    }
}
