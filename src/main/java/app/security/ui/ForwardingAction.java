/*
 * Wraps a one-argument callback and a title bar menu item into a no-argument action. A caller that
 * can only run a Function0 can still report which item was chosen, because invoke hands the stored
 * item to the callback.
 */
package app.security.ui;

import app.ui.components.TitleBarMenuItem;

public final class ForwardingAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final TitleBarMenuItem payload;
    public final int kind;
    
    public ForwardingAction(kotlin.jvm.functions.Function1 function1, TitleBarMenuItem titleBarMenuItem, int i) {
        this.kind = i;
        this.callback = function1;
        this.payload = titleBarMenuItem;
    }
    
    public Object invoke() {
        // Every kind value, including values other than 0 and 1, takes the same path. A null
        // callback makes the call a no-op, and the result is always Unit.
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function1 function1 = callback;
                if (function1 != null) {
                    function1.invoke(payload);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                kotlin.jvm.functions.Function1 function1 = callback;
                if (function1 != null) {
                    function1.invoke(payload);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.functions.Function1 function1 = callback;
                if (function1 != null) {
                    function1.invoke(payload);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
