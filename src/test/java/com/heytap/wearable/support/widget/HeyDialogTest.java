/*
 * Covers HeyDialog built from Builder.params for each type number, its text, icon and state-view
 * button layouts, the SSL-error cancel listener, and CustomToast replacing an earlier toast. The
 * builder helper fills params with a fixed title and message and with listeners that append to the
 * shared clicks list, so assertions read the running order of button presses within a test.
 * AppUtils.isScreenRound is a static that some tests set, and tearDown clears it afterwards.
 */
package com.heytap.wearable.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;
import com.lorberia.browser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeyDialogTest {
    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so clicks starts empty every time.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // isScreenRound is static and would otherwise carry into later tests in the same JVM.
        AppUtils.isScreenRound = false;
    }

    /**
     * Fills params directly rather than through setters. A null positive or negative text passes
     * null through to params for that button.
     */
    private HeyDialog.Builder builder(int type, String positive, String negative) {
        HeyDialog.Builder builder = new HeyDialog.Builder(activity);
        builder.setType(type);
        builder.params.title = "Title";
        builder.params.message = "Message";
        builder.params.positiveText = positive;
        builder.params.negativeText = negative;
        builder.params.positiveListener = v -> clicks.add("positive");
        builder.params.negativeListener = v -> clicks.add("negative");
        return builder;
    }

    @Test
    public void twoButtonDialogRunsEachListenerAndDismisses() {
        HeyDialog dialog = builder(0, "Exit", "Agree").create();
        dialog.show();
        // Runs posted work so the dialog's views are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Title", dialog.getTitleView().getText().toString());
        assertEquals("Message", dialog.getMessageView().getText().toString());
        View positive = dialog.findViewById(R.id.positive_id);
        assertTrue(positive instanceof HeyShapeButton);
        assertEquals("Exit", ((TextView) positive).getText().toString());
        positive.performClick();
        assertEquals("[positive]", clicks.toString());
        // A click both calls the listener and dismisses the dialog.
        assertFalse(dialog.isShowing());

        HeyDialog second = builder(1, "OK", "Cancel").create();
        second.show();
        second.findViewById(R.id.negative_id).performClick();
        assertEquals("[positive, negative]", clicks.toString());
        assertFalse(second.isShowing());
    }

    @Test
    public void oneButtonAndRoundIconDialogs() {
        HeyDialog single = builder(0, "Continue", null).create();
        single.show();
        // A null negative text gives no negative button at all, not an empty one.
        assertEquals(null, single.findViewById(R.id.negative_id));
        single.findViewById(R.id.positive_id).performClick();
        assertEquals("[positive]", clicks.toString());
        assertFalse(single.isShowing());

        // Round screens with icons and horizontal style get two image buttons.
        AppUtils.isScreenRound = true;
        HeyDialog.Builder builder = builder(1, null, null);
        // Style 0 is the horizontal style; together with useIcons and a round screen it yields
        // image buttons.
        builder.params.style = 0;
        builder.params.useIcons = true;
        ColorDrawable done = new ColorDrawable(0xFF00FF00);
        builder.params.positiveIcon = done;
        HeyDialog icons = builder.create();
        icons.show();
        HeyImageButton positive = icons.findViewById(R.id.positive_id);
        // The button holds the very ColorDrawable given in params.
        assertSame(done, positive.getDrawable());
        // No negative icon or text was given, yet the negative button exists and its click reaches
        // the negative listener.
        icons.findViewById(R.id.negative_id).performClick();
        assertEquals("[positive, negative]", clicks.toString());

        // Round vertical text buttons come from the round layout.
        HeyDialog vertical = builder(0, "Exit", "Agree").create();
        // The screen is still round here, since isScreenRound is cleared only in tearDown.
        assertEquals("Agree", ((TextView) vertical.findViewById(R.id.negative_id)).getText().toString());
    }

    @Test
    public void eachTypePlacesTheButtonRow() {
        // Types 0, 1 and 3 put the row at index 1 of content, type 2 at index 3.
        int[][] typeAndIndex = {{0, 1}, {1, 1}, {2, 3}, {3, 1}};
        for (int[] pair : typeAndIndex) {
            HeyDialog.Builder builder = builder(pair[0], "OK", "Cancel");
            // For type 3 a layout resource is supplied in params, here the toast layout.
            if (pair[0] == 3) {
                builder.params.layoutResId = R.layout.hey_toast_layout;
            }
            HeyDialog dialog = builder.create();
            ViewGroup content = dialog.getContainer().findViewById(R.id.content);
            // The exact params.buttonLayout instance must sit at that index of content; the
            // message names the type if it does not.
            assertSame("type " + pair[0], builder.params.buttonLayout, content.getChildAt(pair[1]));
        }

        // Types 4 and 5 hand the message and the positive button to the state view.
        for (int type = 4; type <= 5; type++) {
            HeyDialog.Builder builder = builder(type, "Retry", null);
            HeyDialog dialog = builder.create();
            dialog.show();
            HeyStateView stateView = dialog.findViewById(R.id.hey_state_custom_layout);
            assertEquals(type, stateView.styleType);
            assertEquals("Message", stateView.contentTextView.getText().toString());
            // For types 4 and 5 the button row is built but never attached; the state view's own
            // button takes its place.
            assertEquals(null, builder.params.buttonLayout.getParent());
            HeyShapeButton button = stateView.getShapeButton();
            assertEquals("Retry", button.getText().toString());
            button.performClick();
        }
        // Each state-view button click ran the positive listener, once per type.
        assertEquals("[positive, positive]", clicks.toString());
    }

    @Test
    public void sslCancelListenerCancelsAndFinishes() {
        List<String> calls = new ArrayList<>();
        // A bare SslErrorHandler subclass records cancel() with no WebView behind it.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };
        // With action 2 the listener cancels the handler and finishes the activity; null is passed
        // as the clicked view.
        new DialogClickListener(handler, 2, activity).onClick(null);
        assertEquals("[cancel]", calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customToastShowsTextAndReplacesThePrevious() {
        CustomToast.show(activity, "first");
        // currentToast is the static that holds the last toast shown.
        CustomToast first = CustomToast.currentToast;
        CustomToast.show(activity, "Saved");
        Toast latest = ShadowToast.getLatestToast();
        assertSame(CustomToast.currentToast, latest);
        assertNotSame(first, latest);
        // Showing the second toast cancelled the first.
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("Saved", ((TextView) latest.getView().findViewById(R.id.hey_tv_toast)).getText().toString());
        assertEquals(Toast.LENGTH_SHORT, latest.getDuration());
    }
}
