/*
 * A Scheme holding a context, a settable start expression, and a raw map from names to grammars
 * that each Grammar fills when it is constructed. valueIterator walks the registered grammars in
 * HashMap order, which is unspecified.
 */
package app.pattern;

import app.dive.Context;
import app.dive.Expression;
import app.dive.Scheme;

import java.util.HashMap;
import java.util.Iterator;

public final class Registry implements Scheme {
   public Expression start;
   public final Context factory;
   public final HashMap entries = new HashMap();

   public Registry(Context factory) {
      this.factory = factory;
   }

   public Iterator valueIterator() {
      return this.entries.values().iterator();
   }

   @Override
   public Context factory() {
      return this.factory;
   }

   @Override
   public Expression start() {
      return this.start;
   }
}
