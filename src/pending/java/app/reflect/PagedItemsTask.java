/*
 * Deferred page query. When invoked, it runs the repository's queryRange with the key, range,
 * offset, limit and options captured at construction, and returns the result copied into a list.
 */
package app.reflect;

import functions.NoArgFunction;

import collections.CollectionUtils;
import items.ItemKey;
import model.QueryOptions;
import paging.PageQuery;

public final class PagedItemsTask implements NoArgFunction {
    public final SectionOwner owner;
    public final ItemKey key;
    public final PageQuery query;
    public final int offset;
    public final int limit;
    public final QueryOptions options;

    public PagedItemsTask(SectionOwner owner, ItemKey key, PageQuery query, int offset, int limit, QueryOptions options) {
        this.owner = owner;
        this.key = key;
        this.query = query;
        this.offset = offset;
        this.limit = limit;
        this.options = options;
    }

    @Override
    public final Object invoke() {
        // Assumes the owner's holder stores a Components object; any other type fails this cast
        // with a ClassCastException.
        ItemRepository repository = ((Components) owner.holder.components).repository;
        // The repository's result is copied through toList, so the caller gets a list built from
        // it.
        return CollectionUtils.toList((Iterable) repository.queryRange(key, query, offset, limit, options));
    }
}
