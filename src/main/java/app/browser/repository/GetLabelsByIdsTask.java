/*
 * Transaction body that loads labels for a list of ids and returns them in the order of that list,
 * wrapped in Resource.Success. It indexes the DAO result by id in a map, then walks the requested
 * ids and keeps those that have a row.
 */
package app.browser.repository;

import app.common.pool.Resource;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

public final class GetLabelsByIdsTask<V> implements Callable {
    public final BrowserDatabase database;
    public final List $ids;

    public GetLabelsByIdsTask(BrowserDatabase browserDatabase, List list) {
        this.database = browserDatabase;
        this.$ids = list;
    }

    @Override
    public final Object call() {
        Iterable labels = this.database.browserLabelDao().getByIds(this.$ids);
        int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(labels, 10));
        // The map is sized from the row count, with at least 16 slots. For example, 30 rows give
        // mapCapacity(30) = 40 slots, while 5 rows are raised to 16.
        LinkedHashMap labelsById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object label : labels) {
            labelsById.put(((BrowserLabel) label).getId(), label);
        }
        // return the labels in the order of the requested ids
        ArrayList orderedLabels = new ArrayList<>();
        for (Number id : (Iterable<Number>) this.$ids) {
            // The lookup uses id.longValue(), so it matches the Long keys stored from getId
            // whatever Number type the list holds.
            BrowserLabel browserLabel = (BrowserLabel) labelsById.get(id.longValue());
            // Ids without a row are skipped, and a repeated id adds the same label twice.
            if (browserLabel != null) {
                orderedLabels.add(browserLabel);
            }
        }
        return new Resource.Success<>(orderedLabels);
    }
}
