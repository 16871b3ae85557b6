/*
 * Holds a read and a write Method in final fields; the constructor does not check either for null.
 */
package app.reflect.meta;

import java.lang.reflect.Method;

public final class MethodPair {
    public final Method readMethod;
    public final Method writeMethod;

    public MethodPair(Method readMethod, Method writeMethod) {
        this.readMethod = readMethod;
        this.writeMethod = writeMethod;
    }
}
