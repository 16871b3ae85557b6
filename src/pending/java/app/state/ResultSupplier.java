/*
 * Supplier that returns a one-element list holding its ComponentSpec; kind does not change the
 * result, since both branches make the same call.
 */
package app.state;

import app.spec.ComponentSpec;
import app.util7.CommonUtilsKt;

public final class ResultSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ComponentSpec source;

    public ResultSupplier(ComponentSpec spec, int kind) {
        this.kind = kind;
        this.source = spec;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0:
            return CommonUtilsKt.singletonListOf(source);
        default:
            return CommonUtilsKt.singletonListOf(source);
        }
    }
}
