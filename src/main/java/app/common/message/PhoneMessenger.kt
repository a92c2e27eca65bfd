package app.common.message

import app.log.AppLog
import com.google.protobuf.MessageLite
import com.oplus.wearable.support.oaf.MessageAgent

/**
 * Sends the watch's messages to the companion phone.
 */
object PhoneMessenger {
    /**
     * One frame per message, as the phone reads it and MessageAgent reads the phone's: the command
     * byte, then the message's protobuf bytes (none for an empty message).
     */
    @JvmStatic
    fun sendMessage(cmdId: Int, message: MessageLite) {
        AppLog.debug("Oaf.Msg", "[sendMessage] cmdId:$cmdId")
        MessageAgent.send(byteArrayOf(cmdId.toByte()) + message.toByteArray())
    }
}
