/*
 * Declares a single accessor named logger that returns a TransferType.
 */
package app.filetransfer;

public interface Logged {
    TransferType logger();
}
