/*
 * Receives numbered commands through the agent callback and dispatches each one by command id, but
 * only after checking that the user has accepted the app statement. Label requests, edits and
 * sorts are parsed from protobuf bytes and handed as jobs to the manager's coroutine scope, while
 * a support query is answered directly. An open-URL command starts the web view activity in a
 * fresh task, records the launch on the application object when the start succeeds, and posts a
 * delayed main-thread task carrying the success flag.
 */
package app.browser.oaf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.browser.core.BrowserSettings;
import app.log.AppLog;
import app.util.AppContextHolder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.oplus.wearable.support.oaf.AgentCallback;
import com.lorberia.browser.application.BrowserApplication;
import com.lorberia.browser.data.proto.Proto;
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity;

import common.ConfigFlags;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import java.util.ArrayList;

public final class OafMessageReceiver extends AgentCallback<Object> {
    public OafMessageReceiver() {
        super(false);
    }

    @Override
    public final void onMessage(int cmdId, byte[] content) {
        BrowserSettings browserSettings = BrowserSettings.INSTANCE;
        AppLog.debug("MsgReceiver", "[onReceive] cmdId=" + cmdId + " , isAgreeAppStatement:" + browserSettings.isAgreeAppStatement());
        // Every command, known or not, is dropped with only a warning until the app statement is
        // accepted.
        // A frame the phone's message does not parse from is dropped with a warning.
        try {
        if (!browserSettings.isAgreeAppStatement()) {
            AppLog.warn("MsgReceiver", "[onReceive] Browser is not agree app statement.");
        } else if (cmdId != 1) {
            if (cmdId == 2) {
                // Command 2 needs no payload, so its content is not read; the labels request runs
                // as a job in the manager's scope.
                ConfigFlags.launch(BrowserOAFManager.INSTANCE.getScope(), null, new LabelsReqJob(null), 3);
            } else if (cmdId != 3) {
                if (cmdId != 5) {
                    if (cmdId == 6 && content != null) {
                        String url = Proto.OpenUrl.parseFrom(content).getUrl();
                        AppLog.debug("BrowserOAFManager", "[handleOpenUrlInBrowserData] url:" + url);
                        // Cleared before each attempt; nothing later in this method sets it back
                        // to true.
                        browserSettings.setStartWebViewActivitySuccess(false);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        BooleanRef started = new BooleanRef();
                        Context context = AppContextHolder.getContext();
                        Object outcome;
                        // Any throwable from building or starting the intent is captured as a
                        // failed Result instead of escaping, so the handler goes on to the flag
                        // and the delayed task.
                        try {
                            Intent intent = new Intent(context, BrowserWebViewActivity.class);
                            // Starting from a Context that is not an activity requires NEW_TASK,
                            // and CLEAR_TASK makes the web view the only activity in that task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            outcome = Boolean.TRUE;
                        } catch (Throwable th) {
                            outcome = kotlin.ResultKt.createFailure(th);
                        }
                        Throwable error = f6.c_2.a(outcome);
                        if (error != null) {
                            AppLog.warn("IntentUtils", "[goActivityInBackground] error:" + error.getMessage());
                        }
                        Boolean fallback = Boolean.FALSE;
                        // A failed Result becomes false and a success stays true; for example, an
                        // ActivityNotFoundException yields false and skips the launch bookkeeping
                        // below.
                        boolean booleanValue = (Boolean) (outcome instanceof Result.Failure ? fallback : outcome);
                        if (booleanValue) {
                            Context appContext = AppContextHolder.context;
                            // AppContextHolder.context must be set by the time a URL command
                            // arrives; otherwise this throws rather than continuing.
                            if (appContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            // Remember which activity was started and when.
                            BrowserApplication application = (BrowserApplication) (Application) appContext;
                            application.launchClass = BrowserWebViewActivity.class;
                            application.startTime = System.currentTimeMillis();
                        }
                        started.element = booleanValue;
                        // The task is posted after 300 ms on the main thread with the started
                        // flag, whether or not the start succeeded.
                        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.PostedTask(17, started), 300L);
                    }
                } else {
                    // A null payload parses as an empty message, so it reaches the empty-list
                    // branch and gets a reply instead of being ignored.
                    Proto.SortLabel sortLabel = Proto.SortLabel.parseFrom(content == null ? new byte[0] : content);
                    Iterable idsList = sortLabel.getIdsList();
                    Intrinsics.checkNotNullExpressionValue(idsList, "sortLabel.idsList");
                    // The list is sized from the id count when the ids are a collection, else 10;
                    // each int id is widened to Long for the sort job.
                    ArrayList<Long> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(idsList, 10));
                    for (Integer integer : (Iterable<Integer>) idsList) {
                        list.add(Long.valueOf(integer.intValue()));
                    }
                    AppLog.debug("BrowserOAFManager", "[handleTheSortBrowserLabelData] sortLabel:" + sortLabel);
                    if (list.isEmpty()) {
                        AppLog.warn("BrowserOAFManager", "[handleTheSortBrowserLabelData] sortLabelIds is empty.");
                        // Replies for command 5 with -1 and a fixed message instead of launching
                        // the sort job.
                        BrowserOAFManager.replyActionRsp("\u53c2\u6570\u4e3a\u7a7a", 5, 0, -1);
                    } else {
                        ConfigFlags.launch(BrowserOAFManager.INSTANCE.getScope(), null, new SortLabelJob(list, null), 3);
                    }
                }
            } else if (content != null) {
                // A null payload for command 3 is ignored; otherwise the parsed edit and the label
                // it carries are both passed to the job.
                Proto.EditLabel editLabel = Proto.EditLabel.parseFrom(content);
                AppLog.debug("BrowserOAFManager", "[handleChangedLabelData] editLabel:" + editLabel);
                Proto.Label editedLabel = editLabel.getLabel();
                ConfigFlags.launch(BrowserOAFManager.INSTANCE.getScope(), null, new EditLabelJob(editLabel, editedLabel, null), 3);
            }
        } else {
            // Command 1 is answered at once, without reading the content.
            BrowserOAFManager.replyIsSupportBrowserTag();
        }
        } catch (InvalidProtocolBufferException e) {
            AppLog.warn("MsgReceiver", "[onReceive] cmdId=" + cmdId + " , bad message:" + e.getMessage());
        }
    }
}
