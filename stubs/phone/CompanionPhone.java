package phone;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.BaseSocket;
import com.heytap.accessory.bean.PeerAgent;
import com.lorberia.browser.data.proto.Proto;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the companion phone app, in process, as the peer agent of the accessory framework
 * stand-in (stubs/com/heytap/accessory). It comes into reach or leaves, can refuse connections,
 * sends command frames (command byte + protobuf message from Proto) to the watch's MessageAgent and
 * records the frames the watch sends back.
 */
public final class CompanionPhone implements PeerAgent.Endpoint {
    public static final String MESSAGE_AGENT = "com.oplus.wearable.support.oaf.MessageAgent";
    public static final String FILE_TRANSFER_AGENT = "com.oplus.wearable.support.oaf.FileTransferAgent";
    /** Every frame travels on channel 1. */
    public static final int CHANNEL = 1;

    /**
     * A frame from the watch: its command byte and the protobuf bytes after it (empty when the
     * message is empty).
     */
    public static final class Frame {
        public final int cmd;
        public final byte[] payload;

        Frame(byte[] data) {
            cmd = data[0];
            payload = Arrays.copyOfRange(data, 1, data.length);
        }

        /**
         * The payload read as the message its command carries: 1 BrowserSupport, 2 AllLabels,
         * 4 EditLabel, 3/5/6 ActionRsp.
         */
        public MessageLite message() throws InvalidProtocolBufferException {
            switch (cmd) {
                case 1:
                    return Proto.BrowserSupport.parseFrom(payload);
                case 2:
                    return Proto.AllLabels.parseFrom(payload);
                case 4:
                    return Proto.EditLabel.parseFrom(payload);
                default:
                    return Proto.ActionRsp.parseFrom(payload);
            }
        }
    }

    private final PeerAgent agent = new PeerAgent("companion-phone", this);
    private final LinkedBlockingQueue<Frame> replies = new LinkedBlockingQueue<>();
    private final List<BaseSocket> sockets = new CopyOnWriteArrayList<>();
    private int refusals;
    private int refusalCode;
    private int connectionRequests;

    /**
     * From now on the watch's searches find the phone.
     */
    public void comeInRange() {
        BaseJobAgent.attachPeer(agent);
    }

    /**
     * Out of reach: searches find nothing, and every connection with the watch is lost.
     */
    public void leave() {
        BaseJobAgent.detachPeer(agent);
        sockets.clear();
    }

    /**
     * The next connection requests from the watch, that many, are answered with the error code.
     */
    public synchronized void refuseConnections(int times, int errorCode) {
        refusals = times;
        refusalCode = errorCode;
    }

    public synchronized int connectionRequests() {
        return connectionRequests;
    }

    /**
     * The phone opens the connection to the watch's agent of that class (made by the framework if
     * the app has none yet), which accepts it or not.
     */
    public void connect(Context context, String agentClassName) throws ReflectiveOperationException {
        comeInRange();
        BaseJobAgent.requestConnectionFromPeer(context, agentClassName, agent);
    }

    public boolean isConnected(String agentClassName) {
        return socketOf(agentClassName) != null;
    }

    /**
     * Sends the frame [cmd][message bytes] to the watch's MessageAgent; a null message sends the
     * command byte alone.
     */
    public void send(int cmd, MessageLite message) throws IOException {
        BaseSocket socket = socketOf(MESSAGE_AGENT);
        if (socket == null) {
            throw new IOException("phone: not connected to " + MESSAGE_AGENT);
        }
        byte[] body = message == null ? new byte[0] : message.toByteArray();
        byte[] frame = new byte[body.length + 1];
        frame[0] = (byte) cmd;
        System.arraycopy(body, 0, frame, 1, body.length);
        socket.receive(CHANNEL, frame);
    }

    /**
     * The next frame the watch sent, waiting up to the timeout; null if none came.
     */
    public Frame takeReply(long timeoutMillis) throws InterruptedException {
        return replies.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    private BaseSocket socketOf(String agentClassName) {
        BaseSocket found = null;
        for (BaseSocket socket : sockets) {
            Class<?> owner = socket.getClass().getEnclosingClass();
            if (socket.isConnected() && owner != null && owner.getName().equals(agentClassName)) {
                found = socket;
            }
        }
        return found;
    }

    @Override
    public synchronized int onConnectionRequested() {
        connectionRequests++;
        if (refusals > 0) {
            refusals--;
            return refusalCode;
        }
        return 0;
    }

    @Override
    public void onConnected(BaseSocket socket) {
        sockets.add(socket);
    }

    @Override
    public void onReceive(BaseSocket socket, int channelId, byte[] data) {
        if (data.length > 0) {
            replies.add(new Frame(data));
        }
    }
}
