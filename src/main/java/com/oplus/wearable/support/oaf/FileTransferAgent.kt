/*
 * Queues file-transfer requests and drives the accessory SDK through finding a peer and opening a
 * socket before emptying the queue. Companion-level state (the pending queue, the in-flight flag
 * and the current agent) is changed by workerHandler, while each agent's messageHandler handles
 * SDK callbacks. Both handlers run on one shared worker looper, so their messages are handled one
 * at a time. A request enters as MSG_PERFORM_TRANSFER and leads to requestAgent or findPeerAgents,
 * then a peer lookup, a service connection and possibly socket-reset retries. Every path that ends
 * the wait does so through performResult, which clears the timeout and the in-flight flag and
 * empties the queue.
 */
package com.oplus.wearable.support.oaf

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.heytap.accessory.BaseJobAgent
import com.heytap.accessory.BaseSocket
import com.heytap.accessory.bean.PeerAgent
import com.heytap.accessory.bean.SdkUnsupportedException
import com.heytap.accessory.file.FTInitializer
import com.heytap.accessory.file.FileTransfer
import app.log.AppLog
import com.heytap.accessory.file.FileTransferRequest
import app.util.AppContextHolder
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Passing FileTransferSocket's class to the base matters, because the service-connection handler
 * casts the socket it receives to that type.
 */
@Suppress("unused")
class FileTransferAgent(context: Context) : BaseJobAgent(
    TAG, context, FileTransferSocket::class.java
) {

    /**
     * Set from each service-connection response that carries a socket; while it is null,
     * isSocketConnected reads false.
     */
    private var socket: FileTransferSocket? = null

    private var fileTransfer: FileTransfer? = null

    /**
     * Counts socket-reset attempts after an already-exists response; capped at 10 and zeroed
     * whenever a connection is confirmed.
     */
    private var retryCount = 0

    private val isSocketConnected: Boolean
        get() = socket?.isConnected == true

    init {
        val eventListener = object : FileTransfer.EventListener {
            override fun onCancelAllCompleted(transactionId: Int, errorCode: Int) {
                AppLog.debug(TAG, "onCancelAllCompleted: transactionId = $transactionId, errorCode = $errorCode")
            }

            override fun onProgressChanged(connectionId: Long, transId: Int, progress: Int) {
                AppLog.debug(TAG, "onProgressChanged: connectionId = $connectionId, transId = $transId, progress = $progress")
            }

            override fun onTransferCompleted(connectionId: Long, transId: Int, fileName: String?, errorCode: Int) {
                AppLog.debug(
                    TAG,
                    "onTransferCompleted: connectionId = $connectionId, transId = $transId, fileName = $fileName, errorCode = $errorCode"
                )
            }

            override fun onTransferRequested(
                connectionId: Long,
                peerAgentId: Int,
                transId: Int,
                request: FileTransferRequest?
            ) {
                AppLog.debug(
                    TAG,
                    "onTransferRequested: connectionId = $connectionId, peerAgentId = $peerAgentId, fileName = ${request?.fileName}"
                )
                // A null request returns early; every other request is only logged, so this
                // listener takes no action on transfer events.
                if (request == null) {
                    return
                }
            }
        }
        AppLog.debug(TAG, "fileTransferReceive is null")
        // If setup throws, fileTransfer stays null, so the later cancel call through ?. does
        // nothing while the agent can still connect.
        try {
            FTInitializer.init(context)
            fileTransfer = FileTransfer(this, eventListener)
        } catch (e: SdkUnsupportedException) {
            // The exception's type code only picks which label is logged; any code other than 1 or
            // 2 is logged as UNKNOWN.
            when (e.type) {
                1 -> AppLog.error(TAG, "DEVICE_NOT_SUPPORTED $e")
                2 -> AppLog.error(TAG, "LIBRARY_NOT_INSTALLED $e")
                else -> AppLog.error(TAG, "UNKNOWN $e")
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "UNKNOWN $e")
        }
    }

    /**
     * Socket callbacks are only logged; a lost connection is not turned into a result here, so
     * isSocketConnected simply reads the socket's own state the next time it is checked.
     */
    inner class FileTransferSocket : BaseSocket(TAG) {
        @SuppressLint("LongLogTag")
        override fun onError(channelId: Int, errorMsg: String?, error: Int) {
            AppLog.error(TAG, "onError: channelId = $channelId, code = $error, message = $errorMsg")
        }

        @SuppressLint("LongLogTag")
        override fun onReceive(connectionId: Long, channelId: Int, data: ByteArray?) {
            AppLog.debug(TAG, "onReceive: connectionId = $connectionId, channelId = $channelId")
        }

        @SuppressLint("LongLogTag")
        override fun onServiceConnectionLost(connectionId: Long, reason: Int) {
            AppLog.warn(TAG, "onServiceConnectionLost: connectionId = $connectionId, reason = $reason")
        }
    }

    /**
     * Has no members; each queued instance stands for one request that performResult later removes
     * from the queue.
     */
    class PendingTransfer

    override fun onFindPeerAgentsResponse(peerAgentArray: Array<PeerAgent>?, result: Int) {
        AppLog.debug(TAG, "onFindPeerAgentsResponse: [${peerAgentArray?.size ?: 0}, $result]")
        // Hands the array to the worker looper so it is handled in order with the other connection
        // messages.
        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_ON_FIND_PEER_AGENTS_RESPONSE, peerAgentArray))
    }

    override fun onServiceConnectionResponse(peerAgent: PeerAgent?, socket: BaseSocket?, result: Int) {
        AppLog.debug(TAG, "onServiceConnectionResponse: peerAgent = ${peerAgent?.agentId}, result = $result")
        // The result code travels in arg1 and the socket in obj; the
        // MSG_ON_SERVICE_CONNECTION_RESPONSE branch unpacks both.
        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_ON_SERVICE_CONNECTION_RESPONSE, result, 0, socket))
    }

    override fun onError(peerAgent: PeerAgent?, errorMsg: String?, error: Int) {
        AppLog.error(TAG, "onError: peerAgent = ${peerAgent?.agentId}, code = $error, message = $errorMsg")
        messageHandler.sendEmptyMessage(MSG_ON_ERROR)
    }

    override fun onServiceConnectionRequested(peerAgent: PeerAgent?) {
        AppLog.debug(TAG, "onServiceConnectionRequested: ${peerAgent?.agentId}")
        // Any non-null peer is accepted without further checks; a null peer is ignored.
        peerAgent?.let { acceptServiceConnectionRequest(it) }
    }

    private val messageHandler: Handler = object : Handler(workerLooper) {
        @SuppressLint("LongLogTag")
        override fun handleMessage(msg: Message) {
            @Suppress("KotlinConstantConditions") when (msg.what) {
                MSG_ON_FIND_PEER_AGENTS_RESPONSE -> {
                    // Anything other than an array in obj becomes null and, unless a socket is
                    // already up, ends as UNKNOWN.
                    val peerAgentArray = if (msg.obj is Array<*>) msg.obj as? Array<PeerAgent?> else null
                    if (isSocketConnected) {
                        performResult(AgentResult.SUCCESS)
                    } else if (peerAgentArray.isNullOrEmpty()) {
                        performResult(AgentResult.UNKNOWN)
                    } else {
                        // Only the first peer is tried; its outcome comes back through
                        // onServiceConnectionResponse.
                        requestServiceConnection(peerAgentArray[0])
                    }
                }

                MSG_ON_SERVICE_CONNECTION_RESPONSE -> {
                    val socket = if (msg.obj is BaseSocket) msg.obj as? BaseSocket else null
                    val result = msg.arg1
                    // Stores any socket the response carries, even on failure, so the connected
                    // checks below read the newest socket.
                    socket?.let { this@FileTransferAgent.socket = it as FileTransferSocket }
                    if (result == FAIL_SOCKET_ALREADY_EXIST) {
                        if (isSocketConnected) {
                            retryCount = 0
                            performResult(AgentResult.SUCCESS)
                        } else if (retryCount < 10) {
                            // Removing an earlier queued reset first keeps at most one reset
                            // pending at a time.
                            messageHandler.removeMessages(MSG_TRY_RESET_SOCKET)
                            messageHandler.sendEmptyMessageDelayed(MSG_TRY_RESET_SOCKET, 500)
                        }
                    } else {
                        if (isSocketConnected) {
                            retryCount = 0
                            performResult(AgentResult.SUCCESS)
                        } else {
                            performResult(AgentResult.UNKNOWN)
                        }
                    }
                }

                MSG_TRY_RESET_SOCKET -> {
                    // Increments before the new lookup, so after the tenth reset retryCount is 10
                    // and no further reset is posted.
                    retryCount++
                    findPeerAgents()
                }

                MSG_ON_ERROR -> {
                    performResult(AgentResult.UNKNOWN)
                }
            }
        }
    }

    @Suppress("PrivatePropertyName")
    companion object {

        private const val TAG = "FileTransferAgent"

        /**
         * Started once for the class; both handlers share this thread, so their state changes
         * never interleave.
         */
        private val workerLooper: Looper = HandlerThread(TAG).apply { start() }.looper

        val pendingTransfers: LinkedList<PendingTransfer> = LinkedList()

        /**
         * True from when a request starts until performResult runs; while it is true, new
         * transfers are only queued and no second request is started.
         */
        private var requestPending = false

        /**
         * Null until an agent is prepared, which sends the first request through requestAgent
         * instead of findPeerAgents.
         */
        var currentAgent: FileTransferAgent? = null

        @Suppress("KotlinConstantConditions")
        private val workerHandler: Handler = object : Handler(workerLooper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_PERFORM_TRANSFER -> {
                        pendingTransfers.offer(msg.obj as PendingTransfer)
                        // With a socket already up, the new entry is drained at once without any
                        // lookup.
                        if (currentAgent?.isSocketConnected == true) {
                            performResult(AgentResult.SUCCESS)
                        } else if (!requestPending) {
                            requestPending = true
                            if (currentAgent == null) {
                                BaseJobAgent.requestAgent(
                                    AppContextHolder.getContext(),
                                    FileTransferAgent::class.java.name,
                                    agentCallback
                                )
                            } else {
                                currentAgent?.findPeerAgents()
                            }
                            // The 5000 ms timeout is set only when a request starts; performResult
                            // removes it, so whichever comes first, a result or the timeout, ends
                            // the wait.
                            workerHandler.sendEmptyMessageDelayed(MSG_PERFORM_TIMEOUT, 5000)
                        }
                    }

                    MSG_ON_AGENT_PREPARED -> {
                        // Replaces any earlier agent; later requests reuse this one through
                        // findPeerAgents.
                        currentAgent = msg.obj as FileTransferAgent
                        if (currentAgent?.isSocketConnected == true) {
                            performResult(AgentResult.SUCCESS)
                        } else {
                            currentAgent?.findPeerAgents()
                        }
                    }

                    MSG_PERFORM_TIMEOUT -> {
                        performResult(AgentResult.TIMEOUT)
                    }

                    MSG_ON_EXCEPTION -> {
                        performResult(AgentResult.UNKNOWN)
                    }

                }
            }
        }

        private fun performResult(result: AgentResult) {
            // Clearing the timeout and the flag first lets the next MSG_PERFORM_TRANSFER start a
            // fresh request.
            workerHandler.removeMessages(MSG_PERFORM_TIMEOUT)
            requestPending = false
            // The first result kind is passed through, the fifth is only promoted to SUCCESS
            // when connected, and every other kind is derived from the current agent state.
            val r = when (result.ordinal) {
                0 -> {
                    result
                }

                4 -> {
                    if (currentAgent?.isSocketConnected == true) {
                        AgentResult.SUCCESS
                    } else {
                        result
                    }
                }

                else -> {
                    // Example: a result of ordinal 2 with no agent yet becomes AGENT_NOT_FOUND;
                    // the same result with an agent whose socket is connected becomes SUCCESS.
                    if (currentAgent == null) {
                        AgentResult.AGENT_NOT_FOUND
                    } else if (currentAgent?.isSocketConnected != true) {
                        AgentResult.AGENT_DISCONNECTED
                    } else {
                        AgentResult.SUCCESS
                    }
                }
            }
            // Both branches poll until the queue is empty, so one result consumes every waiting
            // entry; entries queued afterwards wait for the next result.
            if (r == AgentResult.SUCCESS) {
                while (true) {
                    val pending = pendingTransfers.poll()
                    if (pending != null) {
                        // A throw from the SDK call is caught per entry and logged as UNKNOWN, and
                        // the loop goes on emptying the queue.
                        try {
                            currentAgent?.fileTransfer?.cancel(0, 0)
                            AppLog.debug("Oaf.File", "result #0: $r")
                        } catch (e: Throwable) {
                            AppLog.debug("Oaf.File", "result #0: ${AgentResult.UNKNOWN}")
                        }
                    } else {
                        break
                    }
                }
            } else {
                while (true) {
                    val pending = pendingTransfers.poll()
                    if (pending != null) {
                        AppLog.debug("Oaf.File", "result #0: $r")
                    } else {
                        break
                    }
                }
            }
        }

        val logIndex = AtomicInteger(1)

        private const val FAIL_SOCKET_ALREADY_EXIST = 10005

        private const val MSG_ON_FIND_PEER_AGENTS_RESPONSE = 5
        private const val MSG_ON_ERROR = 7
        private const val MSG_TRY_RESET_SOCKET = 8

        private const val MSG_ON_AGENT_PREPARED = 3
        private const val MSG_PERFORM_TIMEOUT = 2
        private const val MSG_ON_SERVICE_CONNECTION_RESPONSE = 6
        private const val MSG_ON_EXCEPTION = 4
        private const val MSG_PERFORM_TRANSFER = 1

        @SuppressLint("LongLogTag")
        private val agentCallback = object : BaseJobAgent.RequestAgentCallback {
            override fun onAgentAvailable(agent: BaseJobAgent?) {
                AppLog.debug(TAG, "onAgentAvailable $agent")
                if ((agent != null) && (agent is FileTransferAgent)) {
                    workerHandler.sendMessage(
                        workerHandler.obtainMessage(
                            MSG_ON_AGENT_PREPARED, agent
                        )
                    )
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                AppLog.error(TAG, "onError: code = $errorCode, message = $errorMsg")
                // A failed agent request is reported as UNKNOWN through MSG_ON_EXCEPTION, which
                // also clears the pending timeout.
                workerHandler.sendEmptyMessage(MSG_ON_EXCEPTION)
            }
        }

    }

}
