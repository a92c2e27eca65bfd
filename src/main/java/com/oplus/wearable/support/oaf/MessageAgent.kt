/*
 * Queues outgoing frames for a paired peer and sends them once an accessory service connection is
 * up, logging a result for each frame. Callers use send, which posts to a job handler on one
 * background looper. That handler either gets a MessageAgent through BaseJobAgent.requestAgent or
 * reuses the current one, then arms a 5000 ms timeout. Each agent's own handler runs on the same
 * looper; it searches for peers, connects to the first one found and retries duplicate-connection
 * errors. The waits end in ResultDispatcher.flushPendingMessages, which sends or drops the whole
 * queue, while incoming socket frames are split into a kind byte and a payload for the configured
 * receiver.
 */
package com.oplus.wearable.support.oaf

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import app.log.AppLog
import app.util.AppContextHolder
import config.AppConfig
import com.heytap.accessory.BaseJobAgent
import com.heytap.accessory.BaseSocket
import com.heytap.accessory.bean.PeerAgent
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

internal class MessageAgent(context: Context) : BaseJobAgent(TAG, context, MessageSocket::class.java) {
    companion object {
        // Messages handled by the shared job handler
        private const val MESSAGE_SEND = 1

        private const val MESSAGE_TIMEOUT = 2

        private const val MESSAGE_AGENT_FOUND = 3

        private const val MESSAGE_ERROR = 4

        // Messages handled by the per-agent handler
        private const val MESSAGE_FIND_PEER_AGENTS_RESPONSE = 5

        private const val MESSAGE_CONNECTION_RESPONSE = 6

        private const val MESSAGE_ON_ERROR = 7

        private const val MESSAGE_RETRY_FIND_PEER_AGENTS = 8

        private const val ERROR_DUPLICATE_CONNECTION = 10005

        private const val TAG = "MessageAgent"

        /**
         * Shared by every instance; set only when the job handler gets MESSAGE_AGENT_FOUND, and
         * read by both handlers and the dispatcher.
         */
        private var currentAgent: MessageAgent? = null
        /**
         * Set when an agent request or peer search starts and cleared by the next flush; while it
         * is set, a new send only joins the queue instead of starting another search.
         */
        private var requestPending: Boolean = false

        /**
         * Gives each frame an increasing id, starting at 1, that is used only in the result log
         * lines.
         */
        private val sequenceCounter = AtomicInteger(1)

        /**
         * One background thread backs jobHandler and every agentHandler, so the handlers' reads
         * and writes of the queue, currentAgent and requestPending all happen on this thread in
         * message order.
         */
        private val looper: Looper = HandlerThread(TAG).also { it.start() }.looper

        private val jobHandler: Handler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MESSAGE_SEND -> {
                        val msgInfo = msg.obj as MessageInfo
                        pendingMessages.offer(msgInfo)
                        // An open socket means this frame can go right away, together with
                        // anything still queued; if a request is already in flight, the frame just
                        // waits for that request's result.
                        if (currentAgent?.isSocketConnected() == true) {
                            ResultDispatcher.flushPendingMessages(AgentResult.SUCCESS)
                        } else if (!requestPending) {
                            requestPending = true
                            // With no agent yet, the framework is asked for one and answers
                            // through agentRequestCallback; otherwise the known agent searches for
                            // peers again.
                            if (currentAgent == null) {
                                BaseJobAgent.requestAgent(AppContextHolder.getContext(), MessageAgent::class.java.name, agentRequestCallback)
                            } else {
                                // A new search gets its own retries.
                                currentAgent?.retryCount = 0
                                currentAgent?.findPeerAgents()
                            }
                            // flushPendingMessages removes this message, so the timeout only fires
                            // if no other result arrives first.
                            jobHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, 5000)
                        }
                    }

                    MESSAGE_TIMEOUT -> ResultDispatcher.flushPendingMessages(AgentResult.TIMEOUT)

                    // The found agent becomes the shared current one; a connected socket sends the
                    // queue at once, otherwise a peer search starts.
                    MESSAGE_AGENT_FOUND -> {
                        val agent = msg.obj as MessageAgent
                        currentAgent = agent
                        if (agent.isSocketConnected()) {
                            ResultDispatcher.flushPendingMessages(AgentResult.SUCCESS)
                        } else {
                            agent.findPeerAgents()
                        }
                    }

                    MESSAGE_ERROR -> ResultDispatcher.flushPendingMessages(AgentResult.UNKNOWN)
                }
            }
        }

        /**
         * Frames waiting for a result, in send order; every flush drains it completely.
         */
        private val pendingMessages = LinkedList<MessageInfo>()

        private val agentRequestCallback: BaseJobAgent.RequestAgentCallback = object : BaseJobAgent.RequestAgentCallback {
            override fun onAgentAvailable(agent: BaseJobAgent?) {
                AppLog.debug(TAG, "onAgentAvailable $agent")
                // Any other kind of agent is ignored, which leaves the queued frames to the
                // timeout.
                if (agent is MessageAgent) {
                    jobHandler.apply {
                        sendMessage(obtainMessage(MESSAGE_AGENT_FOUND, agent))
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
                AppLog.error(TAG, "onError: code = $code, message = $message")
                jobHandler.apply {
                    sendEmptyMessage(MESSAGE_ERROR)
                }
            }
        }

        /**
         * Queues one frame for the phone on the job handler, which sends it on channel 1 once
         * connected or reports it with the result that ends the wait.
         */
        fun send(frame: ByteArray) {
            jobHandler.apply {
                sendMessage(obtainMessage(MESSAGE_SEND, MessageInfo(sequenceCounter.getAndIncrement(), frame)))
            }
        }
    }

    private val agentHandler: Handler

    /**
     * Built by reflection from the configured class; any exception, including a failed cast, is
     * logged and leaves it null, which turns off delivery of received frames.
     */
    private val messageReceiver: AgentCallback<*>? =
        try {
            AppConfig.oafReceiverClass?.newInstance() as AgentCallback<*>?
        } catch (e: Exception) {
            AppLog.errorWithThrowable("OafHelper", "createMessageReceive error", e)
            null
        }

    /**
     * Counts retries after duplicate-connection errors; the retry branch below stops scheduling at
     * 10.
     */
    private var retryCount = 0

    /**
     * Replaced by each connection response that carries a socket; a response without one keeps the
     * previous socket.
     */
    private var socket: MessageSocket? = null

    init {
        if (messageReceiver == null) {
            AppLog.debug(TAG, "messageReceive is null")
        }
        agentHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MESSAGE_FIND_PEER_AGENTS_RESPONSE -> {
                        val peerAgents = msg.obj as? Array<PeerAgent>
                        // An existing connection takes precedence over the search result, so no
                        // second connection is requested.
                        if (isSocketConnected()) {
                            ResultDispatcher.flushPendingMessages(AgentResult.SUCCESS)
                            return
                        }
                        if (peerAgents == null || peerAgents.isEmpty()) {
                            ResultDispatcher.flushPendingMessages(AgentResult.UNKNOWN)
                            return
                        }
                        // Only the first peer found is connected to; the reply comes back through
                        // onServiceConnectionResponse.
                        requestServiceConnection(peerAgents[0])
                    }
                    MESSAGE_CONNECTION_RESPONSE -> {
                        val newSocket = (msg.obj as? BaseSocket)
                        val errorCode = msg.arg1
                        if (newSocket != null) {
                            socket = newSocket as MessageSocket
                        }
                        // A duplicate-connection error still counts as success when a live socket
                        // is already present.
                        if (errorCode == ERROR_DUPLICATE_CONNECTION) {
                            if (isSocketConnected()) {
                                // The retry count is reset on success and by the next search.
                                retryCount = 0
                                ResultDispatcher.flushPendingMessages(AgentResult.SUCCESS)
                            } else if (retryCount < 10) {
                                // Below the cap, a new search is scheduled 500 ms later; removing
                                // any queued retry first keeps at most one pending. At the cap
                                // nothing is scheduled, and the queue waits for the next flush,
                                // such as the timeout.
                                agentHandler.apply {
                                    removeMessages(MESSAGE_RETRY_FIND_PEER_AGENTS)
                                    sendEmptyMessageDelayed(MESSAGE_RETRY_FIND_PEER_AGENTS, 500)
                                }
                            }
                        } else if (isSocketConnected()) {
                            retryCount = 0
                            ResultDispatcher.flushPendingMessages(AgentResult.SUCCESS)
                        } else {
                            // Any other response without a connected socket ends the wait and lets
                            // ResultDispatcher choose the reported status.
                            ResultDispatcher.flushPendingMessages(AgentResult.UNKNOWN)
                        }
                    }
                    MESSAGE_RETRY_FIND_PEER_AGENTS -> {
                        // Incremented before searching, so starting from 0 at most ten retries run
                        // before the cap stops them.
                        retryCount++
                        findPeerAgents()
                    }
                    MESSAGE_ON_ERROR -> ResultDispatcher.flushPendingMessages(AgentResult.UNKNOWN)
                }
            }
        }
    }

    /**
     * False while no socket has been assigned.
     */
    private fun isSocketConnected() = socket?.isConnected() == true

    override fun onError(peerAgent: PeerAgent?, message: String?, errorCode: Int) {
        AppLog.error(TAG, "onError: peerAgent = ${peerAgent?.agentId}, code = $errorCode, message = $message")
        // Any agent-level error ends the current wait through the dispatcher.
        agentHandler?.let { it.sendEmptyMessage(MESSAGE_ON_ERROR) }
    }

    override fun onFindPeerAgentsResponse(peerAgents: Array<PeerAgent>?, result: Int) {
        AppLog.debug(TAG, "onFindPeerAgentsResponse: [${peerAgents?.size ?: 0}, $result]")
        // Framework callbacks only post messages, so their handling runs on the shared looper in
        // order with the job handler's work.
        agentHandler.apply {
            sendMessage(obtainMessage(MESSAGE_FIND_PEER_AGENTS_RESPONSE, peerAgents))
        }
    }

    override fun onServiceConnectionRequested(peerAgent: PeerAgent?) {
        AppLog.debug(TAG, "onServiceConnectionRequested: ${peerAgent?.agentId}")
        if (peerAgent == null) {
            return
        }
        // Every request from a non-null peer is accepted.
        acceptServiceConnectionRequest(peerAgent)
    }

    override fun onServiceConnectionResponse(peerAgent: PeerAgent?, newSocket: BaseSocket?, errorCode: Int) {
        AppLog.debug(TAG, "onServiceConnectionResponse: peerAgent = ${peerAgent?.agentId}, result = $errorCode")
        agentHandler.apply {
            // The error code travels in arg1 and the socket, possibly null, in obj.
            sendMessage(obtainMessage(MESSAGE_CONNECTION_RESPONSE, errorCode, 0, newSocket))
        }
    }

    inner class MessageSocket : BaseSocket(TAG) {
        override fun onError(channelId: Int, message: String?, errorCode: Int) {
            AppLog.error(TAG, "onError: channelId = $channelId, code = $errorCode, message = $message")
        }

        override fun onReceive(connectionId: Long, channelId: Int, data: ByteArray?) {
            AppLog.debug(TAG, "onReceive: connectionId = $connectionId, channelId = $channelId")
            messageReceiver?.apply {
                // With the receiver disabled, the frame is dropped after a log line, whatever
                // retryable says.
                if (!enabled) {
                    if (retryable) {
                        AppLog.debug("Oaf.Msg", "receive: null")
                        return@apply
                    } else {
                        AppLog.debug("Oaf.Msg", "receive: data = ${data?.size}")
                        return@apply
                    }
                }
                // Null or empty data has no kind byte, so it is skipped.
                if (data == null || data.isEmpty()) {
                    return@apply
                }
                // First byte carries the message kind, the rest is the payload
                val what = data[0].toInt()
                // For data [3, 10, 20], what is 3 and message is [10, 20]; a one-byte frame gives
                // a null payload.
                val message = if (data.size > 1) data.copyOfRange(1, data.size) else null
                // onMessage is called only when the receiver is enabled and not retryable.
                if (retryable) {
                    AppLog.debug("Oaf.Msg", "receive: message = null")
                } else {
                    AppLog.debug("Oaf.Msg", "receive: data = ${message?.size}")
                    onMessage(what, message)
                }
            }
        }

        /**
         * Only logged here; the socket stays assigned, and isSocketConnected decides later whether
         * it is usable.
         */
        override fun onServiceConnectionLost(connectionId: Long, reason: Int) {
            AppLog.warn(TAG, "onServiceConnectionLost: connectionId = $connectionId, reason = $reason")
        }
    }

    private class MessageInfo(val messageId: Int, val payload: ByteArray) {
        val messageType = 1
    }

    private object ResultDispatcher {
        fun flushPendingMessages(result: AgentResult) {
            fun performResult(status: AgentResult, info: MessageInfo) {
                try {
                    // A send that throws is logged as UNKNOWN for that frame only, and the loop
                    // carries on with the rest of the queue.
                    currentAgent?.socket?.send(info.messageType, info.payload)
                    AppLog.debug("Oaf.Msg", "result #${info.messageId}: $status")
                } catch (t: Throwable) {
                    AppLog.debug("Oaf.Msg", "result #${info.messageId}: ${AgentResult.UNKNOWN}")
                }
            }

            // Clearing the timeout and the pending flag first lets the next send start a fresh
            // request.
            jobHandler.removeMessages(MESSAGE_TIMEOUT)
            requestPending = false
            // The first result kind is reported unchanged, the fifth only becomes a success
            // on a live connection, every other kind is replaced by the agent's current state.
            val status =
                when (result.ordinal) {
                    0 -> result
                    4 -> if (currentAgent?.isSocketConnected() == true) AgentResult.SUCCESS else result
                    else -> {
                        if (currentAgent == null) {
                            AgentResult.AGENT_NOT_FOUND
                        } else if (!currentAgent!!.isSocketConnected()) {
                            AgentResult.AGENT_DISCONNECTED
                        } else {
                            AgentResult.SUCCESS
                        }
                    }
                }
            // Only success sends: for example, three queued frames are sent in order. Any other
            // status logs each frame id with that status and drops the frame.
            if (status == AgentResult.SUCCESS) {
                while (true) {
                    val msgInfo = pendingMessages.poll() ?: break
                    performResult(status, msgInfo)
                }
            } else {
                while (true) {
                    val msgInfo = pendingMessages.poll() ?: break
                    AppLog.debug("Oaf.Msg", "result #${msgInfo.messageId}: $status")
                }
            }
        }
    }
}
