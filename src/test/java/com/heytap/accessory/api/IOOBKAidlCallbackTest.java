/*
 * Calls the callback stub through its Proxy, so each method is marshalled as a Binder transaction
 * and delivered to the stub's own implementation in the same process. The anonymous stub counts
 * completions and keeps the last byte array it receives. The test then checks for one completion
 * and for the array's contents arriving unchanged.
 */
package com.heytap.accessory.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The callback's binder calls, made through its proxy as the accessory service makes them. */
@RunWith(RobolectricTestRunner.class)
public class IOOBKAidlCallbackTest {
    @Test
    public void completionAndDataReachTheCallbackAndAnswerTheCaller() throws Exception {
        // Single-element arrays let the anonymous class change values the test reads afterwards,
        // since captured Java locals must be effectively final.
        int[] completed = {0};
        byte[][] received = {null};
        IOOBKAidlCallback.Stub callback = new IOOBKAidlCallback.Stub() {
            @Override
            public void onComplete() {
                completed[0]++;
            }

            @Override
            public void onDataReceived(byte[] data) {
                received[0] = data;
            }
        };
        IOOBKAidlCallback caller = new IOOBKAidlCallback.Stub.Proxy(callback);
        caller.onComplete();
        caller.onDataReceived(new byte[]{1, 2, 3});
        assertEquals(1, completed[0]);
        // Contents are compared, not identity.
        assertArrayEquals(new byte[]{1, 2, 3}, received[0]);
    }
}
