/*
 * Wraps one required PlayerProfileFragment as the fragments part of PlayerProfile3;
 * PlayerProfileMapper creates it from the response. Equality and hashing defer to the fragment,
 * and the hash and the string are cached on first use.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.PlayerProfileFragment;

public final class PlayerProfileFragments {
  public final PlayerProfileFragment playerProfileFragment;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public PlayerProfileFragments(PlayerProfileFragment playerProfileFragment) {
    // Rejecting null here lets equals and hashCode use the fragment without null branches.
    CommonUtils.checkNotNull(playerProfileFragment, "playerProfileFragment == null");
    this.playerProfileFragment = playerProfileFragment;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlayerProfileFragments) {
      PlayerProfileFragments that = (PlayerProfileFragments) o;
      return this.playerProfileFragment.equals(that.playerProfileFragment);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      // The hash is 1000003 ^ playerProfileFragment.hashCode(); a fragment hash of 0 leaves
      // 1000003.
      h ^= playerProfileFragment.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      cachedString = "Fragments{"
        + "playerProfileFragment=" + playerProfileFragment
        + "}";
    }
    return cachedString;
  }
}
