/*
 * Key that pairs an int index with another key of the same interface. Its digest input is the
 * wrapped key's bytes followed by the index. Two instances are equal only when both the index and
 * the wrapped key match.
 */
package app.keys;

import S0.e;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import o1.m;

public final class IndexedKey implements e {
   public final int index;
   public final e key;

   public IndexedKey(int index, e key) {
      this.index = index;
      this.key = key;
   }

   @Override
   public void b(MessageDigest digest) {
      this.key.b(digest);
      // Integer.SIZE / 8 is 4 bytes, and ByteBuffer is big-endian by default, so index 1 appends
      // bytes 00 00 00 01 after the wrapped key's bytes.
      ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / 8).putInt(this.index);
      digest.update(buffer.array());
   }

   @Override
   public boolean equals(Object other) {
      boolean isKey = other instanceof IndexedKey;
      boolean initial = false;
      if (!isKey) {
         return false;
      } else {
         IndexedKey that = (IndexedKey)other;
         boolean matches = initial;
         // Index is compared first; the wrapped key's equals runs only when the indexes match.
         if (this.index == that.index) {
            matches = initial;
            if (this.key.equals(that.key)) {
               matches = true;
            }
         }

         return matches;
      }
   }

   @Override
   public int hashCode() {
      return m.h(this.index, this.key);
   }
}
