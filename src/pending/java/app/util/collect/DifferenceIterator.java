/*
 * Iterates a kind-0 CombinedSetView as a union: it yields every element of the first set, then
 * each element of the second set that the first does not contain, so shared elements appear once.
 */
package app.util.collect;

import java.util.Iterator;

public final class DifferenceIterator extends BannerClickListener {
    public final CombinedSetView set;

    public final Iterator firstIterator;
    public final Iterator secondIterator;

    public DifferenceIterator(CombinedSetView combinedSetView) {
        super();
        this.set = combinedSetView;
        this.firstIterator = combinedSetView.first.iterator();
        this.secondIterator = combinedSetView.second.iterator();
    }

    @Override // app.util.collect.BannerClickListener
    public final Object computeNext() {
        Iterator it = this.firstIterator;
        if (it.hasNext()) {
            return it.next();
        }
        while (true) {
            Iterator it2 = this.secondIterator;
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            // The membership test asks the view's first set rather than the spent first iterator,
            // so it sees that set's current contents.
            if (!this.set.first.contains(next)) {
                return next;
            }
        }
        // both iterators are exhausted
        this.state = 3;
        return null;
    }
}
