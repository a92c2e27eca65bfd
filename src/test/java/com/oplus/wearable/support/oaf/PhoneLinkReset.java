package com.oplus.wearable.support.oaf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;

import java.lang.reflect.Field;

/**
 * The link to the phone is a process singleton that outlives a test's application: a wait for the
 * phone whose timeout the test's end cleared, or an agent of an earlier application, would be met
 * by the next test. This ends such a wait, as its timeout would, and forgets the agent.
 */
public final class PhoneLinkReset {
    private PhoneLinkReset() {
    }

    public static void reset() throws ReflectiveOperationException {
        Field jobHandler = MessageAgent.class.getDeclaredField("jobHandler");
        jobHandler.setAccessible(true);
        Handler handler = (Handler) jobHandler.get(null);
        handler.sendEmptyMessage(2);
        shadowOf(handler.getLooper()).idle();
        Field currentAgent = MessageAgent.class.getDeclaredField("currentAgent");
        currentAgent.setAccessible(true);
        currentAgent.set(null, null);
    }
}
