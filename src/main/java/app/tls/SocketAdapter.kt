package app.tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * Handles the TLS extensions (ALPN protocols) of the sockets of one TLS provider.
 */
internal interface SocketAdapter {
  fun isSupported(socket: SSLSocket): Boolean

  fun getSelectedProtocol(socket: SSLSocket): String?

  fun isPlatformSupported(): Boolean

  fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
