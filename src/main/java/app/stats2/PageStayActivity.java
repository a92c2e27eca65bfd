/*
 * Base activity that times how long a page stays in front. onResume stamps the start time, and
 * onPause sends the elapsed milliseconds with the page type as statistics event 10005 on a
 * background executor. Recording happens only when a subclass makes shouldRecordStay return true
 * and supplies a page type other than -1.
 */
package app.stats2;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.log.AppLog;
import app.stats.ExecutorHolder;
import app.stats.StatsUploadTask;
import app.util.AppContextHolder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class PageStayActivity extends FragmentActivity {
    public long pageStartTime = System.currentTimeMillis();
    /**
     * -1 means no page type, which turns recording off in both onResume and onPause.
     */
    public int pageType = -1;

    private final Map<String, String> extParamsMap = new LinkedHashMap<>();

    @Override
    public void onPause() {
        super.onPause();
        if (shouldRecordStay() && getPageType() != -1) {
            // Example: resumed at 1,000 ms and paused at 4,500 ms gives a stay time of 3,500 ms,
            // sent as the string "3500".
            long pageStayTime = System.currentTimeMillis() - pageStartTime;
            int pageType = getPageType();
            AppLog.debug("BrowserStatisticsManager", "[recordPageStayTime] pageType:" + pageType + ", pageStayTime:" + pageStayTime);
            HashMap<String, String> extParams = new HashMap<>();
            extParams.put("page_type", String.valueOf(pageType));
            extParams.put("page_stay_time", String.valueOf(pageStayTime));
            AppLog.debug("BrowserStatisticsManager", "[sendData] eventId:10005");
            Context context = AppContextHolder.getContext();
            // Any exception while building or queueing the upload is caught and dropped, so
            // onPause always completes.
            try {
                Objects.toString(extParams);
                // statistics app id
                if (!TextUtils.isEmpty("STATS_APP_ID")) {
                    StatsUploadTask uploadTask = new StatsUploadTask(context, "10005", extParams);
                    ExecutorHolder.executor.execute(uploadTask);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRecordStay() && getPageType() != -1) {
            pageStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Returns false here, so subclasses must override it for any timing to happen.
     */
    public boolean shouldRecordStay() {
        return false;
    }

    public int getPageType() {
        return pageType;
    }
}
