/*
 * Abstract base node whose subclasses report an integer level.
 */
package app.pattern;

public abstract class ValueNode extends BaseNode {
   public abstract int level();

   public ValueNode(String name) {
      super(name);
   }
}
