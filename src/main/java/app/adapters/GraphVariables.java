/*
 * Holds the variables of one of two GraphQL operations, chosen by constructor: the dive readiness
 * query (kind 0) or the review update mutation (kind 1). Each constructor fills an
 * insertion-ordered map whose keys match the $-names in that operation's document. Later, kind
 * selects the marshaller.
 */
package app.adapters;

import app.dialog3.FieldAdapter;
import com.garmin.android.apps.dive.type.FourFieldKey;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

public final class GraphVariables extends com.apollographql.apollo.api.Operation.Variables {

  /**
   * LinkedHashMap keeps keys in insertion order, so valueMap lists the user key before the date,
   * or edits before reviewId.
   */
  public final transient LinkedHashMap variables;

  // 0: dive readiness variables, 1: review update variables
  public final int kind;
  /**
   * Same object as the map's "date" or "edits" entry, kept alongside it.
   */
  public final Object value;
  public final Long id;

  public GraphVariables(Long targetConnectUserPk, Object localDate) {
    super();
    this.variables = new LinkedHashMap();
    this.kind = 0;
    this.id = targetConnectUserPk;
    this.value = localDate;

    variables.put("targetConnectUserPk", targetConnectUserPk);
    this.variables.put("date", localDate);
  }

  public GraphVariables(FourFieldKey edits, Long reviewId) {
    super();
    this.variables = new LinkedHashMap();
    this.kind = 1;
    this.value = edits;
    this.id = reviewId;

    variables.put("edits", edits);
    this.variables.put("reviewId", reviewId);
  }

  @Override public InputFieldMarshaller marshaller() {
    InputFieldMarshaller adapter;
    switch (kind) {
      case 0: 
            // Any kind other than 0 falls to the default branch, so kind 1 uses MultiAdapter.
            adapter = new FieldAdapter(this, 6);
            break;
      default: 
            adapter = new MultiAdapter(this, 16);
            break;
    }
    return adapter;
  }

  @Override public Map valueMap() {
    Map map;
    switch (kind) {
      case 0: 
            // Read-only view of the live map, not a copy; callers cannot add or remove variables
            // through it.
            map = Collections.unmodifiableMap(this.variables);
            break;
      default: 
            map = Collections.unmodifiableMap(this.variables);
            break;
    }
    return map;
  }
}
