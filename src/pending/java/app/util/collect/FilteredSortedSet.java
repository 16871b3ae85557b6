/*
 * A sorted form of the filtered view. It expects its backing set to be a SortedSet, reads the
 * comparator from it, and answers first, last and the range views by applying the predicate to the
 * backing order.
 */
package app.util.collect;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

import app.util.base.ElementFilter;

public final class FilteredSortedSet extends FilteredSet implements SortedSet {
    public FilteredSortedSet(Set set, ElementFilter elementFilter) {
        super(set, elementFilter);
    }

    @Override // java.util.SortedSet
    public final Comparator comparator() {
        // The cast throws ClassCastException if the backing set is not a SortedSet.
        return ((SortedSet) this.unfiltered).comparator();
    }

    @Override // java.util.SortedSet
    public final Object first() {
        Iterator it = this.unfiltered.iterator();
        it.getClass();
        ElementFilter filter = this.predicate;
        filter.getClass();
        // Scans in ascending order and returns the first accepted element; if none passes,
        // NoSuchElementException is thrown, as for an empty sorted set.
        while (it.hasNext()) {
            Object next = it.next();
            if (filter.apply(next)) {
                return next;
            }
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.SortedSet
    public final SortedSet headSet(Object obj) {
        // Range views wrap the backing range with the same predicate, so they stay live and
        // filtered.
        return new FilteredSortedSet(((SortedSet) this.unfiltered).headSet(obj), this.predicate);
    }

    @Override // java.util.SortedSet
    public final Object last() {
        SortedSet sortedSet = (SortedSet) this.unfiltered;
        while (true) {
            // Walks down from the top: for {1, 2, 3} with an even-number predicate, it checks 3,
            // narrows to headSet(3), then returns 2; with no accepted element the shrinking set
            // empties and last() throws NoSuchElementException.
            Object last = sortedSet.last();
            if (this.predicate.apply(last)) {
                return last;
            }
            sortedSet = sortedSet.headSet(last);
        }
    }

    @Override // java.util.SortedSet
    public final SortedSet subSet(Object obj, Object obj2) {
        return new FilteredSortedSet(((SortedSet) this.unfiltered).subSet(obj, obj2), this.predicate);
    }

    @Override // java.util.SortedSet
    public final SortedSet tailSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) this.unfiltered).tailSet(obj), this.predicate);
    }
}
