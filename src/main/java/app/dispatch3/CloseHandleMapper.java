/*
 * Turns the device's reply to a close-handle request into a debug log line. The numeric status in
 * the reply's extra field is mapped to a name and logged with the closed handle through the
 * owner's logger. The method then returns null, so whoever applies this function gets no value
 * back.
 */
package app.dispatch3;

import com.google.common.base.Function;
import app.multilink.HandleClosedMessage;
import app.onboarding3.Utils2;

public final class CloseHandleMapper implements Function {
    public final MultiLinkCommunicator owner;
    public final int handle;

    public CloseHandleMapper(MultiLinkCommunicator multiLinkCommunicator, int i) {
        this.owner = multiLinkCommunicator;
        this.handle = i;
    }

    @Override
    public final Object apply(Object obj) {
        String statusName;
        Integer valueOf;
        HandleClosedMessage closeResponse = (HandleClosedMessage) obj;
        MultiLinkCommunicator multiLinkCommunicator = this.owner;
        multiLinkCommunicator.getClass();
        int statusCode = closeResponse.extra;
        switch (statusCode) {
            case 0:
                statusName = "SUCCESS";
                break;
            case 1:
                statusName = "INVALID_HANDLE";
                break;
            case 2:
                statusName = "NO_CONNECTION";
                break;
            default:
                // Codes other than 0, 1 and 2 are passed with the prefix to Utils2, so an
                // unexpected status is still logged and does not fail the call.
                statusName = Utils2.concatIntString(statusCode, "Unknown status: ");
                break;
        }
        valueOf = Integer.valueOf(this.handle);
        multiLinkCommunicator.logger.debug(
                "Close handle [{}] returned status: [{}]", valueOf, statusName);
        return null;
    }
}
