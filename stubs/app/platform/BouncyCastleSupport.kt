package app.platform

import okhttp3.internal.platform.BouncyCastlePlatform

/**
 * The app's socket adapters' short name for OkHttp's check that the BouncyCastle TLS provider is
 * there.
 */
internal object BouncyCastleSupport {
  val available: Boolean
    get() = BouncyCastlePlatform.isSupported
}
