/*
 * Turns an event id and a parameter map into a statistics event and sends it by starting a fixed
 * service in another package, with an intent carrying the app's identity and the event data. The
 * constructor sets the override to empty, the app id to a fixed value and uploadNow to false, so
 * run only reads these final fields. Because the class is a Runnable, it can be handed to an
 * executor.
 */
package app.stats;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.AppContextHolder;

import app.event.StatEvent;
import app.identity.StatIdProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class StatsUploadTask implements Runnable {
    public final Context context;
    public final String appIdOverride;
    public final String appId;
    public final String eventId;
    public final Map logMap;
    public final boolean uploadNow;

    public StatsUploadTask(final Context context, String eventId, HashMap map) {
        this.context = context;
        this.appIdOverride = "";
        this.appId = "6002302";
        this.eventId = eventId;
        this.logMap = map;
        this.uploadNow = false;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String appIdOverride = this.appIdOverride;
        String appId = this.appId;
        String logId = this.eventId;
        Map params = this.logMap;
        boolean uploadNow = this.uploadNow;
        // The event is built with the fixed app id, and then its appId is replaced by the
        // override, which the constructor always sets to the empty string.
        StatEvent event = new StatEvent(appId, logId, AppContextHolder.toJson(params).toString(), uploadNow);
        event.appId = appIdOverride;

        if (context != null) {
            try {
                event.toString();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.nearme.statistics.rom", "com.nearme.statistics.rom.service.ReceiverService"));

                int appIdValue;
                String overrideStr = event.appId;
                // An empty override, or one that is not a number such as "abc", falls back to the
                // app id read from the context. A numeric string such as "42" is sent as 42.
                if (!TextUtils.isEmpty(overrideStr)) {
                    try {
                        appIdValue = Integer.valueOf(overrideStr);
                    } catch (NumberFormatException stats) {
                        appIdValue = AppContextHolder.getAppId(context);
                    }
                } else {
                    appIdValue = AppContextHolder.getAppId(context);
                }

                intent.putExtra("appId", appIdValue);
                intent.putExtra("appVersion", AppContextHolder.getAppVersion(context));
                intent.putExtra("appPackage", AppContextHolder.getPackageName(context));
                intent.putExtra("appName", AppContextHolder.getAppName(context));
                intent.putExtra("ssoid", AppContextHolder.getSsoid(context));
                intent.putExtra("uploadNow", event.uploadNow);
                intent.putExtra("logTag", event.logTag);
                intent.putExtra("eventID", event.eventId);
                intent.putExtra("logMap", event.logMap);
                intent.putExtra("statSId", StatIdProvider.Holder.instance.getStatId(context));
                intent.putExtra("dataType", 1006);

                // Any exception from building the intent or starting the service is caught and
                // ignored, so the task ends without an error.
                context.startService(intent);
            } catch (Exception e) {
            }
        } else {
            // With no context, no intent can be built, so the event is never sent.
            Objects.toString(event);
            Objects.toString(context);
        }
    }
}
