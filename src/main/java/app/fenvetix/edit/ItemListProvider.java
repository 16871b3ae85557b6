/*
 * Contract for anything that can return its current list of items.
 */
package app.fenvetix.edit;

import java.util.List;

public interface ItemListProvider {
   List getItems();
}
