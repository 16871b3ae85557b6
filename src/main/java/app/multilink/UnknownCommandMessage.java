/*
 * Reply to a command the device did not recognise; commandType holds the echoed type that selects
 * which handler to fail.
 */
package app.multilink;

public final class UnknownCommandMessage extends MultiLinkMessage
{
    public final int commandType;

    public UnknownCommandMessage(long deviceId, int destHandle, int commandType)
    {
        super(-1, deviceId, destHandle);
        this.commandType = commandType;
    }
}
