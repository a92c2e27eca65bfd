/*
 * Serves as both the map step and the subscriber of an RxJava chain. apply turns DownloadTask rows
 * into DownloadItems, and accept posts the result to the view model's LiveData.
 */
package setting;

import app.download.model.DownloadItem;

import com.lorberia.browser.data.db.entity.DownloadTask;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Between the DownloadTask table and the records screen: maps the rows to items, newest first,
 * and hands the items to the view model.
 */
public final class DownloadListMapper implements Function<List<DownloadTask>, List<DownloadItem>>, Consumer<List<DownloadItem>> {
    public final DownloadViewModel viewModel;

    public DownloadListMapper(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<DownloadItem> apply(List<DownloadTask> tasks) {
        // Sorts a copy, so the caller's list keeps its order. List.sort is stable, so tasks with
        // equal create times stay in input order. Example: create times 100, 300, 200 come out as
        // 300, 200, 100.
        List<DownloadTask> sorted = new ArrayList<>(tasks);
        sorted.sort(Comparator.comparingLong(DownloadTask::getCreateTime).reversed());
        List<DownloadItem> items = new ArrayList<>();
        for (DownloadTask task : sorted) {
            items.add(new DownloadItem(task.getId(), task.getAppName(), task.getDownloadStatus(), (int) task.getPercent(), task.getDownloadUrl(), task.getLength()));
        }
        return items;
    }

    @Override
    public void accept(List<DownloadItem> items) {
        // postValue lets accept run off the main thread; if several lists are posted before the
        // main thread runs, observers get only the last.
        viewModel.downloadListLiveData.postValue(items);
    }
}
