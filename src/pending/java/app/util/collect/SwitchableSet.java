/*
 * An AbstractSet whose mutators are switched by a mode fixed at construction. In mode 1, add,
 * addAll, clear and remove throw UnsupportedOperationException. removeAll and retainAll run only
 * in mode 0 and throw in any other mode. Otherwise the calls fall through to the inherited
 * AbstractSet and AbstractCollection versions.
 */
package app.util.collect;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class SwitchableSet extends AbstractSet {
    public final int mode;

    public SwitchableSet(int mode) {
        this.mode = mode;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean add(Object obj) {
        switch (this.mode) {
            // Only mode 1 blocks here; every other mode, not just 0, reaches the inherited add.
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.add(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean addAll(Collection collection) {
        switch (this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.addAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public void clear() {
        switch (this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                super.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean remove(Object obj) {
        switch (this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.remove(obj);
        }
    }

    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean removeAll(Collection collection) {
        switch (this.mode) {
            case 0:
                // Calling getClass() throws NullPointerException for a null collection before any
                // element is removed.
                collection.getClass();
                boolean z = false;
                // An ActivityLambda3 is replaced by its elementSet(), so the membership tests
                // below go to that set.
                if (collection instanceof ActivityLambda3) {
                    collection = ((ActivityLambda3) collection).elementSet();
                }
                // Picks which side to loop over. If the argument is a Set larger than this set,
                // this set is scanned and matches are dropped through iterator.remove; otherwise
                // each argument element goes to remove. A 3-element set against a 10-element Set
                // scans 3 elements, but against a 10-element list it makes 10 remove calls.
                if ((collection instanceof Set) && collection.size() > size()) {
                    Iterator it = iterator();
                    collection.getClass();
                    while (it.hasNext()) {
                        if (collection.contains(it.next())) {
                            it.remove();
                            z = true;
                        }
                    }
                    return z;
                }
                Iterator it2 = collection.iterator();
                boolean z2 = false;
                while (it2.hasNext()) {
                    // z2 becomes true if any single remove changed the set, which is removeAll's
                    // return rule.
                    z2 |= remove(it2.next());
                }
                return z2;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean retainAll(Collection collection) {
        switch (this.mode) {
            case 0:
                // A null check runs before delegating to AbstractCollection.retainAll, which walks
                // this set's iterator.
                collection.getClass();
                return super.retainAll(collection);
            default:
                throw new UnsupportedOperationException();
        }
    }
}
