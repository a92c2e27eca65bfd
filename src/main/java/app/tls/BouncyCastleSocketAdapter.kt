/*
 * Adapts Bouncy Castle JSSE sockets to the SocketAdapter interface. FACTORY hands out an adapter
 * only when the Bouncy Castle platform is present and the socket is a BCSSLSocket. The adapter
 * then reads and sets ALPN through that socket's own parameter API.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.BouncyCastlePlatform
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {
  override fun isSupported(socket: SSLSocket): Boolean {
    return socket is BCSSLSocket
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // The socket must be a BCSSLSocket, since the cast is not checked. Both a null and an empty
    // protocol are turned into null.
    return (socket as BCSSLSocket).applicationProtocol.let {
      if (it == null || it == "") null else it
    }
  }

  override fun isPlatformSupported(): Boolean {
    return BouncyCastlePlatform.isSupported
  }

  override fun configureTls(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Sockets of any other kind are left as they are, without an error.
    if (isSupported(socket)) {
      val bcSocket = socket as BCSSLSocket

      val parameters = bcSocket.parameters
      // The parameters are fetched, changed and written back, because the socket keeps its own
      // copy.
      parameters.setApplicationProtocols(Platform.alpnProtocolNames(protocols).toTypedArray())
      bcSocket.parameters = parameters
    }
  }

  companion object {
    val FACTORY: SocketAdapterProvider.Factory = object : SocketAdapterProvider.Factory {
      override fun isSupported(socket: SSLSocket): Boolean {
        // Both checks must pass: the library is on the classpath and this particular socket came
        // from it.
        return BouncyCastlePlatform.isSupported && socket is BCSSLSocket
      }

      override fun create(socket: SSLSocket): SocketAdapter {
        return BouncyCastleSocketAdapter()
      }
    }
  }
}
