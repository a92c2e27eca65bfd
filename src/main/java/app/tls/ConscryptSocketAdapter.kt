/*
 * Adapts Conscrypt sockets to the SocketAdapter interface by calling Conscrypt's static helpers.
 * FACTORY creates an adapter only when the Conscrypt platform is available and the socket is a
 * Conscrypt socket. Each operation first checks the socket, so it is skipped for sockets of other
 * providers.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.ConscryptPlatform
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : SocketAdapter {
  override fun isSupported(socket: SSLSocket): Boolean {
    return Conscrypt.isConscrypt(socket)
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // Sockets that are not Conscrypt sockets give null rather than an error.
    return if (isSupported(socket)) {
      Conscrypt.getApplicationProtocol(socket)
    } else null
  }

  override fun isPlatformSupported(): Boolean {
    return ConscryptPlatform.isSupported
  }

  override fun configureTls(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (isSupported(socket)) {
      // Session tickets are turned on before ALPN is set. Both calls are skipped for sockets that
      // are not Conscrypt sockets.
      Conscrypt.setUseSessionTickets(socket, true)
      Conscrypt.setApplicationProtocols(socket,
          Platform.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    val FACTORY: SocketAdapterProvider.Factory = object : SocketAdapterProvider.Factory {
      override fun isSupported(socket: SSLSocket): Boolean {
        // Unlike the adapter's own isSupported, this also requires the Conscrypt platform to be
        // present.
        return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(socket)
      }

      override fun create(socket: SSLSocket): SocketAdapter {
        return ConscryptSocketAdapter()
      }
    }
  }
}
