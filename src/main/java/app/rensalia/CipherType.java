/*
 * Cipher kinds with numeric codes, XXTEA as 0 and AES_128 as 1. The static block indexes every
 * constant by its code in BY_ID, so a code can be turned back into its constant.
 */
package app.rensalia;

import android.util.SparseArray;

public enum CipherType {
   XXTEA(0),
   AES_128(1);

   public static final SparseArray BY_ID;
   public final int code;

   static {
      SparseArray byId = new SparseArray(values().length);
      BY_ID = byId;
      CipherType[] types = values();
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         CipherType type = types[index];
         byId.put(type.code, type);
      }

   }

   private CipherType(int code) {
      this.code = code;
   }
}
