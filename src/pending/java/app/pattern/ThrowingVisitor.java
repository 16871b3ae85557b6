/*
 * A walker that stops at the first ValueNode: it stores that node in the shared one-element slot
 * and throws the supplied marker, which CapturingNode.resolve catches by identity.
 */
package app.pattern;

import app.dive.Node;
import app.dive.Scope;
import com.bumptech.glide.CommonHelpers;

public final class ThrowingVisitor extends CommonHelpers {
   public final ValueNode[] slot;
   public final RuntimeException abort;

   public ThrowingVisitor(ValueNode[] slot, RuntimeException abort) {
      this.slot = slot;
      this.abort = abort;
   }

   /**
    * This override ignores its scope argument.
    */
   @Override
   public void b(Scope scope) {
   }

   @Override
   public void f(Node action) {
      if (action instanceof ValueNode) {
         ValueNode valueNode = (ValueNode) action;
         this.slot[0] = valueNode;
         throw this.abort;
      } else {
         // Nodes that are not ValueNodes go to the superclass behaviour, so the walk continues.
         super.f(action);
      }
   }
}
