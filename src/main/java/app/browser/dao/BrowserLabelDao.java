/*
 * Declares the BrowserLabel operations: single and batch inserts, an update, deletes by id or of
 * default labels, and lookups by url, id, title with url, a list of ids, or the default flag.
 * BrowserLabelDaoImpl implements it.
 */
package app.browser.dao;

import com.lorberia.browser.data.db.entity.BrowserLabel;

import java.util.ArrayList;
import java.util.List;

public interface BrowserLabelDao {
    void insertAll(List<BrowserLabel> list);

    int deleteDefaultLabels();

    int deleteById(long id);

    BrowserLabel getByUrl(String url);

    long insert(BrowserLabel label);

    int update(BrowserLabel label);

    BrowserLabel getById(long id);

    BrowserLabel getByTitleAndUrl(String title, String url);

    ArrayList<BrowserLabel> getAllLabels();

    ArrayList<BrowserLabel> getByIds(List<Long> ids);

    ArrayList<BrowserLabel> getDefaultLabels();
}
