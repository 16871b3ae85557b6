/*
 * Json subclass that only passes its two constructor arguments to the parent.
 */
package app.json;

import app.serialization2.d;

public final class JsonObjectImpl extends Json {
    public JsonObjectImpl(ActionListener actionListener, d dVar) {
        super(actionListener, dVar);
    }
}
