/*
 * Type 4 message that names only a handle; its device id and subKey are always 0.
 */
package app.multilink;

public final class InvalidHandleResponse extends MultiLinkMessage
{
    public final int handle;

    public InvalidHandleResponse(int handle)
    {
        super(4, 0L, 0);
        this.handle = handle;
    }
}
