/*
 * Describes a retry window as a pair of second counts, minSeconds to maxSeconds, with presets
 * ranging from zero up to three hours. Two lazily computed bounds feed randomDelay, which draws a
 * value between them from a generator seeded by the caller. Equality, hashing and the text form
 * use only the two second counts.
 */
package app.allebex;

import kotlin.Lazy;

import kotlin.LazyKt;

import app.onboarding3.Utils2;


public final class RetryDelay {
   /**
    * Each preset must keep minSeconds no greater than maxSeconds, or the constructor throws while
    * the class is initialized.
    */
   public static final RetryDelay ZERO = new RetryDelay(0L, 0L);
   public static final RetryDelay FAST = new RetryDelay(0L, 90L);
   public static final RetryDelay MODERATE = new RetryDelay(60L, 420L);
   public static final RetryDelay VERY_SLOW = new RetryDelay(900L, 10800L);
   public static final RetryDelay SLOW = new RetryDelay(600L, 3600L);
   public final long minSeconds;
   public final long maxSeconds;
   public final Lazy minBound$delegate;
   public final Lazy maxBound$delegate;

   public RetryDelay(long minSeconds, long maxSeconds) {
      this.minSeconds = minSeconds;
      this.maxSeconds = maxSeconds;
      // Each delegate wraps a TimeoutSettingsProvider given this instance and a selector, 1 for
      // the lower bound and 0 for the upper. Nothing is computed until a bound is first read.
      this.minBound$delegate = LazyKt.lazy(new TimeoutSettingsProvider(this, 1));
      this.maxBound$delegate = LazyKt.lazy(new TimeoutSettingsProvider(this, 0));
      // The check runs after the delegates are created. A pair such as (10, 5) fails here with
      // IllegalStateException, while equal values such as ZERO's (0, 0) pass.
      if (maxSeconds < minSeconds) {
         throw new IllegalStateException("maxSeconds cannot be smaller than minSeconds");
      }
   }

   public final long getMaxBound() {
      return ((Number)this.maxBound$delegate.getValue()).longValue();
   }

   public final long randomDelay(int seed) {
      // The draw depends on seed alone, with no clock or other outside input: the same seed gives
      // the same delay.
      kotlin.random.Random random = kotlin.random.RandomKt.Random(seed);
      // Kotlin's nextLong(from, until) returns a value in [from, until) and throws
      // IllegalArgumentException when until is not greater than from.
      return random.nextLong(((Number)this.minBound$delegate.getValue()).longValue(), this.getMaxBound());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RetryDelay)) {
         return false;
      } else {
         RetryDelay delay = (RetryDelay)other;
         if (this.minSeconds != delay.minSeconds) {
            return false;
         } else {
            return this.maxSeconds == delay.maxSeconds;
         }
      }
   }

   @Override
   public final int hashCode() {
      int minHash = Long.hashCode(this.minSeconds);
      // Combines the two counts as 31 * hash(minSeconds) + hash(maxSeconds), which matches equals;
      // the lazy bounds play no part.
      return minHash * 31 + Long.hashCode(this.maxSeconds);
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("Delay(minSeconds=")).append(this.minSeconds).append(", maxSeconds=");
      return Utils2.appendLongThenString(this.maxSeconds, ")", builder);
   }
}
