/*
 * A click listener that runs its stored Function0 callback; kind picks which branch handles the
 * click.
 */
package app.pairing3;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickDispatcher implements View.OnClickListener {
    public final Function0 callback;
    public final int kind;

    public ClickDispatcher(Function0 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 2 through 5 act the same and call the callback only when it is non-null. Kind 0,
        // which PairingLayout.bindButtons passes, and every other value go to default, which calls
        // it without that check.
        switch (kind) {
            case 2:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 3:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 4:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 5:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            default:
                callback.invoke();
                break;
        }
    }
}
