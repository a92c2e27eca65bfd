package app.platform

import okhttp3.internal.platform.ConscryptPlatform

/**
 * The app's socket adapters' short name for OkHttp's check that the Conscrypt TLS provider is there.
 */
internal object ConscryptSupport {
  val isSupported: Boolean
    get() = ConscryptPlatform.isSupported
}
