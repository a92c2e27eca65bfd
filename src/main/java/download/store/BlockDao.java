/*
 * Declares listing, inserting one or a list of, and per-host deleting of BreakPointBlock rows.
 */
package download.store;

import entity.BreakPointBlock;

import java.util.ArrayList;
import java.util.LinkedList;

public interface BlockDao {

    ArrayList getAll();

    int deleteByHostId(int hostId);

    void insert(BreakPointBlock breakPointBlock);

    void insertAll(LinkedList breakPointBlocks);

}
