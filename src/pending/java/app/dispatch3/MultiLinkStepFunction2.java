package app.dispatch3;

import com.google.common.util.concurrent.ListenableFuture;
import app.multilink.MultiLinkClient;
import app.multilink.ValueResponse;
import com.garmin.device.multilink.MultiLinkException;
import remoteapi.FirmwareUpdateCheckCallback;
import org.slf4j.Logger;

import java.util.List;

/**
 * Picks one of three result steps by kind. Kind 0 chooses how to load multi-link info, kind 1
 * checks the loaded info, and any other kind logs a close-all value and then registers a handle.
 */
public final class MultiLinkStepFunction2 implements com.google.common.util.concurrent.AsyncFunction {
    public final int kind;
    public final Object owner;
    public final Object extra;

    /**
     * Kind must be 0 or 1 here. Any other value reaches the default branch, which casts owner to
     * FirmwareUpdateCheckCallback and throws ClassCastException.
     */
    public MultiLinkStepFunction2(MultiLinkCommunicator multiLinkCommunicator, List list, int i) {
        this.kind = i;
        this.owner = multiLinkCommunicator;
        this.extra = (List<?>) list;
    }

    /**
     * Always kind 2, so only the default branch runs.
     */
    public MultiLinkStepFunction2(
            FirmwareUpdateCheckCallback firmwareUpdateCheckCallback,
            MultiLinkClient multiLinkClient) {
        this.kind = 2;
        this.owner = firmwareUpdateCheckCallback;
        this.extra = multiLinkClient;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.kind) {
            case 0:
                AlertItem registerResp = (AlertItem) obj;
                ListenableFuture immediateValue;
                MultiLinkCommunicator multiLinkCommunicator = (MultiLinkCommunicator) this.owner;
                int i = registerResp.version;
                List list = (List) this.extra;
                // Version 0 and below, negative versions included, take the legacy reader.
                if (i >= 1) { // ml version >= 1
                    multiLinkCommunicator.logger.trace("Using RegistrationService for info query");
                    immediateValue = new MultiLinkInfoPageLoader(
                            multiLinkCommunicator.gatt,
                            registerResp.serviceUuid,
                            registerResp.characteristicUuid,
                            registerResp.getCount(),
                            list).startAsync();
                } else {
                    multiLinkCommunicator.logger.trace("Using legacy characteristic for info query");
                    MultiLinkReadLoader multiLinkReadLoader =
                            new MultiLinkReadLoader(multiLinkCommunicator.gatt, list);
                    immediateValue = multiLinkReadLoader.startAsync();
                }
                return immediateValue;
            case 1:
                MultiLinkInfo multiLinkInfo = (MultiLinkInfo) obj;
                MultiLinkCommunicator multiLinkCommunicator2 =
                        (MultiLinkCommunicator) this.owner;
                multiLinkCommunicator2.logger.trace(
                        "Available multi-link services: {}", multiLinkInfo.getSupportedServiceIds());
                // An empty service list is an error only when SUPPORTED_PROTOCOLS was requested.
                // Otherwise the info passes on, even when empty.
                return ((List) this.extra).contains(MultiLinkProperty.SUPPORTED_PROTOCOLS)
                        && multiLinkInfo.getSupportedServiceIds().isEmpty()
                                ? com.google.common.util.concurrent.Futures.immediateFailedFuture(new MultiLinkException("No supported services."))
                                : com.google.common.util.concurrent.Futures.immediateFuture(multiLinkInfo);
            default:
                ValueResponse valueResp = (ValueResponse) obj;
                FirmwareUpdateCheckCallback firmwareUpdateCheckCallback =
                        (FirmwareUpdateCheckCallback) this.owner;
                // Throws NullPointerException if owner is null, before anything is logged.
                firmwareUpdateCheckCallback.getClass();
                Integer num = valueResp.value;
                ((Logger) firmwareUpdateCheckCallback.lock).trace("Close All Result: {}", num);
                // Runs only after the close-all value is logged, and that value has no effect on
                // the call.
                return ((MultiLinkClient) this.extra).registerHandle(4, 0);
        }
    }
}
