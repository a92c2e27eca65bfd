/*
 * Watches connectivity for a BrowserWebViewActivity and, whenever a network reports captive-portal
 * capability, posts a BrowserActivityTask built with that activity and 0 to the activity's UI
 * thread. onAvailable looks up capabilities through the activity's connectivityManager field, so
 * that field must be set before this callback can fire. onCapabilitiesChanged checks the
 * capabilities it is handed directly. Both paths write debug log entries.
 */
package app.browser;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.lorberia.browser.module.web.ui.BrowserWebViewActivity;

import app.log.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final BrowserWebViewActivity activity;

    public BrowserNetworkCallback(BrowserWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        AppLog.debug("BrowserWebViewActivity", "[setupNetworkMonitoring] onAvailable");
        // A null manager raises Kotlin's uninitialized-property exception; that call always
        // throws, so the following throw null is never reached.
        ConnectivityManager connectivityManager = this.activity.connectivityManager;
        if (connectivityManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectivityManager");
            throw null;
        }
        // This lookup can return null, for example when the network is already gone; the
        // captive-portal check is then skipped without any logging.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities != null) {
            AppLog.debug("BrowserWebViewActivity", "[setupNetworkMonitoring] checkCaptivePortal");
            // Network sits behind a captive portal: let the activity react on the UI thread.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)) {
                // Network callbacks can arrive off the main thread, so the UI reaction is posted
                // to the activity rather than run here.
                this.activity.runOnUiThread(new BrowserActivityTask(this.activity, 0));
            }
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(networkCapabilities, "capabilities");
        AppLog.debug("BrowserWebViewActivity", "[setupNetworkMonitoring] onCapabilitiesChanged");
        AppLog.debug("BrowserWebViewActivity", "[setupNetworkMonitoring] checkCaptivePortal");
        // Network sits behind a captive portal: let the activity react on the UI thread.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)) {
            // Capability changes can fire repeatedly for one network, and nothing here removes
            // duplicates, so the task may be posted several times.
            this.activity.runOnUiThread(new BrowserActivityTask(this.activity, 0));
        }
    }
}
