/*
 * Tests sending and receiving frames between MessageAgent and CompanionPhone, a phone object in
 * the same process whose range, connection refusals and count of connection requests the test
 * controls. setUp clears the process-wide link through PhoneLinkReset. It then sets the
 * application context and AppConfig.oafReceiverClass, and empties what RecordingReceiver has
 * recorded. Outgoing messages go through PhoneMessenger. passOnAgentThread advances the clock of
 * the agent's own looper so its timed retries and timeouts fall due.
 */
package com.oplus.wearable.support.oaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.common.message.PhoneMessenger;
import app.log.AppLog;
import app.util.AppContextHolder;

import com.lorberia.browser.data.proto.Proto;

import config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import phone.CompanionPhone;

/**
 * The link to the phone through the real MessageAgent and the in-process phone stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageAgentTest {
    /** Receiver for incoming frames, named in AppConfig.oafReceiverClass. */
    public static class RecordingReceiver extends AgentCallback<Object> {
        /**
         * Static because the receiver is named by class rather than handed over as an instance, so
         * the test reads what arrived through this shared list. Each entry is {bizCode, data},
         * where data may be null.
         */
        static final List<Object[]> received = new ArrayList<>();

        public RecordingReceiver() {
            super(false);
        }

        @Override
        public void onMessage(int bizCode, byte[] data) {
            received.add(new Object[] {bizCode, data});
        }
    }

    private final CompanionPhone phone = new CompanionPhone();

    @Before
    public void setUp() throws Exception {
        PhoneLinkReset.reset();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // Set before any frame arrives, so incoming frames reach RecordingReceiver and not some
        // other receiver.
        AppConfig.oafReceiverClass = RecordingReceiver.class;
        RecordingReceiver.received.clear();
        AppLog.panicEnabled = true;
    }

    @After
    public void tearDown() {
        // Taking the phone out of range after each test keeps a connection from carrying over into
        // the next test.
        phone.leave();
    }

    private static Proto.BrowserSupport support(int code) {
        return Proto.BrowserSupport.newBuilder().setCode(code).build();
    }

    /** Runs what is due on MessageAgent's thread after the clock moves on by that much. */
    private static void passOnAgentThread(long millis) {
        // The looper is found by its thread's name. If no thread named MessageAgent exists yet,
        // nothing runs. idleFor moves that looper's clock by millis and runs what falls due, so a
        // value of 0 runs only what is already due.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("MessageAgent")) {
                shadowOf(looper).idleFor(Duration.ofMillis(millis));
            }
        }
    }

    @Test
    public void queuedFrameIsSentOnceThePeerIsFoundAndConnectedAgainAfterALoss() throws Exception {
        phone.comeInRange();
        PhoneMessenger.sendMessage(1, support(1));
        CompanionPhone.Frame frame = phone.takeReply(5000);
        assertNotNull(frame);
        assertEquals(1, frame.cmd);
        assertEquals(1, Proto.BrowserSupport.parseFrom(frame.payload).getCode());

        // The request count is read after the phone is back, so the check below shows that this
        // one send costs exactly one new connection request.
        phone.leave();
        phone.comeInRange();
        int requests = phone.connectionRequests();
        PhoneMessenger.sendMessage(4, Proto.EditLabel.newBuilder().setAction(3).build());
        frame = phone.takeReply(5000);
        assertEquals(4, frame.cmd);
        assertEquals(3, ((Proto.EditLabel) frame.message()).getAction());
        assertEquals(requests + 1, phone.connectionRequests());
    }

    @Test
    public void withNoPeerQueuedMessagesEndWithTimeout() throws Exception {
        PhoneMessenger.sendMessage(1, support(0));
        // The first pass runs the queued send. The second moves the agent's clock 5000 ms, after
        // which the agent has logged an [Oaf.Msg] line ending in ": TIMEOUT".
        passOnAgentThread(0);
        passOnAgentThread(5000);
        boolean timedOut = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            timedOut |= item.msg.contains("[Oaf.Msg]") && item.msg.endsWith(": TIMEOUT");
        }
        assertTrue(timedOut);
        // A phone that comes into range afterwards gets nothing within 200 ms: the timed-out
        // message is dropped, not kept in the queue.
        phone.comeInRange();
        assertNull(phone.takeReply(200));
    }

    @Test
    public void duplicateConnectionIsRetriedOtherRefusalsAreNot() throws Exception {
        phone.comeInRange();
        // The next two connection requests are refused with 10005. Each 500 ms pass lets the agent
        // try again, so the third request connects and the frame arrives, three requests in all.
        phone.refuseConnections(2, 10005);
        int requests = phone.connectionRequests();
        PhoneMessenger.sendMessage(1, support(1));
        passOnAgentThread(0);
        passOnAgentThread(500);
        passOnAgentThread(500);
        assertNotNull(phone.takeReply(5000));
        assertEquals(requests + 3, phone.connectionRequests());

        phone.leave();
        phone.comeInRange();
        // A single refusal with code 3 leaves no frame even after 1000 ms, and only one more
        // request was made (requests + 4 in all), so this refusal is not retried.
        phone.refuseConnections(1, 3);
        PhoneMessenger.sendMessage(1, support(1));
        passOnAgentThread(0);
        passOnAgentThread(1000);
        assertNull(phone.takeReply(200));
        assertEquals(requests + 4, phone.connectionRequests());
    }

    @Test
    public void incomingFrameIsSplitIntoCommandAndPayloadForTheReceiver() throws Exception {
        phone.connect(RuntimeEnvironment.getApplication(), CompanionPhone.MESSAGE_AGENT);
        phone.send(6, Proto.OpenUrl.newBuilder().setUrl("https://example.com/").build());
        // A frame without a payload reaches the receiver with null data rather than an empty
        // array.
        phone.send(2, null);
        // No looper is run before these checks, so each frame has reached the receiver by the time
        // phone.send returns.
        assertEquals(2, RecordingReceiver.received.size());
        assertEquals(6, RecordingReceiver.received.get(0)[0]);
        byte[] payload = (byte[]) RecordingReceiver.received.get(0)[1];
        assertEquals("https://example.com/", Proto.OpenUrl.parseFrom(payload).getUrl());
        assertEquals(2, RecordingReceiver.received.get(1)[0]);
        assertNull(RecordingReceiver.received.get(1)[1]);
    }

    @Test
    public void fileTransferAgentIsMadeByTheFrameworkAndAcceptsThePhone() throws Exception {
        // The test sets up nothing for the file-transfer agent, yet the phone's connection to it
        // is accepted.
        phone.connect(RuntimeEnvironment.getApplication(), CompanionPhone.FILE_TRANSFER_AGENT);
        assertTrue(phone.isConnected(CompanionPhone.FILE_TRANSFER_AGENT));
    }
}
