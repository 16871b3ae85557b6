/*
 * Collects class-to-factory bindings for the Injector: subclasses call the bind methods from
 * configure, and the injector then copies both maps. Binding the same class twice keeps only the
 * last factory.
 */
package app.inject;

import java.util.HashMap;
import java.util.Map;

import factory.Factory;

public abstract class Module {

    private final Map<Class<?>, Factory> instanceFactoryMap;
    private final Map<Class<?>, Factory> singletonFactoryMap;

    public Module() {
        instanceFactoryMap = new HashMap<>();
        singletonFactoryMap = new HashMap<>();
    }

    public abstract void configure();

    public <T> void bindInstance(Class<T> tClass, T instance) {
        instanceFactoryMap.put(tClass, new BoundFactory(instance, 0));
    }

    /**
     * Stores the class itself with type 2, so each create call builds a fresh implClass object.
     */
    public <T> void bindInstance(Class<T> tClass, Class<? extends T> implClass) {
        instanceFactoryMap.put(tClass, new BoundFactory(implClass, 2));
    }

    public <T> void bindSingleton(Class<T> tClass, T instance) {
        singletonFactoryMap.put(tClass, new BoundFactory(instance, 1));
    }

    public <T> void bindSingleton(Class<T> tClass, Factory factory) {
        singletonFactoryMap.put(tClass, factory);
    }

    /**
     * Returns the live map itself, not a copy.
     */
    public Map<Class<?>, Factory> getInstanceFactoryMap() {
        return instanceFactoryMap;
    }

    public Map<Class<?>, Factory> getSingletonFactoryMap() {
        return singletonFactoryMap;
    }
}
