/*
 * Immutable pair of flags with value equality: two instances are equal exactly when both hasCards
 * and expired match. hashCode combines the flags with the usual multiply-by-31 step, staying
 * consistent with equals.
 */
package app.passcode4;

public final class WalletState {
    public final boolean hasCards;
    public final boolean expired;

    public WalletState(boolean hasCards, boolean expired) {
        this.hasCards = hasCards;
        this.expired = expired;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WalletState)) {
            return false;
        }
        object = (WalletState)object;
        if (this.hasCards != ((WalletState)object).hasCards) {
            return false;
        }
        return this.expired == ((WalletState)object).expired;
    }

    @Override
    public final int hashCode() {
        // For example, hasCards true and expired false gives 1231 * 31 + 1237.
        return Boolean.hashCode(this.hasCards) * 31 + Boolean.hashCode(this.expired);
    }

    @Override
    public final String toString() {
        return "WalletState(hasCards=" + this.hasCards + ", expired=" + this.expired + ')';
    }
}
