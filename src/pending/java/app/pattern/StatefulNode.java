/*
 * A value node tied to a grammar whose expression is normally a link, built through the grammar's
 * store, from a start node to an end node that begins as Expression.START. It carries a depth
 * reported as its level, a cursor starting at -1, an optional binding, a peer and a value provider
 * group. Readiness is delegated to the start node, and copying mirrors all of these from another
 * node.
 */
package app.pattern;

import app.controls.ValueProvider;
import app.dive.Expression;
import app.dive.Node;

public final class StatefulNode extends ValueNode {
   public final Grammar grammar;
   public final Node startNode = new Node((String) null);
   public final Node endNode;
   public int depth;
   public int cursor;
   public Binding binding;
   public StatefulNode peer;
   public ValueProvider group;

   public StatefulNode(Grammar traceManager, String name) {
      super(name);
      Node n = new Node((String) null);
      n.expression = Expression.START;
      this.endNode = n;
      this.cursor = -1;
      this.depth = 0;
      this.grammar = traceManager;
      // This call must come last, because relink reads grammar, startNode and endNode, which are
      // all set above.
      this.relink(false);
   }

   @Override
   public boolean isReady() {
      return this.startNode.isReady();
   }

   @Override
   public BaseNode copy() {
      StatefulNode dup = new StatefulNode(this.grammar, this.name);
      dup.copyFrom(this);
      return dup;
   }

   @Override
   public void copyFrom(BaseNode base) {
      super.copyFrom(base);
      // startNode and endNode stay this node's own objects and only their expressions are copied,
      // while peer and group are shared references.
      StatefulNode x = (StatefulNode) base;
      this.startNode.expression = x.startNode.expression;
      this.endNode.expression = x.endNode.expression;
      this.peer = x.peer;
      this.group = x.group;
      this.cursor = x.cursor;
      this.depth = x.depth;
      Binding y = x.binding;
      if (y == null) {
         this.binding = null;
      } else {
         // The binding is rebuilt as a new object, so the two nodes never share a Binding
         // instance.
         this.binding = new Binding(y.expression, y.count);
      }

      // The grammar check runs after every field has been assigned, so on a mismatch this node has
      // already been overwritten when the exception is thrown.
      if (this.grammar != x.grammar) {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public int level() {
      return this.depth;
   }

   public void relink(boolean empty) {
      // relink(true) replaces the link with the empty expression; relink(false) rebuilds it from
      // the current start and end nodes.
      if (empty) {
         this.expression = Expression.EMPTY;
      } else {
         this.expression = this.grammar.store.link(this.startNode, this.endNode);
      }

   }
}
