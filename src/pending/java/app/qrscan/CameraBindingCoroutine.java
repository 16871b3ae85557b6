package app.qrscan;

import Hg.B_2;
import Hg.E_2;
import Hg.H_2;

import android.content.Context;

import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Coroutine body that starts a CameraPreviewBinder, handing it every captured value unchanged.
 */
public final class CameraBindingCoroutine extends Ze.i implements if_.n_2 {
    public final LifecycleOwner lifecycleOwner;
    public final H_2 coroutineScope;
    public final boolean cameraEnabled;
    public final PreviewView previewView;
    public final Preview preview;
    public final Context context;
    public final MutableState boundState;
    public final MutableFloatState zoomRatio;
    public final ScannerStrings strings;
    public final if_.k onReady;

    /**
     * The parameter order differs from the field order. create must pass its arguments in this
     * order.
     */
    public CameraBindingCoroutine(H_2 coroutineScope, ScannerStrings strings, Xe.c_2 continuation, Context context, Preview preview, PreviewView previewView, MutableFloatState zoomRatio, MutableState boundState, LifecycleOwner lifecycleOwner, if_.k onReady, boolean cameraEnabled) {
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
        super(2, continuation);
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        Preview preview = this.preview;
        MutableState boundState = this.boundState;
        MutableFloatState zoomRatio = this.zoomRatio;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        H_2 coroutineScope = this.coroutineScope;
        boolean cameraEnabled = this.cameraEnabled;
        PreviewView previewView = this.previewView;
        Context context = this.context;
        return new CameraBindingCoroutine(coroutineScope, strings, continuation, context, preview, previewView, zoomRatio, boundState, lifecycleOwner, this.onReady, cameraEnabled);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a fresh copy, so every call constructs and starts a new binder.
        CameraBindingCoroutine cameraBindingCoroutine = (CameraBindingCoroutine) create((B_2) obj, (Xe.c_2) obj2);
        Se.B_2 unit = Se.B_2.a;
        cameraBindingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        // The lifecycle owner's scope is passed here rather than coroutineScope. The binder still
        // receives coroutineScope as its first argument, and it gets null as its continuation.
        E_2.I(LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), null, null, new CameraPreviewBinder(this.coroutineScope, this.strings, null, this.context, this.preview, this.previewView, this.zoomRatio, this.boundState, this.lifecycleOwner, this.onReady, this.cameraEnabled), 3);
        return Se.B_2.a;
    }
}
