/*
 * Extends ItemRepository with two section-fetching methods that take the same key, filter and
 * value.
 */
package app.reflect;

import items.ItemKey;
import model.FilterSpec;
import types.ItemValue;

public interface SectionFetcher extends ItemRepository {

    Object fetchSectionsLegacy(ItemKey key, FilterSpec filter, ItemValue value);

    Object fetchSections(ItemKey key, FilterSpec filter, ItemValue value);
}
