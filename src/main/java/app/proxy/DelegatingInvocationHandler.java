package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*\
 * Forwards each call to the method with the same name and parameter types, looked up through the
 * delegate's class loader, and invokes it on the delegate.
\*/
public final class DelegatingInvocationHandler implements InvocationHandler {
    public final Object delegate;

    public DelegatingInvocationHandler(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        final var latencies = delegate.getClass().getClassLoader();
        try {
            // Resolving the declaring type by name in the delegate's loader lets calls cross class
            // loaders; true initializes that type.
            Class<?> emitter = Class.forName(method.getDeclaringClass().getName(), true, latencies);
            Class<?>[] parameterTypes = method.getParameterTypes();
            // Finds only methods declared directly on that type, not inherited ones.
            Method receiver = emitter.getDeclaredMethod(method.getName(), parameterTypes);
            return receiver.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            // Unwraps so callers see the delegate's own exception.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
