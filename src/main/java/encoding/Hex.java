package encoding;

/** Hexadecimal digits, indexed by nibble value. */
public final class Hex {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private Hex() {
    }
}
