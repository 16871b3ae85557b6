/*
 * Parsed register reply of type 1 whose subKey is the registered handle; statusName turns the
 * status code into the label shown by toString.
 */
package app.multilink;

import app.onboarding3.Utils2;

import java.util.UUID;

public final class RegisterResponse extends MultiLinkMessage
{
    /**
     * Signed status byte: 0 and 3 carry extra fields, and 2 makes RegisterPendingPredicate keep
     * waiting.
     */
    public final int status;
    /**
     * flags and pairState are signed bytes and stay 0 when the frame ends before them.
     */
    public final int flags;
    public final int pairState;

    /**
     * Set only when status is 3; otherwise null.
     */
    public final UUID serviceUuid;

    /**
     * Unsigned byte that is filled only for status 0.
     */
    public final int count;

    public RegisterResponse(long deviceId, int destHandle, int status, int count,
                            UUID serviceUuid, int flags, int pairState)
    {
        super(1, deviceId, destHandle);
        this.status = status;
        this.count = count;
        this.serviceUuid = serviceUuid;
        this.flags = flags;
        this.pairState = pairState;
    }

    @Override
    public final String toString()
    {
        return "RegisterResponse: " + statusName(status) + ", flags:" + flags;
    }

    public static String statusName(int status)
    {
        String statusName;
        switch(status)
        {
        case 0x0000:
            statusName = "SUCCESS";
            break;
        case 0x0001:
            statusName = "INVALID_SERVICE_ID";
            break;
        case 0x0002:
            statusName = "PENDING_AUTH";
            break;
        case 0x0003:
            statusName = "ALREADY_IN_USE";
            break;
        case 0x0004:
            statusName = "REJECTED";
            break;
        default:
            // Any other code, including negative codes from the signed byte, is passed with an
            // "Unknown Status: " prefix to Utils2.concatIntString.
            statusName = Utils2.concatIntString(status, "Unknown Status: ");
        }
        return statusName;
    }
}
