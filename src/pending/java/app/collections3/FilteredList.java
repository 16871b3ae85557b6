/*
 * Keeps ArrayList behavior, but the four Object-based lookup and removal methods report absence
 * for any argument that is not an Item2, before the list is scanned.
 */
package app.collections3;

import java.util.ArrayList;

import items.Item2;

/*\
 * An ArrayList whose lookup and removal methods treat any object that is not an Item2 as absent.
\*/
public final class FilteredList extends ArrayList implements ComposableSingletons {

    @Override
    public final boolean contains(Object collections) {
        // null fails instanceof, so contains(null) returns false and indexOf(null) returns -1
        // without a search.
        if (!(collections instanceof Item2))
            return false;
        return super.contains(collections);
    }

    @Override
    public final int indexOf(Object collections) {
        if (!(collections instanceof Item2)) return -1;
        return super.indexOf(collections);
    }

    @Override
    public final int lastIndexOf(Object collections) {
        if (!(collections instanceof Item2)) return -1;
        return super.lastIndexOf(collections);
    }

    @Override
    public final boolean remove(Object o) {
        // Removal by int index is not overridden, so it removes by position as usual.
        if (!(o instanceof Item2)) return false;
        return super.remove(o);
    }

    public FilteredList(int initialCapacity) {
        super(initialCapacity);
    }
}
