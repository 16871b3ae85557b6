/*
 * Declares methods that build item lists and query items under a parent key. PagedItemsTask and
 * SectionListTask reach an implementation through the repository field of Components and copy
 * whatever list it returns.
 */
package app.reflect;

import items.ItemKey;
import loading.LoadContext;
import model.DraftKey;
import model.FilterSpec;
import model.QueryOptions;
import model.SourceKey;
import model.TypeKey;
import paging.PageQuery;

import java.util.ArrayList;
import java.util.List;

public interface ItemRepository {
    ArrayList collectDrafts(SourceKey sourceKey, LoadContext ctx);
    ArrayList collectFor(DraftKey parentKey, LoadContext ctx);

    ArrayList buildAll(ActivityTsbBinding climbSource);

    //Access methods for loaded data:
    List listAll(ItemKey parent, FilterSpec filter);

    List queryFirst(ItemKey parent, PageQuery range, int limit);

    List listByType(ItemKey parent, TypeKey type);

    /**
     * PagedItemsTask forwards its captured arguments here unchanged.
     */
    List queryRange(ItemKey parent, PageQuery range, int offset,
                    int limit, QueryOptions options);

    /**
     * SectionListTask calls this in place of listAll when its includeEmpty flag is set.
     */
    List listAllSorted(ItemKey parent, FilterSpec filter);

    List queryPage(ItemKey parent, PageQuery range, int limit);
}
