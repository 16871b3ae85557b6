/*
 * Abstract node that subclasses can duplicate. copyFrom takes another node's expression only when
 * both nodes share a runtime class and name, and throws IllegalArgumentException otherwise.
 */
package app.pattern;

import app.dive.Node;

public abstract class BaseNode extends Node {
   public BaseNode(String name) {
      super(name);
   }

   public abstract BaseNode copy();

   public void copyFrom(BaseNode base) {
      if (this.getClass() == base.getClass() && this.name.equals(base.name)) {
         this.expression = base.expression;
      } else {
         throw new IllegalArgumentException();
      }
   }
}
