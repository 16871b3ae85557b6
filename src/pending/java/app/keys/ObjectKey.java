/*
 * Key that wraps a non-null object: it feeds the object's toString text to the digest and
 * delegates equality and hashing to the object itself.
 */
package app.keys;

import S0.e;

import java.security.MessageDigest;

import o1.f_2;

public final class ObjectKey implements e {
   public final Object object;

   public ObjectKey(Object object) {
      f_2.c(object, "Argument must not be null");
      this.object = object;
   }

   @Override
   public void b(MessageDigest digest) {
      // Only the toString output reaches the digest, so objects with the same text produce the
      // same digest even when equals tells them apart.
      byte[] bytes = this.object.toString().getBytes(e.a);
      digest.update(bytes);
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof ObjectKey) {
         ObjectKey that = (ObjectKey)other;
         // Equality follows the wrapped object's equals, so two ObjectKeys around equal strings
         // "a" are equal, with matching hash codes.
         return this.object.equals(that.object);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.object.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ObjectKey{object=");
      builder.append(this.object);
      builder.append('}');
      return builder.toString();
   }
}
