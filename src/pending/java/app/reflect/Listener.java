/*
 * Receives class events one at a time or in batches tied to a supertype. It also exposes a shared
 * BufferSpec built with the argument 7.
 */
package app.reflect;

import java.util.ArrayList;

import classes.ClassEvent;
import classes.ClassSupertype;

public interface Listener {
    BufferSpec defaultSpec = new BufferSpec(7);

    void onEvent(ClassEvent event);

    void onEvents(ClassSupertype supertype, ArrayList events);
}
