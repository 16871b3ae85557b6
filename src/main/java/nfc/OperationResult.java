/*
 * Three operation outcomes, each carrying its numeric code as a single byte.
 */
package nfc;

public enum OperationResult {
FAILED(0),
SUCCESS(1),
BUSY(2);

    public final byte code;

    private OperationResult(int code) {
        this.code = (byte) code;
    }
}
