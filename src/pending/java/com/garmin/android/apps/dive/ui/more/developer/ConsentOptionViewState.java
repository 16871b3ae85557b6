/*
 * Coroutine body that clears the device image caches held by DeviceImageManager. It swaps in a
 * fresh scope and cancels the old one, then evicts the in-memory cache. Next it saves an empty
 * image map while holding timestampLock, and last it deletes the DeviceImages folder under the app
 * cache directory. A failure deleting the folder is only logged, while failures in the earlier
 * steps propagate out of the coroutine.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.content.Context;

import com.garmin.android.apps.dive.DiveApp;

import app.adapters.AppHelpers;
import app.background.TileLruCache;
import app.collections.EmptyMap;
import app.util8.ComposeHelpers;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.devices4.DeviceImageManager;
import app.devices4.GncsLibraryCallback;
import files.FileHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import scopes.ManagedScope;
import util.CoroutineScopes;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

public final class ConsentOptionViewState extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The body captures no state, so create only needs the continuation, and every copy it
        // makes behaves the same.
        return new ConsentOptionViewState(2, continuation2);
    }

    @Override // functions2.Function2
    public final Object invoke(Object obj, Object obj2) {
        ConsentOptionViewState state = (ConsentOptionViewState) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        state.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TileLruCache memoryCache = DeviceImageManager.memoryCache;
        // Replace the image scope and cancel the previous one
        ManagedScope oldScope = DeviceImageManager.scope;
        // The SupervisorJob scope is installed before the old one is cancelled, so work started
        // through DeviceImageManager.scope from here on uses the new scope, and one child's
        // failure does not cancel its siblings.
        DeviceImageManager.scope = CoroutineScopes.fromJob(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
        kotlinx.coroutines.CoroutineScopeKt.cancel(oldScope, null);
        // Eviction comes after the old scope is cancelled, so its jobs have already been told to
        // stop when the entries are dropped.
        DeviceImageManager.memoryCache.evictAll();
        ReentrantLock reentrantLock = DeviceImageManager.timestampLock;
        // The unlock is in finally, so an exception from saveImageCache cannot leave timestampLock
        // held.
        reentrantLock.lock();
        try {
            GncsLibraryCallback.saveImageCache(EmptyMap.INSTANCE);
        } finally {
            reentrantLock.unlock();
        }
        Context context = DiveApp.appContext;
        File cacheDir = AppHelpers.getAppContext().getCacheDir();
        String str = File.separator;
        // The trailing separator does no harm, as java.io.File normalizes it away.
        File file = new File(cacheDir + str + "DeviceImages" + str);
        try {
            FileHelpers.deleteRecursively(file);
        } catch (Exception e) {
            // Only the message is logged, not the stack trace, and the coroutine still returns
            // Unit normally.
            ComposeHelpers.logError("Failed to clear device image cache directory: ", e.getMessage(), "DeviceImageManager", null);
        }
        return Unit.INSTANCE;
    }

    /**
     * The arity comes from the caller, and create always passes 2.
     */
    public ConsentOptionViewState(int i, Continuation continuation2) {
        super(i, continuation2);
    }
}
