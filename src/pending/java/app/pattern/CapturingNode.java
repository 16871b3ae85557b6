/*
 * A node tied to a grammar that holds a target session, a helper pending node, and a substitutions
 * node that starts as the empty expression. It is ready only once the base node is ready and a
 * target is set. resolve walks the target's expression and returns the first value node it meets.
 */
package app.pattern;

import app.dive.Expression;
import app.dive.Node;
import app.onboarding3.Utils2;

public final class CapturingNode extends Node {
   public final Grammar grammar;
   public final Node pendingNode = new Node((String) null);
   public final Node substitutions;
   public TypedSession target;
   public boolean resolved;
   public CapturingNode parent;
   public int counter = 0;

   @Override
   public boolean isReady() {
      return super.isReady() && this.target != null;
   }

   public CapturingNode(Grammar grammar, String name) {
      super(name);
      this.grammar = grammar;
      this.substitutions = new Node(Utils2.concat(name, ":substitutions"));
      this.substitutions.expression = Expression.EMPTY;
   }

   /**
    * target must be set before calling; with a null target, reading target.expression throws
    * NullPointerException.
    */
   public ValueNode resolve() {
      final ValueNode[] node = new ValueNode[1];
      // A fresh exception instance acts as an identity marker, so the catch block can tell the
      // visitor's early exit apart from a real failure.
      final RuntimeException e = new RuntimeException();

      // The visitor throws the marker exception once it reaches the first value node.
      try {
         this.target.expression.walk(new ThrowingVisitor(node, e));
      } catch (RuntimeException x) {
         // Any other runtime exception raised during the walk is rethrown unchanged.
         if (x != e) {
            throw x;
         }

         ValueNode found = node[0];
         return found;
      }

      // Reached only when the walk finishes without meeting a value node, which is reported as an
      // Error.
      throw new Error();
   }
}
