/*
 * Reads the PoiResult fragment into the Fragments object that EditSiteResult holds.
 */
package app.adapters;

import app.dive.helpers.PageMediaType;
import app.dive.helpers.SiteMapper4;

import java.util.Arrays;

public final class PoiFieldMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper {
  /**
   * One fragment field keyed on __typename, applying only when the type is Shop or Site.
   */
  public static final com.apollographql.apollo.api.ResponseField[] POSSIBLE_TYPES = {
      com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Arrays.asList(new com.apollographql.apollo.api.ResponseField.Condition[] {
          com.apollographql.apollo.api.ResponseField.Condition.typeCondition(new String[] {"Shop", "Site"}),
      })),
  };

  public final SiteMapper4 unmarshaller = new SiteMapper4();

  @Override
  public Object map(com.apollographql.apollo.api.internal.ResponseReader reader) {
    // The adapter's result is cast to PageMediaType, so it must return that type or null;
    // Fragments accepts a null result.
    PageMediaType poiResult = (PageMediaType) reader.readFragment(POSSIBLE_TYPES[0], new DiveVideoAdapter(this, 4));
    return new Fragments(poiResult);
  }
}
