/*
 * A final subclass of ServerCallResult that adds no members of its own.
 */
package devicesync2;

import app.sync.ServerCallResult;

public final class SyncSettingsStore extends ServerCallResult {
}
