package app.tls

import javax.net.ssl.SSLSocket

/**
 * Where a socket adapter comes from once a socket is seen.
 */
internal object SocketAdapterProvider {
  interface Factory {
    fun isSupported(socket: SSLSocket): Boolean

    fun create(socket: SSLSocket): SocketAdapter
  }
}
