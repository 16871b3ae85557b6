/*
 * Pointer input handler, shared as one instance, that returns Unit at once without reading any
 * pointer events or suspending.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class EmptyPointerInputHandler implements PointerInputEventHandler {

    public static final EmptyPointerInputHandler instance = new EmptyPointerInputHandler();

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }
}
