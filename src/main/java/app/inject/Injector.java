/*
 * Resolves objects by class from Module bindings. The first getInstance call builds the shared
 * instance from the static configurations list, so modules added afterwards are not read by that
 * instance. Lookups then use the singleton factory map behind a per-class cache guarded by the
 * cache's own lock.
 */
package app.inject;

import java.util.HashMap;
import java.util.LinkedList;

import factory.Factory;

public final class Injector {

    public static final LinkedList<Module> configurations = new LinkedList<>();
    public static volatile Injector instance;

    public final HashMap<Class<?>, Factory> instanceFactories = new HashMap<>();
    public final HashMap<Class<?>, Factory> singletonFactories = new HashMap<>();
    public final HashMap<Class<?>, Object> cache = new HashMap<>();

    /**
     * Modules merge in list order, so a later module's binding for a class replaces an earlier
     * one.
     */
    public Injector(LinkedList<Module> modules) {
        for (Module module : modules) {
            module.configure();
            instanceFactories.putAll(module.getInstanceFactoryMap());
            singletonFactories.putAll(module.getSingletonFactoryMap());

        }
    }

    public static Object getInstance(Class<?> tClass) {
        if (instance == null) {
            synchronized (Injector.class) {
                if (instance == null) instance = new Injector(configurations);
            }
        }

        Injector injector = instance;
        HashMap<Class<?>, Object> cache = injector.cache;
        // The factory runs under this lock, so each class is created once even under concurrent
        // calls; a null result is stored but reads as a miss, so its factory runs again on the
        // next call.
        synchronized (cache) {
            Object result = cache.get(tClass);
            if (result == null) {
                // Only singleton bindings are resolved here
                Factory factory = injector.singletonFactories.get(tClass);
                if (factory == null) {
                    throw new UnsupportedOperationException("Could not get instance of class " + tClass
                            + ", please register one when instantiating an injector.");
                }
                result = factory.create();
                cache.put(tClass, result);
            }

            return result;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> tClass) {
        return (T) getInstance(tClass);
    }
}
