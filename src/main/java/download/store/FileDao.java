/*
 * Declares reading every BreakPointFile row and inserting one.
 */
package download.store;

import entity.BreakPointFile;

import java.util.ArrayList;

public interface FileDao {

  ArrayList getAll();

  void insert(BreakPointFile breakPointFile);

}
