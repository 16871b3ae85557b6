/*
 * Runs a Glide bitmap transformation as a two-argument suspend lambda whose first argument is the
 * coroutine scope. create copies the context, source bitmap and transform into a fresh instance
 * and stores the scope argument on it, and invoke calls create and then invokeSuspend with Unit.
 * invokeSuspend makes Glide load the bitmap with the transform applied and waits for the result;
 * any exception is logged and turns into a null result. The result, bitmap or null, is returned
 * only while the scope is still active; otherwise a CancellationException is thrown.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.dive.transform.ShareBitmapTransform;
import app.dive.util3.AppLogger;
import app.proxy.AppUtils;

import java.util.concurrent.CancellationException;

public final class BitmapTransformCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create and read back in invokeSuspend, where it is cast to CoroutineScope for
     * the cancellation check.
     */
    public Object scope;
    public final Context context;
    public final Bitmap imgBitmap;
    public final ShareBitmapTransform transformation;

    public BitmapTransformCoroutine(Context context, Bitmap bitmap, ShareBitmapTransform shareBitmapTransform, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.imgBitmap = bitmap;
        this.transformation = shareBitmapTransform;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Bitmap bitmap = this.imgBitmap;
        ShareBitmapTransform shareBitmapTransform = this.transformation;
        BitmapTransformCoroutine bitmapTransformCoroutine = new BitmapTransformCoroutine(this.context, bitmap, shareBitmapTransform, continuation);
        bitmapTransformCoroutine.scope = value;
        return bitmapTransformCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BitmapTransformCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ShareBitmapTransform shareBitmapTransform = this.transformation;
        Bitmap bitmapCompleteTransformation;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            // submit().get() blocks the current thread until Glide has decoded and transformed the
            // bitmap, so this body does its work without suspending.
            bitmapCompleteTransformation = Glide.with(this.context).asBitmap().load(this.imgBitmap).transform(shareBitmapTransform).submit().get();
        } catch (Exception e) {
            // The log names the transform's class, so a failing transform can be identified; the
            // caller then receives null instead of an exception.
            AppLogger.warn2("DiveShareStatsViewModel", "Failed to draw image for transform: " + shareBitmapTransform.getClass().getSimpleName(), null);
            bitmapCompleteTransformation = null;
        }
        // Checked after the blocking load, so a scope cancelled while Glide was working gets a
        // CancellationException instead of a result nobody wants.
        if (CoroutineScopeKt.isActive(coroutineScope)) {
            return bitmapCompleteTransformation;
        }
        throw new CancellationException();
    }
}
