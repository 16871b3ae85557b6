/*
 * Gathers five mutable lists for component setup, built either from a ComponentState or from a
 * CacheSnapshot and then grown through the register methods. The ComponentState path forces both
 * lazy collections, which empties that state's deferred supplier lists, and wraps every collected
 * item; the snapshot path copies all five lists unchanged. Each list is a new copy, so adding here
 * leaves the source lists untouched.
 */
package app.state;

import app.clicks.DispatchAction;
import app.factory.SwitchingSupplier;
import app.fetch.ModelConverter;
import app.imagecache.CacheSnapshot;
import app.keys.CallbackKey;
import app.keys.HandlerKey;
import app.keys.ListenerKey;
import app.spec.ComponentSpec;

import java.util.ArrayList;

public final class EventRegistry {
    public final ArrayList names;
    public final ArrayList services;
    public final ArrayList actions;
    public final ArrayList callbacks;
    public final ArrayList observers;

    public EventRegistry(ComponentState parts) {
        // toMutableList on a Collection returns a new ArrayList, which is why this cast holds and
        // why the registry owns the list.
        this.names = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) parts.first);
        this.services = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) parts.second);
        this.actions = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) parts.third);
        // wrap each lazily collected pair
        Iterable src = (Iterable) parts.firstLazy.getValue();
        ArrayList list = new ArrayList();
        for (Object item : src) {
            list.add(new SwitchingSupplier((kotlin.Pair) item, 21));
        }
        this.callbacks = list;
        // wrap each lazily collected spec in a ResultSupplier
        src = (Iterable) parts.secondLazy.getValue();
        list = new ArrayList();
        // Every item from secondLazy must be a ComponentSpec; each becomes a supplier that yields
        // a one-element list holding it.
        for (Object item : src) {
            ComponentSpec spec = (ComponentSpec) item;
            list.add(new ResultSupplier(spec, 0));
        }
        this.observers = list;
    }

    public EventRegistry(CacheSnapshot services) {
        this.names = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) services.names);
        this.services = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) services.services);
        this.actions = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) services.actions);
        this.callbacks = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) services.callbacks);
        this.observers = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) services.observers);
    }

    public void registerService(ModelConverter key, Class type) {
        // Unlike the ComponentState path, these entries are added unwrapped.
        services.add(new kotlin.Pair(key, type));
    }

    public void registerHandler(HandlerKey key, kotlin.reflect.KClass source) {
        // callbacks ends up holding DispatchAction, Pair and SwitchingSupplier entries, so readers
        // cannot assume one element type.
        callbacks.add(new DispatchAction(10, key, source));
    }

    /**
     * Stores into services, the same list registerService uses, not into callbacks.
     */
    public void registerCallback(CallbackKey key, kotlin.reflect.KClass value) {
        services.add(new kotlin.Pair(key, value));
    }

    public void registerListener(ListenerKey key, Class type) {
        callbacks.add(new kotlin.Pair(key, type));
    }
}
