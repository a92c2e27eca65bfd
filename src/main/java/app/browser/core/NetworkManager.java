/*
 * Reports network type changes to registered listeners. NetworkChangeReceiver answers each
 * broadcast by queuing networkStateUpdater on the "__single__" executor. Each run reads the type
 * through getCurrentNetworkType and notifies every listener only when it differs from the last
 * type seen. Listeners sit in a copy-on-write list, so adding or removing one during a
 * notification does not disturb the loop.
 */
package app.browser.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import app.util.AppContextHolder;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.log.AppLog;

public final class NetworkManager {

    public static final NetworkStateUpdater networkStateUpdater = new NetworkStateUpdater();
    public static final AtomicInteger connectionChangeCount = new AtomicInteger(0);
    public static final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    public static final CopyOnWriteArrayList<NetworkListener> listeners = new CopyOnWriteArrayList<>();

    @SuppressLint("MissingPermission")
    public static NetworkType getCurrentNetworkType() {
        // Stays DISABLE when no ConnectivityManager is available or no active network is reported
        // as available. Every other path assigns a concrete type.
        NetworkType netType = NetworkType.DISABLE;
        Context context = AppContextHolder.getContext();
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager manager;
        if (systemService instanceof ConnectivityManager) {
            manager = (ConnectivityManager) systemService;
        } else {
            manager = null;
        }
        if (manager == null) {
            return netType;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && !info.isAvailable()) {
            info = null;
        }
        if (info == null) {
            return netType;
        }

        int type = info.getType();
        if (type == ConnectivityManager.TYPE_MOBILE
                || type == ConnectivityManager.TYPE_MOBILE_MMS
                || type == ConnectivityManager.TYPE_MOBILE_SUPL
                || type == ConnectivityManager.TYPE_MOBILE_DUN
                || type == ConnectivityManager.TYPE_MOBILE_HIPRI) {
            netType = NetworkType.MOBILE;
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            netType = NetworkType.WIFI;
        } else if (type == ConnectivityManager.TYPE_BLUETOOTH
                || type == ConnectivityManager.TYPE_VPN) {
            // A bluetooth proxy reports which kind of network it shares
            if (Settings.Global.getInt(AppContextHolder.getContext().getContentResolver(), "bluetooth_net_proxy_on", 0) == 1) {
                if (Settings.Global.getInt(AppContextHolder.getContext().getContentResolver(), "bluetooth_proxy_network_type", 0) == 0) {
                    netType = NetworkType.BLUETOOTH_MOBILE;
                } else {
                    netType = NetworkType.BLUETOOTH_WIFI;
                }
            } else {
                netType = NetworkType.VPN;
            }
        } else {
            netType = NetworkType.UNKNOWN;
        }
        return netType;
    }

    public static final class NetworkStateUpdater implements Runnable {

        /**
         * Starts as NOT_INIT, which getCurrentNetworkType never returns, so the first run always
         * notifies listeners.
         */
        public NetworkType currentType = NetworkType.NOT_INIT;

        @Override
        public final void run() {
            NetworkType nType = getCurrentNetworkType();
            // Runs queued by the receiver share one executor thread, so each run compares against
            // the type stored by the previous run.
            if (currentType == nType) {
                return;
            }
            currentType = nType;
            AppLog.info("NetworkManager", "onNetworkChanged: " + nType);
            for (NetworkListener listener : listeners) {
                // Listeners are called on the executor thread, not on the main thread.
                listener.onNetworkChanged(nType);
            }
        }

    }

    static final class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            final NetworkStateUpdater updater = networkStateUpdater;
            ExecutorManager.getExecutor("__single__").execute(updater);
        }

    }

    public enum NetworkType {
        NOT_INIT(0),
        DISABLE(1),
        BLUETOOTH_WIFI(2),
        BLUETOOTH_MOBILE(3),
        WIFI(4),
        MOBILE(5),
        VPN(6),
        UNKNOWN(7);

        public final int code;

        NetworkType(int code) {
            this.code = code;
        }

        public final boolean isConnected() {
            int code = this.code;
            // Codes 0 and 1 (NOT_INIT, DISABLE) count as disconnected; every other type, UNKNOWN
            // included, counts as connected.
            return code != 0 && code != 1;
        }

    }

    public interface NetworkListener {
        void onNetworkChanged(NetworkType type);
    }

}
