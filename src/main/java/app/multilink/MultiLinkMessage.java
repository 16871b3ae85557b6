package app.multilink;

/**
 * A frame that the device sends on the multi-link control characteristic: its command
 * [type] (-1 for a command this client does not know), the device id it is meant for, and the
 * sub key (usually a handle) that, with the type, picks the waiting handler.
 */
public abstract class MultiLinkMessage
{
    public final int type;

    public final long deviceId;

    public final int subKey;

    protected MultiLinkMessage(int type, long deviceId, int subKey)
    {
        this.type = type;
        this.deviceId = deviceId;
        this.subKey = subKey;
    }
}
