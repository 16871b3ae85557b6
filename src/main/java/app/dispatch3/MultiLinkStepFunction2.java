/*
 * Serves as one step in a Guava future chain. Given the registration result, kind 0 starts an
 * asynchronous info load; given the loaded MultiLinkInfo, kind 1 passes it on or fails. The owner
 * supplies the GATT client and the logger. The extra list of requested MultiLinkProperty values
 * feeds both steps.
 */
package app.dispatch3;

import com.google.common.util.concurrent.ListenableFuture;
import com.garmin.device.multilink.MultiLinkException;

import java.util.List;

/**
 * Picks one of two result steps by kind. Kind 0 chooses how to load multi-link info, and kind 1
 * checks the loaded info. The close-all kind (2), which no file creates, is in
 * MultiLinkStepFunction2UnusedRoles.
 */
public final class MultiLinkStepFunction2 implements com.google.common.util.concurrent.AsyncFunction {
    public final int kind;
    public final Object owner;
    /**
     * Requested properties: kind 0 hands them to the loader, and kind 1 checks them for
     * SUPPORTED_PROTOCOLS.
     */
    public final Object extra;

    /**
     * Kind must be 0 or 1 here. Any other value reaches the kind 1 branch.
     */
    public MultiLinkStepFunction2(MultiLinkCommunicator multiLinkCommunicator, List list, int i) {
        this.kind = i;
        this.owner = multiLinkCommunicator;
        this.extra = (List<?>) list;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.kind) {
            case 0:
                AlertItem registerResp = (AlertItem) obj;
                ListenableFuture immediateValue;
                MultiLinkCommunicator multiLinkCommunicator = (MultiLinkCommunicator) this.owner;
                int i = registerResp.getPairState();
                List list = (List) this.extra;
                if (i >= 1) { // ml version >= 1
                    multiLinkCommunicator.logger.trace("Using RegistrationService for info query");
                    // Uses the read and write characteristics and the count taken from the
                    // registration result, so that result decides where the info is read.
                    immediateValue = new MultiLinkInfoPageLoader(
                            multiLinkCommunicator.gatt,
                            registerResp.getReadCharacteristic(),
                            registerResp.getWriteCharacteristic(),
                            registerResp.getCount(),
                            list).startAsync();
                } else {
                    multiLinkCommunicator.logger.trace("Using legacy characteristic for info query");
                    // A pair state below 1, including 0 or a negative value, falls back to a
                    // loader that needs only the GATT client and the property list.
                    MultiLinkReadLoader multiLinkReadLoader =
                            new MultiLinkReadLoader(multiLinkCommunicator.gatt, list);
                    immediateValue = multiLinkReadLoader.startAsync();
                }
                return immediateValue;
            default:
                MultiLinkInfo multiLinkInfo = (MultiLinkInfo) obj;
                MultiLinkCommunicator multiLinkCommunicator2 =
                        (MultiLinkCommunicator) this.owner;
                multiLinkCommunicator2.logger.trace(
                        "Available multi-link services: {}", multiLinkInfo.getSupportedServiceIds());
                // Fails only when SUPPORTED_PROTOCOLS was requested and no service ids came back.
                // With [SUPPORTED_PROTOCOLS] and an empty id list the future fails, while
                // [PRODUCT_NUMBER] with an empty list still yields the info.
                return ((List) this.extra).contains(MultiLinkProperty.SUPPORTED_PROTOCOLS)
                        && multiLinkInfo.getSupportedServiceIds().isEmpty()
                                ? com.google.common.util.concurrent.Futures.immediateFailedFuture(new MultiLinkException("No supported services."))
                                : com.google.common.util.concurrent.Futures.immediateFuture(multiLinkInfo);
        }
    }
}
