/*
 * Captures a call, a continuation and a kind, then turns a received Throwable into a call to one
 * of two error handlers. Kind 0 routes to BodyCallAdapter.handleError, and any other kind routes
 * to ResponseCallAdapter.handleError. The handler's result is returned unchanged.
 */
package com.garmin.android.apps.dive.network;

import app.tasks.Call2;

import coroutines.PasscodeResultSink;

import kotlin.jvm.functions.Function1;

/**
 * Passes a throwable, together with the captured call state, to the body or response
 * call adapter of {@link ScopedCoroutineCallAdapterFactory}.
 */
public final class CallAdapterErrorHandler implements Function1 {
    public final int id;
    public final PasscodeResultSink call;
    public final Call2 continuation;

    /**
     * The kind argument is stored as id and picks the adapter on every invoke.
     */
    public CallAdapterErrorHandler(final PasscodeResultSink call, final Call2 continuation, final int kind) {
        this.id = kind;
        this.call = call;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(final Object o) {
        int id = this.id;
        // The cast is unchecked, so a non-Throwable argument throws ClassCastException before any
        // handler runs.
        Throwable throwable = (Throwable) o;
        switch(id) {
            case 0:
                return ScopedCoroutineCallAdapterFactory.BodyCallAdapter.handleError(call, continuation, throwable);
            default:
                return ScopedCoroutineCallAdapterFactory.ResponseCallAdapter.handleError(call, continuation, throwable);
        }
    }
}
