/*
 * A view over two sets whose meaning depends on kind: kind 0 acts as their union, while any other
 * kind acts as their intersection for contains, containsAll, isEmpty and size. Nothing is copied;
 * every query consults both sets as they stand at call time.
 */
package app.util.collect;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class CombinedSetView extends SwitchableSet {
    public final int kind;
    public final Set first;
    public final Set second;

    public CombinedSetView(Set set, Set set2, int i) {
        // Mode 1 makes add, addAll, clear, remove, removeAll and retainAll inherited from
        // SwitchableSet throw UnsupportedOperationException, so the view cannot be changed through
        // these methods.
        super(1);
        this.kind = i;
        this.first = set;
        this.second = set2;
    }

    @Override // java.util.AbstractCollection, java.util.Set
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Union test: the second set is asked only when the first lacks the element.
                return this.first.contains(obj) || this.second.contains(obj);
            default:
                return ((ConsentNavigateViewState) this.first).contains(obj) && ((ConsentNavigateViewState) this.second).contains(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean containsAll(Collection collection) {
        switch (this.kind) {
            // Only kind 1 gets the two-sided check; kind 0 and any other value fall back to the
            // inherited loop over contains.
            case 1:
                return ((ConsentNavigateViewState) this.first).containsAll(collection) && ((ConsentNavigateViewState) this.second).containsAll(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override // java.util.AbstractCollection
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.first.isEmpty() && this.second.isEmpty();
            default:
                // The intersection is empty exactly when the two sets share no element, which
                // Collections.disjoint checks without building the intersection.
                return Collections.disjoint((ConsentNavigateViewState) this.second, (ConsentNavigateViewState) this.first);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new DifferenceIterator(this);
            default:
                return new DeviceUploadShownState(this);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        switch (this.kind) {
            case 0:
                // Union size without double counting: start from the first set's size and add each
                // element of the second that the first lacks; for {a, b} and {b, c} this gives 2 +
                // 1 = 3.
                Set set = this.first;
                int size = set.size();
                Iterator it = this.second.iterator();
                int i = size;
                while (it.hasNext()) {
                    if (!set.contains(it.next())) {
                        i++;
                    }
                }
                return i;
            default:
                // Intersection size: count the elements of the first set that the second also
                // contains; for {a, b} and {b, c} the result is 1.
                Iterator it2 = ((ConsentNavigateViewState) this.first).iterator();
                int i2 = 0;
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (((ConsentNavigateViewState) this.second).contains(next)) {
                        i2++;
                    }
                }
                return i2;
        }
    }
}
