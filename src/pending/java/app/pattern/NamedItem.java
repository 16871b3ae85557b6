/*
 * A node subtype that only passes its name to the Node constructor.
 */
package app.pattern;

import app.dive.Node;

public final class NamedItem extends Node {
   public NamedItem(String name) {
      super(name);
   }
}
