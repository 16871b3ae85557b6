/*
 * Lets callers set hasCards, getting an editor back, and read expired.
 */
package app.passcode4;

public interface WalletStateEditor {
    WalletStateEditor withHasCards(boolean hasCards);

    boolean isExpired();
}
