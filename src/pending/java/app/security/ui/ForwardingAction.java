package app.security.ui;

import app.ui.components.TitleBarMenuItem;

/**
 * Zero-argument action that hands the stored menu item to the callback. All kinds behave the same.
 */
public final class ForwardingAction implements if_.a_2 {
    public final if_.k callback;
    public final TitleBarMenuItem payload;
    public final int kind;
    
    public ForwardingAction(if_.k function1, TitleBarMenuItem titleBarMenuItem, int i) {
        this.kind = i;
        this.callback = function1;
        this.payload = titleBarMenuItem;
    }
    
    public Object invoke() {
        switch (kind) {
            case 0: {
                if_.k function1 = callback;
                // With a null callback, the action does nothing but still returns Unit.
                if (function1 != null) {
                    function1.invoke(payload);
                }
                return Se.B_2.a;
            }
            case 1: {
                if_.k function1 = callback;
                if (function1 != null) {
                    function1.invoke(payload);
                }
                return Se.B_2.a;
            }
            default: {
                if_.k function1 = callback;
                if (function1 != null) {
                    function1.invoke(payload);
                }
                return Se.B_2.a;
            }
        }
    }
}
