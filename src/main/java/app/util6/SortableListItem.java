package app.util6;

import android.content.Context;

import com.garmin.ui.pickers.IGenericListItem;

/**
 * A list item that provides an index for sorting.
 */
public interface SortableListItem extends IGenericListItem {
    
    /**
     * Returns the index by which this item is sorted.
     */
    Integer getSortIndex(Context context);
}
