/*
 * Shared symbol names for the getFirst and getLast members, created once at class initialisation.
 */
package builtins.jvm;

import names.SymbolName;

public abstract class SpecialNames {
    public static final SymbolName getFirstName = SymbolName.of("getFirst");
    public static final SymbolName getLastName = SymbolName.of("getLast");
}
