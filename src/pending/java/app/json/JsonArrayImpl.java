/*
 * Json subclass that only passes its two constructor arguments to the parent.
 */
package app.json;

import app.serialization2.d;

public final class JsonArrayImpl extends Json {
    public JsonArrayImpl(ActionListener actionListener, d dVar) {
        super(actionListener, dVar);
    }
}
