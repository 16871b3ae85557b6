/*
 * Declares creating a session from a string and reading an AbstractTransferManager configuration.
 */
package app.filetransfer;

public interface SyncHost {
    SyncSession createSession(String str);

    AbstractTransferManager getConfiguration();
}
