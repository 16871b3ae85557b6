/*
 * Deferred section listing. When invoked, it resolves the owner's item to a key, lists that key's
 * entries with the captured filter, and returns them as a list, or an empty collection when no key
 * exists.
 */
package app.reflect;

import functions.NoArgFunction;

import classes.ClassKey;
import collections.CollectionUtils;
import collections.EmptyItems;
import components.ComponentHolder;
import items.ItemKey;
import model.FilterSpec;

import java.util.List;

public final class SectionListTask implements NoArgFunction {
    public final SectionOwner owner;
    public final boolean includeEmpty;
    public final FilterSpec filter;

    public SectionListTask(SectionOwner owner, boolean includeEmpty, FilterSpec filter) {
        this.owner = owner;
        this.includeEmpty = includeEmpty;
        this.filter = filter;
    }

    @Override
    public final Object invoke() {
        SectionOwner owner = this.owner;
        // Assumes the holder's item is a ClassKey. A null key skips the query entirely.
        ItemKey key = owner.keyOf((ClassKey) owner.holder.item);
        List list;
        if (key != null) {
            boolean includeEmpty = this.includeEmpty;
            FilterSpec filter = this.filter;
            ComponentHolder holder = owner.holder;
            // Chooses between two repository calls: listAllSorted when includeEmpty is set,
            // otherwise listAll. Both results are copied through toList.
            if (includeEmpty) {
                list = CollectionUtils.toList((Iterable) ((Components) holder.components).repository.listAllSorted(key, filter));
            } else {
                list = CollectionUtils.toList((Iterable) ((Components) holder.components).repository.listAll(key, filter));
            }
        } else {
            list = null;
        }

        // Never returns null: a missing key yields the shared EmptyItems instance instead.
        return list == null ? EmptyItems.INSTANCE : list;
    }
}
