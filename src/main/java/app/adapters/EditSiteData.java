/*
 * Holds the result of the editSite mutation: one nullable editSite field. A static block builds
 * that field's argument description once, binding siteEditInput to the editedSite variable and
 * siteUUID to the uuid variable. Instances are immutable apart from a lazily cached hash and
 * string, and the marshaller is built around the instance itself.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EditSiteData implements com.apollographql.apollo.api.Operation.Data {
  public static final com.apollographql.apollo.api.ResponseField[] FIELDS;

  static {
    // A LinkedHashMap keeps siteEditInput before siteUUID, and both values are wrapped
    // unmodifiable before FIELDS is published.
    Map arguments = new LinkedHashMap<>(2);
    arguments.put("siteEditInput", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "editedSite").build());
    Map uuidVariable = new LinkedHashMap<>(2);
    uuidVariable.put("kind", "Variable");
    uuidVariable.put("variableName", "uuid");
    arguments.put("siteUUID", Collections.unmodifiableMap(uuidVariable));
    // The true flag marks editSite as optional, which is why the constructor accepts a null
    // result.
    FIELDS = new com.apollographql.apollo.api.ResponseField[] {
        com.apollographql.apollo.api.ResponseField.forObject("editSite", "editSite", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
    };
  }

  public final app.adapters.EditSiteResult editSite;

  public transient volatile String cachedString;
  public transient volatile int cachedHash;
  public transient volatile boolean hashComputed;

  public EditSiteData(app.adapters.EditSiteResult editSite) {
    this.editSite = editSite;
  }

  @Override
  public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
    return new DiveVideoAdapter(this, 3);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EditSiteData) {
      EditSiteData that = (EditSiteData) o;
      return (this.editSite == null) ? (that.editSite == null) : this.editSite.equals(that.editSite);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once: cachedHash is written before hashComputed, so a thread that sees the flag set
    // reads a stored value. Two first callers may both compute it and get the same number. A null
    // editSite gives 1000003 ^ 0 = 1000003.
    if (!hashComputed) {
      int h = 1000003;
      h ^= (editSite == null) ? 0 : editSite.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      // Built on the first call and reused; a null editSite prints as Data{editSite=null}.
      cachedString = "Data{"
          + "editSite=" + editSite
          + "}";
    }
    return cachedString;
  }
}
