// The app's own helpers that the minifier moved out of their callers into this package (outlined
// hash steps, string building and the node set-up of inlined Compose layouts). Not part of CameraX.
package androidx.camera.core.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class OutlinedHashHelpers {
    private OutlinedHashHelpers() {
    }

    /** One hash step for a Float field: (hash(value) + result) * multiplier. */
    public static int b(float value, int result, int multiplier) {
        return (Float.hashCode(value) + result) * multiplier;
    }

    /** One hash step for an Int field: (value + result) * multiplier. */
    public static int c(int value, int result, int multiplier) {
        return (Integer.hashCode(value) + result) * multiplier;
    }

    /** One hash step for a Boolean field: (result + hash(value)) * multiplier. */
    public static int e(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }

    public static StringBuilder v(String prefix) {
        return new StringBuilder(prefix);
    }

    public static String n(String a, String b, String c) {
        return a + b + c;
    }

    public static String p(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String j(int id, String a, String b, String c, String d) {
        return a + b + c + id + d;
    }

    /**
     * Sets the measure policy and the composition locals of a new layout node, as Updater.set does,
     * and returns the setter of the composite key hash.
     */
    public static Function2 h(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy,
            Composer localsComposer, CompositionLocalMap locals) {
        set(composer, measurePolicy, companion.getSetMeasurePolicy());
        set(localsComposer, locals, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    /** Remembers the composite key hash and applies it to the node. */
    public static void x(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(value), setter);
    }

    private static void set(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
