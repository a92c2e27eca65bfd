package audio;

import android.content.Context;
import android.media.AudioManager;

import app.log.AppLog;

/**
 * The web screen's audio manager and its focus listener, for taking the audio focus from music
 * that plays without sound when the screen goes to the background.
 */
public final class AudioFocusHelper {
    public final AudioManager audioManager;

    public final AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange ->
            AppLog.debug("AudioFocusHelper", "[onAudioFocusChange] focusChange=" + focusChange);

    public AudioFocusHelper(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
