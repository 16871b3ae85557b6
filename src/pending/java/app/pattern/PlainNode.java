/*
 * A base node with no extra state; copy builds an instance with the same name and copies the
 * expression through copyFrom.
 */
package app.pattern;

public final class PlainNode extends BaseNode {
   public PlainNode(String name) {
      super(name);
   }

   @Override
   public BaseNode copy() {
      PlainNode dup = new PlainNode(this.name);
      dup.copyFrom(this);
      return dup;
   }
}
