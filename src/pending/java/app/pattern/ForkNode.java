/*
 * A value node at level 0 that also carries a value provider group. Copying first takes the base
 * expression and then transfers the other node's group fields.
 */
package app.pattern;

import app.controls.ValueProvider;
import relaxng.reader.ReaderGrammar;

public final class ForkNode extends ValueNode {
   public ValueProvider group;

   public ForkNode(String name) {
      super(name);
   }

   @Override
   public BaseNode copy() {
      // The new node starts with a null group, so copyFrom takes the first branch and gives the
      // copy its own provider.
      ForkNode dup = new ForkNode(this.name);
      dup.copyFrom(this);
      return dup;
   }

   @Override
   public void copyFrom(BaseNode base) {
      super.copyFrom(base);
      ForkNode x = (ForkNode) base;
      // With no group of its own, this node builds a new provider from the other's source and name
      // and copies its fields; with a group, those fields are overwritten in place and the same
      // object is kept.
      ValueProvider current = this.group;
      if (current == null) {
         // Here the source node must have a group, or reading other.source throws
         // NullPointerException.
         ValueProvider other = x.group;
         ValueProvider copy = new ValueProvider(other.source, other.name);
         copy.value = other.value;
         copy.start = other.start;
         copy.end = other.end;
         ReaderGrammar readerGrammar = other.readerGrammar;
         copy.readerGrammar = readerGrammar;
         copy.index = other.index;
         // The provider is added to its reader grammar's registry list only when that grammar is
         // non-null.
         if (readerGrammar != null) {
            readerGrammar.registry.providers.add(copy);
         }

         this.group = copy;
      } else {
         ValueProvider other = x.group;
         // When this node has a group but the source node has none, an InternalError is thrown
         // instead.
         if (other == null) {
            throw new InternalError();
         }

         current.value = other.value;
         current.start = other.start;
         current.end = other.end;
         ReaderGrammar readerGrammar = other.readerGrammar;
         current.readerGrammar = readerGrammar;
         current.index = other.index;
         if (readerGrammar != null) {
            readerGrammar.registry.providers.add(current);
         }
      }

   }

   @Override
   public int level() {
      return 0;
   }
}
