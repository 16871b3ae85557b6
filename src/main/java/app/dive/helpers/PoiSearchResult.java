/*
 * Common type for search-result fragments, adding nothing to GraphqlFragment itself.
 */
package app.dive.helpers;

public interface PoiSearchResult extends com.apollographql.apollo.api.GraphqlFragment {
}
