package app.allebex;

import kotlin.Lazy;

import lazyutil.LazyKt;

import app.onboarding3.Utils2;

import app.random.SeededRandom;

/**
 * Bounds in seconds for a randomized retry wait. Instances compare by these two bounds only.
 */
public final class RetryDelay {
   public static final RetryDelay ZERO = new RetryDelay(0L, 0L);
   /**
    * FAST may wait anywhere from no delay up to 90 seconds. ZERO pins both bounds at zero.
    */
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
      // Both bounds are lazy, so their providers run on first read, after the range check below
      // has passed.
      this.minBound$delegate = LazyKt.lazy(new TimeoutSettingsProvider(this, 1));
      this.maxBound$delegate = LazyKt.lazy(new TimeoutSettingsProvider(this, 0));
      // Equal bounds are allowed, as ZERO shows. A minimum above the maximum fails construction.
      if (maxSeconds < minSeconds) {
         throw new IllegalStateException("maxSeconds cannot be smaller than minSeconds");
      }
   }

   public final long getMaxBound() {
      return ((Number)this.maxBound$delegate.getValue()).longValue();
   }

   public final long randomDelay(int seed) {
      int signBits = seed >> 31;
      int inverted = seed ^ -1;
      // All generator state is set from seed alone, with no clock or other outside input.
      SeededRandom random = new SeededRandom();
      random.state0 = seed;
      // signBits is 0 for a non-negative seed and -1 for a negative one.
      random.state1 = signBits;
      random.state2 = 0;
      random.state3 = 0;
      random.state4 = inverted;
      // For seed 1, signBits is 0, inverted is -2 and increment is 1024.
      random.increment = (signBits >>> 4 ^ seed << 10);
      if ((seed | signBits | inverted) == 0) {
         throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
      }

      // warm up the generator before drawing from it
      for(int step = 0; step < 64; ++step) {
         random.nextInt();
      }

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
      // For MODERATE this gives 60 * 31 + 420 = 2280.
      return minHash * 31 + Long.hashCode(this.maxSeconds);
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("Delay(minSeconds=")).append(this.minSeconds).append(", maxSeconds=");
      return Utils2.appendLongThenString(this.maxSeconds, ")", builder);
   }
}
