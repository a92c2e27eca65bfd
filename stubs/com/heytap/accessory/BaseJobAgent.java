package com.heytap.accessory;

import android.content.Context;

import com.heytap.accessory.bean.PeerAgent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for BaseJobAgent of the vendor's accessory SDK (served by no registry): an app's agent
 * of one service. Here the framework is in-process: requestAgent makes one agent per class for each
 * application, the peers in reach are those attached with attachPeer, and a connection joins an
 * agent's socket (made from the socket class it names) to one peer. Callbacks run on the calling
 * thread.
 */
public abstract class BaseJobAgent {
    public interface RequestAgentCallback {
        void onAgentAvailable(BaseJobAgent agent);

        void onError(int errorCode, String message);
    }

    /** requestAgent could not make an agent of the class named. */
    public static final int ERROR_AGENT_NOT_CREATED = 1;
    /** The peer asked for is no longer in reach. */
    public static final int ERROR_PEER_AGENT_UNREACHABLE = 2;
    /** requestServiceConnection: already connected to that peer (the live socket comes with it). */
    public static final int ERROR_CONNECTION_ALREADY_EXIST = 10005;
    /** onServiceConnectionLost: the peer went out of reach. */
    public static final int CONNECTION_LOST_PEER_GONE = 1;

    private static final Map<Context, Map<String, BaseJobAgent>> agents = new WeakHashMap<>();
    private static final CopyOnWriteArrayList<PeerAgent> peers = new CopyOnWriteArrayList<>();

    private final Class<? extends BaseSocket> socketClass;
    private final Map<PeerAgent, BaseSocket> sockets = new HashMap<>();

    protected BaseJobAgent(String tag, Context context, Class<? extends BaseSocket> socketClass) {
        this.socketClass = socketClass;
    }

    /**
     * Hands the application's agent of that class to the callback, making it (with its Context
     * constructor) on the first request.
     */
    public static void requestAgent(Context context, String className, RequestAgentCallback callback) {
        BaseJobAgent agent;
        try {
            agent = agentOf(context, className);
        } catch (ReflectiveOperationException | RuntimeException e) {
            callback.onError(ERROR_AGENT_NOT_CREATED, className + ": " + e);
            return;
        }
        callback.onAgentAvailable(agent);
    }

    private static synchronized BaseJobAgent agentOf(Context context, String className)
            throws ReflectiveOperationException {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Map<String, BaseJobAgent> ofApp = agents.computeIfAbsent(app, key -> new HashMap<>());
        BaseJobAgent agent = ofApp.get(className);
        if (agent == null) {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            agent = (BaseJobAgent) constructor.newInstance(context);
            ofApp.put(className, agent);
        }
        return agent;
    }

    /**
     * The peer comes into reach: searches find it from now on.
     */
    public static void attachPeer(PeerAgent peer) {
        peers.addIfAbsent(peer);
    }

    /**
     * The peer goes out of reach: every connection with it is lost.
     */
    public static void detachPeer(PeerAgent peer) {
        peers.remove(peer);
        List<BaseSocket> lost = new ArrayList<>();
        synchronized (BaseJobAgent.class) {
            for (Map<String, BaseJobAgent> ofApp : agents.values()) {
                for (BaseJobAgent agent : ofApp.values()) {
                    synchronized (agent.sockets) {
                        BaseSocket socket = agent.sockets.remove(peer);
                        if (socket != null) {
                            lost.add(socket);
                        }
                    }
                }
            }
        }
        for (BaseSocket socket : lost) {
            socket.lose(CONNECTION_LOST_PEER_GONE);
        }
    }

    /**
     * The peer opens the connection: the framework hands the request to the application's agent
     * of that class, which accepts it or not.
     */
    public static void requestConnectionFromPeer(Context context, String className, PeerAgent peer)
            throws ReflectiveOperationException {
        agentOf(context, className).onServiceConnectionRequested(peer);
    }

    /**
     * Answers with the peers in reach; with none the search stays open and nothing answers, so
     * the caller's own timeout ends it.
     */
    public void findPeerAgents() {
        PeerAgent[] found = peers.toArray(new PeerAgent[0]);
        if (found.length > 0) {
            onFindPeerAgentsResponse(found, 0);
        }
    }

    public void requestServiceConnection(PeerAgent peer) {
        BaseSocket live;
        synchronized (sockets) {
            live = sockets.get(peer);
        }
        if (live != null && live.isConnected()) {
            onServiceConnectionResponse(peer, live, ERROR_CONNECTION_ALREADY_EXIST);
        } else if (!peers.contains(peer)) {
            onError(peer, "peer agent not in reach", ERROR_PEER_AGENT_UNREACHABLE);
        } else {
            int result = peer.getEndpoint().onConnectionRequested();
            if (result != 0) {
                onServiceConnectionResponse(peer, null, result);
            } else {
                connect(peer);
            }
        }
    }

    public void acceptServiceConnectionRequest(PeerAgent peer) {
        connect(peer);
    }

    private void connect(PeerAgent peer) {
        BaseSocket socket;
        try {
            // The socket class is an inner class of the agent: its constructor takes the agent.
            Constructor<? extends BaseSocket> constructor = socketClass.getDeclaredConstructor(getClass());
            constructor.setAccessible(true);
            socket = constructor.newInstance(this);
        } catch (ReflectiveOperationException e) {
            onError(peer, "cannot make " + socketClass.getName() + ": " + e, ERROR_AGENT_NOT_CREATED);
            return;
        }
        synchronized (sockets) {
            sockets.put(peer, socket);
        }
        socket.open(peer);
        onServiceConnectionResponse(peer, socket, 0);
    }

    public abstract void onError(PeerAgent peerAgent, String message, int errorCode);

    public abstract void onFindPeerAgentsResponse(PeerAgent[] peerAgents, int result);

    public abstract void onServiceConnectionRequested(PeerAgent peerAgent);

    public abstract void onServiceConnectionResponse(PeerAgent peerAgent, BaseSocket socket, int result);
}
