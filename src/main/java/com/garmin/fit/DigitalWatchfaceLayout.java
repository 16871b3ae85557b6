/*
 * Watchface layouts bound to short codes: three named layouts take 0 to 2, then GENERIC_1 to
 * GENERIC_40 take 3 to 42, so GENERIC_n has code n + 2. INVALID sits at 255, leaving 43 to 254
 * unassigned.
 */
package com.garmin.fit;

public enum DigitalWatchfaceLayout {
   TRADITIONAL((short)0),
   MODERN((short)1),
   BOLD((short)2),
   /**
    * Generic slots start here. Each code is its number plus 2, so GENERIC_10 is 12.
    */
   GENERIC_1((short)3),
   GENERIC_2((short)4),
   GENERIC_3((short)5),
   GENERIC_4((short)6),
   GENERIC_5((short)7),
   GENERIC_6((short)8),
   GENERIC_7((short)9),
   GENERIC_8((short)10),
   GENERIC_9((short)11),
   GENERIC_10((short)12),
   GENERIC_11((short)13),
   GENERIC_12((short)14),
   GENERIC_13((short)15),
   GENERIC_14((short)16),
   GENERIC_15((short)17),
   GENERIC_16((short)18),
   GENERIC_17((short)19),
   GENERIC_18((short)20),
   GENERIC_19((short)21),
   GENERIC_20((short)22),
   GENERIC_21((short)23),
   GENERIC_22((short)24),
   GENERIC_23((short)25),
   GENERIC_24((short)26),
   GENERIC_25((short)27),
   GENERIC_26((short)28),
   GENERIC_27((short)29),
   GENERIC_28((short)30),
   GENERIC_29((short)31),
   GENERIC_30((short)32),
   GENERIC_31((short)33),
   GENERIC_32((short)34),
   GENERIC_33((short)35),
   GENERIC_34((short)36),
   GENERIC_35((short)37),
   GENERIC_36((short)38),
   GENERIC_37((short)39),
   GENERIC_38((short)40),
   GENERIC_39((short)41),
   GENERIC_40((short)42),
   /**
    * Codes 43 through 254 are free, so another GENERIC entry can take 43 without clashing with
    * this one.
    */
   INVALID((short)255);

   protected short value;

   private DigitalWatchfaceLayout(short value) {
      this.value = value;
   }
}
