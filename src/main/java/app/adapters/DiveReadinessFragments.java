/*
 * Wraps one required DiveReadinessData fragment so that it can serve as the fragments part of
 * DiveReadiness; DiveReadinessFragmentsMapper builds it from a response. equals, hashCode and
 * toString defer to the wrapped data, and the last two cache their result.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.DiveReadinessData;

public final class DiveReadinessFragments {
  public final DiveReadinessData diveReadinessData;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public DiveReadinessFragments(DiveReadinessData diveReadinessData) {
    // Rejecting null here lets equals and hashCode call the data directly, without null branches.
    CommonUtils.checkNotNull(diveReadinessData, "diveReadinessData == null");
    this.diveReadinessData = diveReadinessData;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiveReadinessFragments) {
      DiveReadinessFragments that = (DiveReadinessFragments) o;
      return this.diveReadinessData.equals(that.diveReadinessData);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a single field the hash is 1000003 ^ diveReadinessData.hashCode(); for example, a data
    // hash of 5 gives 1000006.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= diveReadinessData.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      cachedString = "Fragments{"
        + "diveReadinessData=" + diveReadinessData
        + "}";
    }
    return cachedString;
  }
}
