/*
 * Starts camera-preview binding in the lifecycle owner's own coroutine scope rather than in the
 * scope this coroutine runs in. It carries everything the binder needs: a Deferred, the preview
 * use case and view, the context, the zoom and bound state holders, the strings, a ready callback
 * and an enabled flag. create copies all of it into a fresh instance, and invoke builds and runs
 * that instance. invokeSuspend hands the same values to a new CameraPreviewBinder and returns.
 */
package app.qrscan;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

import android.content.Context;

import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class CameraBindingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LifecycleOwner lifecycleOwner;
    /**
     * A Deferred handed through to the binder unchanged; nothing in this class awaits it.
     */
    public final Deferred coroutineScope;
    public final boolean cameraEnabled;
    public final PreviewView previewView;
    public final Preview preview;
    public final Context context;
    public final MutableState boundState;
    public final MutableFloatState zoomRatio;
    public final ScannerStrings strings;
    public final kotlin.jvm.functions.Function1 onReady;

    public CameraBindingCoroutine(Deferred coroutineScope, ScannerStrings strings, kotlin.coroutines.Continuation continuation, Context context, Preview preview, PreviewView previewView, MutableFloatState zoomRatio, MutableState boundState, LifecycleOwner lifecycleOwner, kotlin.jvm.functions.Function1 onReady, boolean cameraEnabled) {
        super(2, continuation);
        this.lifecycleOwner = lifecycleOwner;
        this.coroutineScope = coroutineScope;
        this.cameraEnabled = cameraEnabled;
        this.previewView = previewView;
        this.preview = preview;
        this.context = context;
        this.boundState = boundState;
        this.zoomRatio = zoomRatio;
        this.strings = strings;
        this.onReady = onReady;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        Preview preview = this.preview;
        MutableState boundState = this.boundState;
        MutableFloatState zoomRatio = this.zoomRatio;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Deferred coroutineScope = this.coroutineScope;
        boolean cameraEnabled = this.cameraEnabled;
        PreviewView previewView = this.previewView;
        Context context = this.context;
        // The strings field is read directly rather than through a local. The continuation is the
        // only value that differs from this instance.
        return new CameraBindingCoroutine(coroutineScope, strings, continuation, context, preview, previewView, zoomRatio, boundState, lifecycleOwner, this.onReady, cameraEnabled);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CameraBindingCoroutine cameraBindingCoroutine = (CameraBindingCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        cameraBindingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // lifecycleScope is cancelled when the owner is destroyed, so the binder's job ends with
        // that lifecycle. launch returns at once, so this method finishes before binding does. The
        // binder built here with a null continuation only serves as the template that launch
        // copies through create.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CameraPreviewBinder(this.coroutineScope, this.strings, null, this.context, this.preview, this.previewView, this.zoomRatio, this.boundState, this.lifecycleOwner, this.onReady, this.cameraEnabled));
        return kotlin.Unit.INSTANCE;
    }
}
