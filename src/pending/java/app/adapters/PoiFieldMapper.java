package app.adapters;

import app.dive.helpers.PageMediaType;
import app.dive.helpers.SiteMapper4;

import java.util.Arrays;

public final class PoiFieldMapper implements s0.k {
  public static final app.response.B_2[] POSSIBLE_TYPES = {
      app.response.B_2.d(Arrays.asList(new app.response.A_2[] {
          app.response.A_2.a(new String[] {"Shop", "Site"}),
      })),
  };

  public final SiteMapper4 unmarshaller = new SiteMapper4();

  @Override
  public Object e(I0.a_2 reader) {
    // POSSIBLE_TYPES carries the type names Shop and Site; the value read must be a PageMediaType,
    // or the cast throws.
    PageMediaType poiResult = (PageMediaType) reader.E(POSSIBLE_TYPES[0], new DiveVideoAdapter(this, 4));
    return new Fragments(poiResult);
  }
}
