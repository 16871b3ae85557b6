/*
 * A named, serializable grammar that registers itself in the given registry during construction
 * and uses the registry's context as its store. It owns two node factories, kind 0 and kind 1,
 * that create stateful and capturing nodes bound to it. It also owns a separate root context and
 * four type factories numbered 1 to 4.
 */
package app.pattern;

import app.dive.Context;
import app.dive.Expression;
import model.TypeFactory;

import java.io.Serializable;

public final class Grammar implements Serializable {
   public final Context store;
   public final String name;
   public final Context rootStore;
   public final NodeFactory factoryA;
   public final NodeFactory factoryB;
   public final TypeFactory cache1 = new TypeFactory(1);
   public final TypeFactory cache2 = new TypeFactory(2);
   public final TypeFactory cache3 = new TypeFactory(3);
   public final TypeFactory cache4 = new TypeFactory(4);
   public Expression start;

   public Grammar(String s, Registry registry) {
      this.factoryA = new NodeFactory(this, 0);
      this.factoryB = new NodeFactory(this, 1);
      this.rootStore = new Context(1);
      this.store = registry.factory;
      this.name = s;
      // Registering here makes the object reachable before its constructor returns; an existing
      // entry under the same name is replaced.
      registry.entries.put(s, this);
   }
}
