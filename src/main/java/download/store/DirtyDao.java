/*
 * Declares listing, inserting and id-based deleting of BreakPointDirty rows.
 */
package download.store;

import entity.BreakPointDirty;

import java.util.ArrayList;

public interface DirtyDao {

    ArrayList getAll();

    int deleteById(int id);

    void insert(BreakPointDirty breakPointDirty);

}
