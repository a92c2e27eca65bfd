package app.file;

import app.util.AppContextHolder;

import java.io.File;

/**
 * The download folder: files/ok_download_cache, where the engine writes each task's file under
 * the task's app name and the FileProvider hands it to the installer.
 */
public final class FileManager {
    private FileManager() {
    }

    public static String getFolderPath() {
        return new File(AppContextHolder.getContext().getFilesDir(), "ok_download_cache").getAbsolutePath();
    }
}
