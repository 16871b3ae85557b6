/*
 * Creates nodes for one grammar: kind 0 yields a StatefulNode and any other kind a CapturingNode,
 * each named by the given string.
 */
package app.pattern;

import app.dive.AbstractNodeFactory;
import app.dive.Node;

public final class NodeFactory extends AbstractNodeFactory {
   public final Grammar grammar;
   public final int kind;

   public NodeFactory(Grammar p, int k) {
      super();
      this.kind = k;
      this.grammar = p;
   }

   @Override
   public Node create(String s) {
      switch (this.kind) {
         case 0:
            return new StatefulNode(this.grammar, s);
         // Every nonzero kind takes this branch, not just 1.
         default:
            return new CapturingNode(this.grammar, s);
      }
   }
}
