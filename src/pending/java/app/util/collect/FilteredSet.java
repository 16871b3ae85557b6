/*
 * A live Set view of a backing set, limited to the elements the predicate accepts. Queries scan or
 * consult the backing set and then apply the predicate. Adds must satisfy the predicate and go to
 * the backing set. Removals only touch backing elements that pass the predicate, so rejected
 * elements are never changed through this view.
 */
package app.util.collect;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

import annotations.CommonUtils;
import app.util.base.ElementFilter;

public class FilteredSet extends AbstractCollection implements Set {
    public final Set unfiltered;

    public final ElementFilter predicate;

    public FilteredSet(Set set, ElementFilter elementFilter) {
        this.unfiltered = set;
        this.predicate = elementFilter;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        // The predicate's verdict goes to checkArgument before the backing set is touched.
        CommonUtils.checkArgument(this.predicate.apply(obj));
        return this.unfiltered.add(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        // All elements are checked first, and only then is the whole collection passed to the
        // backing addAll in one call.
        for (Object obj : collection) {
            CommonUtils.checkArgument(this.predicate.apply(obj));
        }
        return this.unfiltered.addAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        // Clears only the view: elements the predicate accepts are removed from the backing set,
        // and all others stay.
        Iterable iterable = this.unfiltered;
        boolean randomAccess = iterable instanceof RandomAccess;
        ElementFilter filter = this.predicate;
        if (randomAccess && iterable instanceof List) {
            // compact the kept elements to the front, then cut off the tail
            List list = (List) iterable;
            // Calling getClass() throws NullPointerException here if the predicate is null, before
            // the list is touched.
            filter.getClass();
            int i = 0;
            // With a predicate that accepts uppercase, [a, B, c, D] keeps a at 0 and moves c from
            // 2 to 1, and subList(2, 4).clear() then leaves [a, c].
            for (int i2 = 0; i2 < list.size(); i2++) {
                Object obj = list.get(i2);
                if (!filter.apply(obj)) {
                    if (i2 > i) {
                        try {
                            list.set(i, obj);
                        } catch (UnsupportedOperationException | IllegalArgumentException e) {
                            // If the list refuses set, the work so far is handed to
                            // removeMatchingFrom with write position i and read position i2, and
                            // this method returns.
                            AlertsCoroutine.removeMatchingFrom(list, filter, i, i2);
                            return;
                        }
                    }
                    i++;
                }
            }
            list.subList(i, list.size()).clear();
        } else {
            Iterator it = iterable.iterator();
            filter.getClass();
            while (it.hasNext()) {
                if (filter.apply(it.next())) {
                    it.remove();
                }
            }
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        Collection collection = this.unfiltered;
        collection.getClass();
        boolean contained = false;
        // A backing set that throws ClassCastException or NullPointerException for an unsuitable
        // argument is treated as not containing it, so contains returns false instead of throwing.
        try {
            contained = collection.contains(obj);
        } catch (ClassCastException | NullPointerException e) {
        }
        // Being present in the backing set is not enough; the element must also pass the
        // predicate.
        if (contained) {
            return this.predicate.apply(obj);
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        return AlertsCoroutine.setEquals(this, obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        return AlertsCoroutine.setHashCode(this);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        // The scan stops at the first accepted element rather than counting them all; an empty
        // backing set, or one with no accepted element, gives -1 and so true.
        Iterator it = this.unfiltered.iterator();
        ElementFilter filter = this.predicate;
        CommonUtils.checkNotNull(filter, "predicate");
        // index of the first matching element, -1 if none
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (filter.apply(it.next())) {
                break;
            }
            index++;
        }
        return index == -1;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        Iterator it = this.unfiltered.iterator();
        it.getClass();
        ElementFilter filter = this.predicate;
        filter.getClass();
        return new DeviceUploadShownState(it, filter);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        // contains runs first, so a backing element the predicate rejects is never removed through
        // the view, and remove returns false for it.
        if (contains(obj) && this.unfiltered.remove(obj)) {
            return true;
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        Iterator it = this.unfiltered.iterator();
        boolean z = false;
        while (it.hasNext()) {
            Object next = it.next();
            // Only elements that pass the predicate are candidates: with backing {1, 2, 3, 4}, an
            // even-number predicate and collection {1, 2}, only 2 is removed.
            if (this.predicate.apply(next) && collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        Iterator it = this.unfiltered.iterator();
        boolean z = false;
        while (it.hasNext()) {
            Object next = it.next();
            // Rejected elements survive: with backing {1, 2, 3, 4}, an even-number predicate and
            // collection {2}, only 4 is removed, while 1 and 3 stay.
            if (this.predicate.apply(next) && !collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        // Counts with a full scan of the backing set, so the cost grows with the backing set, not
        // with the view.
        Iterator it = this.unfiltered.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (this.predicate.apply(it.next())) {
                i++;
            }
        }
        return i;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final Object[] toArray() {
        // Copies the view's elements into a list in iteration order, walking the backing set once.
        BannerClickListener it = (BannerClickListener) iterator();
        ArrayList list = new ArrayList<>();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return list.toArray();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] objArr) {
        BannerClickListener it = (BannerClickListener) iterator();
        ArrayList list = new ArrayList<>();
        while (it.hasNext()) {
            list.add(it.next());
        }
        // Per List.toArray, the given array is filled if it is large enough; otherwise a new array
        // of its runtime type is made.
        return list.toArray(objArr);
    }
}
