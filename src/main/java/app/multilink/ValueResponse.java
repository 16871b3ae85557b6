/*
 * Type 6 reply carrying one signed byte; its subKey is always 0.
 */
package app.multilink;

public final class ValueResponse extends MultiLinkMessage
{
    public final int value;

    public ValueResponse(long deviceId, int value)
    {
        super(6, deviceId, 0);
        this.value = value;
    }
}
