/*
 * Holds a list of language codes by reference, which LanguageTable rewrites in place.
 */
package app.devices3;

import java.util.ArrayList;

public final class TranslationList {
    
    public final ArrayList values;
    
    public TranslationList(ArrayList values) {
        this.values = values;
    }
}
