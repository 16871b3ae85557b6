/*
 * A base node with an optional binding. Copying takes the base expression, then a fresh Binding
 * with the same expression and count, or null when the source has no binding.
 */
package app.pattern;

public final class MappedNode extends BaseNode implements ConsentFeatureAction {
   public Binding binding;

   public MappedNode(String name) {
      super(name);
   }

   @Override
   public BaseNode copy() {
      MappedNode dup = new MappedNode(this.name);
      dup.copyFrom(this);
      return dup;
   }

   @Override
   public void copyFrom(BaseNode base) {
      super.copyFrom(base);
      // The cast is safe here only because super.copyFrom has already thrown if the two classes
      // differ.
      Binding x = ((MappedNode) base).binding;
      if (x == null) {
         this.binding = null;
      } else {
         this.binding = new Binding(x.expression, x.count);
      }

   }
}
