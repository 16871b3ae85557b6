/*
 * Exposes an ItemValue type through a single getType method.
 */
package app.descriptor;

import types.ItemValue;

public interface Typed {
    ItemValue getType();
}
