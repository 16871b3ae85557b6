/*
 * Maps each zoom setting to a short code. OFF and AUTO take 0 and 1, the feet steps and then the
 * miles steps run upward without gaps from 2 to 28, and INVALID stands apart at 255. The short
 * type lets 255 be stored as a positive value.
 */
package com.garmin.fit;

public enum ZoomLevel {
   OFF((short)0),
   AUTO((short)1),
   FT_20((short)2),
   FT_30((short)3),
   FT_50((short)4),
   FT_80((short)5),
   FT_120((short)6),
   FT_200((short)7),
   FT_300((short)8),
   FT_500((short)9),
   FT_800((short)10),
   MI_0_2((short)11),
   MI_0_3((short)12),
   MI_0_5((short)13),
   MI_0_8((short)14),
   MI_1_2((short)15),
   MI_2((short)16),
   MI_3((short)17),
   MI_5((short)18),
   MI_8((short)19),
   MI_12((short)20),
   MI_20((short)21),
   MI_30((short)22),
   MI_50((short)23),
   MI_80((short)24),
   MI_120((short)25),
   MI_200((short)26),
   MI_300((short)27),
   MI_500((short)28),
   INVALID((short)255);

   protected short value;

   private ZoomLevel(short value) {
      this.value = value;
   }
}
