package app.platform

import okhttp3.Protocol
import okhttp3.internal.platform.Android10Platform
import okhttp3.internal.platform.Platform

/**
 * The app's socket adapters' short name for OkHttp's Android 10 platform checks: whether the
 * platform's own TLS API is there, and the ALPN names of the protocols.
 */
internal object AndroidSupport {
  val isSupported: Boolean
    get() = Android10Platform.isSupported

  fun protocolNames(protocols: List<Protocol>): List<String> = Platform.alpnProtocolNames(protocols)
}
