/*
 * Adapts the platform TLS sockets of Android 10 and later (API 29+) to the SocketAdapter
 * interface. It uses android.net.ssl.SSLSockets to recognise them and to turn on session tickets,
 * and it sets the ALPN protocol list through SSLParameters.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import okhttp3.internal.platform.Android10Platform
import okhttp3.internal.platform.Platform
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {
  @SuppressLint("NewApi")
  override fun isSupported(socket: SSLSocket): Boolean {
    return SSLSockets.isSupportedSocket(socket)
  }

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    return socket.applicationProtocol.let {
      // Both null and an empty string mean no protocol was negotiated, and both are reported as
      // null.
      if (it == null || it == "") null else it
    }
  }

  override fun isPlatformSupported(): Boolean {
    return Android10Platform.isSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
  }

  @SuppressLint("NewApi")
  override fun configureTls(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      SSLSockets.setUseSessionTickets(socket, true)
      val sslParameters = socket.sslParameters
      // The parameters are changed on a copy and set back, because changes to the returned object
      // do not reach the socket on their own.
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      socket.sslParameters = sslParameters
    } catch (e: IllegalArgumentException) {
      // An IllegalArgumentException from the platform is rethrown as an IOException, which lets
      // callers handle it like any other connection failure.
      throw IOException("Android internal error", e)
    }
  }
}
