/*
 * Supplies a list built from source's field b, with the computation picked by a kind fixed at
 * construction.
 */
package app.scope;

import app.util7.CommonUtilsKt;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class RangeSupplier implements Function0 {
    public final MfaTokenData source;
    public final int kind;

    public RangeSupplier(MfaTokenData mfaTokenData, int i) {
        this.kind = i;
        this.source = mfaTokenData;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MfaTokenData mfaTokenData = this.source;
                Bf.S_2[] descriptors = new Bf.S_2[2];
                descriptors[0] = Zf.m.i(mfaTokenData.b);
                descriptors[1] = Zf.m.j(mfaTokenData.b);
                // Kind 0 returns the results of Zf.m.i and Zf.m.j in that order and drops nulls,
                // so the list holds zero to two entries.
                return CommonUtilsKt.listOfNotNullVarargs(descriptors);
            }
            default: {
                MfaTokenData mfaTokenData = this.source;
                // When c is false, other kinds give an empty list. Otherwise they give a
                // one-element list, or an empty one if Zf.m.h returns null.
                if (mfaTokenData.c) {
                    return CommonUtilsKt.listOfNullable(Zf.m.h(mfaTokenData.b));
                }
                return EmptyList.INSTANCE;
            }
        }
    }
}
