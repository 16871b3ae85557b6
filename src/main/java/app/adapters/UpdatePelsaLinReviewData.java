/*
 * Holds the top-level data for an updatePelsaLinReview call. Its single required field takes edits
 * and reviewId arguments, each from the operation variable of the same name. The constructor
 * rejects a null result, and marshaller() hands this object to a CompositionLoader for writing.
 * equals, hashCode and toString defer to the UpdatePelsaLinReview, and the last two are cached.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

/**
 * Response data for updatePelsaLinReview, which takes two arguments.
 */
public final class UpdatePelsaLinReviewData implements Data {
  public static final ResponseField[] FIELDS;

  static {
    // The LinkedHashMap keeps edits ahead of reviewId, in insertion order.
    Map<String, Object> arguments = new LinkedHashMap<>(2);
    arguments.put("edits", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "edits").build());
    // The reviewId reference is built by hand. It ends with the same kind and variableName shape
    // as the builder-made edits entry, and both are wrapped unmodifiable.
    Map<String, Object> reviewIdArgument = new LinkedHashMap<>(2);
    reviewIdArgument.put("kind", "Variable");
    reviewIdArgument.put("variableName", "reviewId");
    arguments.put("reviewId", Collections.unmodifiableMap(reviewIdArgument));
    // false marks updatePelsaLinReview as non-optional, which matches the constructor's null
    // check.
    FIELDS = new ResponseField[] { com.apollographql.apollo.api.ResponseField.forObject("updatePelsaLinReview", "updatePelsaLinReview", Collections.unmodifiableMap(arguments), false, Collections.emptyList()) };
  }

  public final UpdatePelsaLinReview updatePelsaLinReview;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public UpdatePelsaLinReviewData(UpdatePelsaLinReview updatePelsaLinReview) {
    CommonUtils.checkNotNull(updatePelsaLinReview, "updatePelsaLinReview == null");
    this.updatePelsaLinReview = updatePelsaLinReview;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Each call builds a new CompositionLoader bound to this instance; the constant 9 is passed as
    // it stands.
    return new CompositionLoader(this, 9);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdatePelsaLinReviewData) {
      UpdatePelsaLinReviewData that = (UpdatePelsaLinReviewData) o;
      return this.updatePelsaLinReview.equals(that.updatePelsaLinReview);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a single field, the cached value is 1000003 ^ updatePelsaLinReview.hashCode().
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= updatePelsaLinReview.hashCode();
      // The value is stored before the flag is set, so a thread that sees hashCodeComputed as true
      // under volatile ordering reads the finished hash.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    // Built once; racing threads produce equal strings, since the wrapped field is final.
    if (cachedString == null) {
      cachedString = "Data{"
        + "updatePelsaLinReview=" + updatePelsaLinReview
        + "}";
    }
    return cachedString;
  }
}
