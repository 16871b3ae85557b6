/*
 * A Scope built over an expression that also records its owning capturing node, the pattern
 * returned by toPattern, and a Vector named pending that starts empty.
 */
package app.pattern;

import app.dive.AgentResult;
import app.dive.Expression;
import app.dive.Pattern2;
import app.dive.Scope;

import java.util.Vector;

public final class TypedSession extends Scope {
   public final AgentResult pattern;
   public final CapturingNode owner;
   public final Vector pending;

   public TypedSession(CapturingNode owner, AgentResult pattern, Expression expression) {
      super(expression);
      this.pending = new Vector();
      this.pattern = pattern;
      this.owner = owner;
   }

   @Override
   public Pattern2 toPattern() {
      return this.pattern;
   }
}
