/*
 * Declares the operations on SearchEngine rows: fetch all as a list, count them, insert a batch
 * and remove all.
 */
package app.browser.dao;

import com.lorberia.browser.data.db.entity.SearchEngine;

import java.util.ArrayList;
import java.util.List;

public interface SearchEngineDao {
    ArrayList getAll();

    int count();

    void insertAll(List<SearchEngine> list);

    void deleteAll();
}
