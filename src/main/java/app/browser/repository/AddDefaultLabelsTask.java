/*
 * Runs as a database transaction body that inserts a supplied list of default labels. It skips any
 * label whose labelId matches a default label already stored. Titles are cut to 14 characters
 * first, and the filtered list goes to the DAO in a single insertAll call. The result is always
 * Unit.
 */
package app.browser.repository;

import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class AddDefaultLabelsTask<V> implements Callable {
    public final BrowserDatabase database;
    /**
     * Holds BrowserLabel objects. call casts each element, so an element of any other type fails
     * with a ClassCastException.
     */
    public final List $defaultLabels;

    public AddDefaultLabelsTask(BrowserDatabase browserDatabase, List list) {
        this.database = browserDatabase;
        this.$defaultLabels = list;
    }

    @Override
    public final Object call() {
        // Titles are trimmed in place, so the caller's label objects change too. take keeps at
        // most the first 14 characters, e.g. a 20-character title keeps its first 14 and a
        // 5-character title stays whole.
        for (BrowserLabel label : (List<BrowserLabel>) this.$defaultLabels) {
            label.setLabelTitle(StringsKt.take(label.getLabelTitle(), 14));
        }
        ArrayList changedDefaultLabels = database.browserLabelDao().getDefaultLabels();
        AppLog.debug("BrowserLabelRepositoryImpl", "[addDefaultLabels] changedDefaultLabels:" + changedDefaultLabels.size());
        ArrayList validDefaultLabels = new ArrayList<>();
        for (Object next : (Iterable) this.$defaultLabels) {
            BrowserLabel label = (BrowserLabel) next;
            // keep only default labels whose labelId is not among the changed ones
            boolean unchanged = true;
            // This is a linear scan for each label. Two input labels with the same labelId are
            // both kept when no stored default has that id.
            for (Object changed : changedDefaultLabels) {
                if (((BrowserLabel) changed).getLabelId() == label.getLabelId()) {
                    unchanged = false;
                    break;
                }
            }
            if (unchanged) {
                validDefaultLabels.add(next);
            }
        }
        AppLog.debug("BrowserLabelRepositoryImpl", "[addDefaultLabels] validDefaultLabels:" + validDefaultLabels.size());
        database.browserLabelDao().insertAll(validDefaultLabels);
        return Unit.INSTANCE;
    }
}
