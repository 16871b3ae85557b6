/*
 * Immutable pair of a pattern expression and a count; node copies rebuild it from these two
 * fields.
 */
package app.pattern;

import app.dive.Pattern2;

public final class Binding {
   public final Pattern2 expression;
   public final int count;

   public Binding(Pattern2 expr, int depth) {
      this.expression = expr;
      this.count = depth;
   }
}
