/*
 * Transaction body that stores a batch of labels with one insertAll call after cutting each title
 * to at most 14 characters. It returns DataResultFlag(true) once the insert returns. Labels are
 * not filtered or checked for duplicates here.
 */
package app.browser.repository;

import app.log.AppLog;

import app.common.pool.DataResult;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.text.StringsKt;

public final class InsertLabelsTask<V> implements Callable {
    public final BrowserDatabase database;
    public final List $labels;
    public final LabelRepository this$0;

    public InsertLabelsTask(BrowserDatabase browserDatabase, List list, LabelRepository labelRepository) {
        this.database = browserDatabase;
        this.$labels = list;
        this.this$0 = labelRepository;
    }

    @Override
    public final Object call() {
        AppLog.debug("BrowserLabelRepositoryImpl", "[insertOrUpdateBrowserLabel] labels:" + this.$labels.size());
        for (BrowserLabel browserLabel : (List<BrowserLabel>) this.$labels) {
            // Titles are trimmed on the caller's objects in place, so the list passed in is
            // changed as well.
            browserLabel.setLabelTitle(StringsKt.take(browserLabel.getLabelTitle(), 14));
        }
        database.browserLabelDao().insertAll(this.$labels);
        return new DataResult.DataResultFlag<>(Boolean.TRUE);
    }
}
