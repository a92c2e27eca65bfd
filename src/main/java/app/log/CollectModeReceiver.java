/*
 * Lets a broadcast switch AppLog's verbose logging on or off while the app runs.
 */
package app.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CollectModeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean enabled = true;
        // A missing extra reads as 0 and turns logging off; a null intent leaves it on.
        if (intent != null && intent.getIntExtra("collect", 0) == 0) {
            enabled = false;
        }
        AppLog.panicEnabled = enabled;
    }
}
