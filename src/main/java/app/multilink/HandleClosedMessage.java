/*
 * Type 3 message where subKey is the 16-bit source handle used for handler lookup and handle is
 * the channel removed from the communicator.
 */
package app.multilink;

public final class HandleClosedMessage extends MultiLinkMessage
{
    public final int handle;

    public final int extra;

    public HandleClosedMessage(long deviceId, int subKey, int handle, int extra)
    {
        super(3, deviceId, subKey);
        this.handle = handle;
        this.extra = extra;
    }
}
