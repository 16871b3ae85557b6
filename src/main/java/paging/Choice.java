/*
 * Base of three choice kinds whose equality and hash depend only on the concrete class.
 */
package paging;

import kotlin.NoWhenBranchMatchedException;

public abstract class Choice {
   // Two choices are equal when they are of the same kind.
   @Override
   public final boolean equals(Object other) {
      if (this instanceof ChoiceThree) {
         return other instanceof ChoiceThree;
      } else if (this instanceof ChoiceOne) {
         return other instanceof ChoiceOne;
      } else if (this instanceof ChoiceTwo) {
         return other instanceof ChoiceTwo;
      } else {
         // Any subclass besides the three lands here and throws.
         throw new NoWhenBranchMatchedException();
      }
   }

   @Override
   public final int hashCode() {
      // Hashing by class gives equal kinds equal hashes, matching equals.
      return this.getClass().hashCode();
   }
}
