/*
 * Writes a bitmap to a file as a PNG, as a coroutine body that can be launched in a scope or
 * called directly through run. The file and bitmap are fixed at construction. create copies them
 * into a fresh instance bound to a new completion, and invoke runs that copy's invokeSuspend at
 * once. The body never suspends. It returns Unit once the stream is closed, or throws whatever
 * opening, compressing or closing raised.
 */
package app.dive.util3;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapToPngFileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File file;
    public final Bitmap bitmap;

    public BitmapToPngFileCoroutine(File file, Bitmap bitmap, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.file = file;
        this.bitmap = bitmap;
    }

    public BitmapToPngFileCoroutine(File file, Bitmap bitmap) {
        // Builds an instance with no completion, for direct use through run rather than a
        // coroutine launch.
        this(file, bitmap, null);
    }

    /** Writes the PNG on the calling thread; ShareImageHelper runs it on the IO dispatcher. */
    public final Object run() {
        return invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new BitmapToPngFileCoroutine(this.file, this.bitmap, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BitmapToPngFileCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the incoming value carries a failure, before any file is opened.
            kotlin.ResultKt.throwOnFailure(result);
            // Opening creates or truncates the file. If the open fails, the exception goes
            // straight to the outer catch and there is no stream to close.
            FileOutputStream fileOutputStream = new FileOutputStream(this.file);
            Bitmap bitmap = this.bitmap;
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On failure the stream is closed with the error attached, and the error is
                    // then rethrown.
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, e);
                }
            }
            // On success the stream is closed with no cause attached, so a failure while closing
            // propagates by itself.
            kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from opening the file, leave
            // invokeSuspend through this helper even though the method declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
