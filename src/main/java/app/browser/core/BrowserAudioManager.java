/*
 * Tracks whether audio is playing from this process and passes each change onward.
 * AudioPlayReceiver turns playback broadcasts into calls to updateAudioState. updateAudioState
 * keeps isAudioPlaying and acts only when the value flips, then launches a LunchSyncAction with
 * the new state in GlobalScope.
 */
package app.browser.core;

import common.ConfigFlags;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import androidx.fragment.app.LogViewUtils;

import app.browser.indicator.BrowserIndicatorUtils;
import app.browser.indicator.LunchSyncAction;
import app.log.AppLog;

import kotlinx.coroutines.GlobalScope;

public final class BrowserAudioManager {
    /**
     * The only instance of the receiver, since its constructor is private; this class never
     * registers it itself.
     */
    public static final AudioPlayReceiver audioPlayReceiver = new AudioPlayReceiver();
    public static boolean isAudioPlaying = false;
    public static boolean isPlayingByThisApp = false;

    public static void updateAudioState(boolean isPlaying) {
        AppLog.debug("BrowserAudioManager", "[updateAudioState] isAudioPlaying:" + isAudioPlaying + ", isPlaying:" + isPlaying);
        // Repeated reports of the same state are dropped here, so the sync action runs once per
        // real change. For example, two START events from this process in a row launch it only on
        // the first.
        if (isAudioPlaying != isPlaying) {
            isAudioPlaying = isPlaying;
            // Unused read; it loads BrowserIndicatorUtils
            Uri uri = BrowserIndicatorUtils.CONTENT_URI;
            AppLog.debug("BrowserIndicatorUtils", "[updateLunchSync] isShow:" + isPlaying);
            ConfigFlags.launch(GlobalScope.INSTANCE, null, new LunchSyncAction(isPlaying, null), 3);
        }
    }

    private static final class AudioPlayReceiver extends BroadcastReceiver {
        private AudioPlayReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            AppLog.debug("BrowserAudioManager", "[audioPlayReceiver] intent:" + intent);
            if (intent == null) {
                return;
            }
            // A missing PID extra gives -1, which never matches a real process id, so such a
            // broadcast counts as playback from another app.
            int lastActivePid = intent.getIntExtra("android.media.EXTRA_PLAYBACK_ACTION_PID", -1);
            int myPid = Process.myPid();
            AppLog.debug("BrowserAudioManager", "[audioPlayReceiver] lastActivePid:" + lastActivePid + " myPid:" + myPid);
            String action = intent.getAction();
            if (action == null) {
                LogViewUtils.logValue("[audioPlayReceiver] action:", intent.getAction(), "BrowserAudioManager");
                return;
            }
            switch (action) {
                case "android.media.ACTION_AUDIO_PLAYBACK_MUSIC_ADD":
                    // ADD and START set the flag to whether the reporting process is this one, so
                    // another app starting playback clears it.
                    updateAudioState(lastActivePid == myPid);
                    return;
                case "android.media.ACTION_AUDIO_PLAYBACK_MUSIC_REMOVE":
                    // REMOVE clears the flag only when the removed player belonged to this
                    // process; STOP below clears it whatever the PID.
                    if (lastActivePid == myPid) {
                        updateAudioState(false);
                        return;
                    }
                    return;
                case "android.media.ACTION_AUDIO_PLAYBACK_MUSIC_START":
                    updateAudioState(lastActivePid == myPid);
                    return;
                case "android.media.ACTION_AUDIO_PLAYBACK_MUSIC_STOP":
                    updateAudioState(false);
                    return;
                default:
                    LogViewUtils.logValue("[audioPlayReceiver] action:", intent.getAction(), "BrowserAudioManager");
                    return;
            }
        }
    }
}
