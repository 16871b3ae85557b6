/*
 * An expression holding a body with min and max bounds, where a max of -1 prints as inf. A
 * separate inner expression alone decides whether it is nullable. Equality is by identity, and
 * transform, accept and walk each dispatch to visitRepeat.
 */
package app.pattern;

import app.dive.Expression;
import app.dive.ExpressionTransformer;
import app.dive.ExpressionVisitor;
import app.dive.ExpressionWalker;
import app.onboarding3.Utils2;

public final class RepeatExpr extends Expression {
   public final Expression inner;
   public final int max;
   public final int min;
   public final Expression body;

   /**
    * The arguments come in the order inner, max, min, body: the second becomes max and the third
    * becomes min.
    */
   public RepeatExpr(Expression inner, int number, int length, Expression child) {
      this.inner = inner;
      this.max = number;
      this.min = length;
      this.body = child;
   }

   @Override
   public boolean isNullable() {
      // With no inner expression the repeat is never nullable, whatever min is.
      return this.inner == null ? false : this.inner.matchesEmpty();
   }

   @Override
   public boolean equals(Object o) {
      return this == o;
   }

   @Override
   public Expression transform(ExpressionTransformer t) {
      return t.visitRepeat(this);
   }

   @Override
   public Object accept(ExpressionVisitor visitor) {
      return visitor.visitRepeat(this);
   }

   @Override
   public void walk(ExpressionWalker walker) {
      walker.visitRepeat(this);
   }

   @Override
   public String toString() {
      // For a body printing as a with min 2, the builder holds a[2, before the max text is added.
      StringBuilder builder = new StringBuilder()
              .append(this.body.toString())
              .append("[")
              .append(this.min)
              .append(",");
      // A max of -1 gives the text inf, so the example above ends as inf followed by ]; a max of 3
      // gives 3.
      String n = this.max == -1 ? "inf" : String.valueOf(this.max);
      return Utils2.appendAll(builder, n, "]");
   }
}
