// Kind 2 of DiveSortComparator, which no file creates (it orders coil's network fetcher modules, a copy of coil-network-okhttp's service-loader target); kept out of the build.
package app.diagnostic.support;

import app.util7.CommonUtilsKt;

import java.util.Comparator;

import network.NetworkModule;

public final class DiveSortComparatorUnusedRoles implements Comparator {
    public final int kind;

    public DiveSortComparatorUnusedRoles(int n) {
        this.kind = n;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Kind 2: the arguments are swapped, so the highest version comes first.
        return CommonUtilsKt.compareNullable(((NetworkModule)object2).getVersion(), ((NetworkModule)object).getVersion());
    }
}
