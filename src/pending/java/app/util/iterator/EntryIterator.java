/*
 * Passes both constructor arguments straight to ContentType and adds nothing else.
 */
package app.util.iterator;

public final class EntryIterator extends ContentType {

    public EntryIterator(BatteryLevelState m, BatteryCount[] array ) { super( m, array ); }

}
