/*
 * Declares inserting, id-based deleting, listing and single lookup of BreakPoint rows.
 */
package download.store;

import entity.BreakPoint;

import java.util.ArrayList;

public interface PointDao {

    void insert(BreakPoint breakPoint);

    int deleteById(int id);

    ArrayList getAll();

    BreakPoint getById(int id);

}
