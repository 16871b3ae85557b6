/*
 * Holds the root of a paged media response: one optional poiAllMedias field whose arguments bind
 * requestedPage, resultsPerPage and visibility to the variables of the same names. A static block
 * builds the argument description once and publishes it only after wrapping it unmodifiable.
 * Instances are immutable apart from a lazily cached hash and string. The marshaller is a
 * DiveVideoAdapter wrapped around the instance.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PoiAllMediasData implements com.apollographql.apollo.api.Operation.Data {
  public static final com.apollographql.apollo.api.ResponseField[] FIELDS;

  static {
    // LinkedHashMap keeps the arguments in insertion order: requestedPage, resultsPerPage,
    // visibility.
    Map arguments = new LinkedHashMap<>(3);
    arguments.put("requestedPage", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "requestedPage").build());
    Map resultsPerPageVariable = new LinkedHashMap<>(2);
    resultsPerPageVariable.put("kind", "Variable");
    resultsPerPageVariable.put("variableName", "resultsPerPage");
    arguments.put("resultsPerPage", Collections.unmodifiableMap(resultsPerPageVariable));
    Map visibilityVariable = new LinkedHashMap<>(2);
    visibilityVariable.put("kind", "Variable");
    visibilityVariable.put("variableName", "visibility");
    arguments.put("visibility", Collections.unmodifiableMap(visibilityVariable));
    // The true flag marks poiAllMedias as optional, which is why the constructor accepts null.
    FIELDS = new com.apollographql.apollo.api.ResponseField[] {
        com.apollographql.apollo.api.ResponseField.forObject("poiAllMedias", "poiAllMedias", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
    };
  }

  public final app.adapters.PoiAllMediasPage poiAllMedias;

  public transient volatile String cachedString;
  public transient volatile int cachedHash;
  public transient volatile boolean hashComputed;

  public PoiAllMediasData(app.adapters.PoiAllMediasPage poiAllMedias) {
    this.poiAllMedias = poiAllMedias;
  }

  @Override
  public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
    return new DiveVideoAdapter(this, 23);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PoiAllMediasData) {
      PoiAllMediasData that = (PoiAllMediasData) o;
      // Null-safe, so two instances with no page compare equal.
      return (this.poiAllMedias == null) ? (that.poiAllMedias == null) : this.poiAllMedias.equals(that.poiAllMedias);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashComputed) {
      int h = 1000003;
      // A null page hashes to 1000003 ^ 0 = 1000003, and the result is stored on the first call.
      h ^= (poiAllMedias == null) ? 0 : poiAllMedias.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      // Built once; a null page prints as Data{poiAllMedias=null}.
      cachedString = "Data{"
          + "poiAllMedias=" + poiAllMedias
          + "}";
    }
    return cachedString;
  }
}
