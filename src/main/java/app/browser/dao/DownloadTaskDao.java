/*
 * Declares DownloadTask storage operations: an insert, deletes by url or name, single and list
 * lookups by url, lookups of all tasks or by ids, and two Observable streams.
 */
package app.browser.dao;

import com.lorberia.browser.data.db.entity.DownloadTask;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public interface DownloadTaskDao {
    long insert(DownloadTask task);

    void deleteByUrl(String url);

    void deleteByName(String name);

    DownloadTask getTaskByUrl(String url);

    ArrayList<DownloadTask> getTasksByUrl(String url);

    Observable getDownloadFlow();

    Observable getTaskFlow();

    ArrayList<DownloadTask> getAllTasks();

    ArrayList<DownloadTask> getTasksByIds(List<Long> ids);
}
