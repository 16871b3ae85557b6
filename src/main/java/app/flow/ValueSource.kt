package app.flow

/**
 * An enum constant that stands for an int on the wire; [IntValueEnumSerializer] writes and reads
 * that int.
 */
interface ValueSource {
    val value: Int
}
