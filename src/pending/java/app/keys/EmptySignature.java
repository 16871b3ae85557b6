/*
 * Key that adds nothing to a digest: b leaves the MessageDigest untouched, and a single shared
 * instance, EMPTY, is provided.
 */
package app.keys;

import S0.e;

import java.security.MessageDigest;

public final class EmptySignature implements e {
   public static final EmptySignature EMPTY = new EmptySignature();

   @Override
   public void b(MessageDigest digest) {
   }

   @Override
   public String toString() {
      return "EmptySignature";
   }
}
