// The kind of app.dispatch3.MultiLinkStepFunction2 that no file creates (2, the close-all step,
// built by the two-argument constructor); kept out of the build. The lines are as the first
// commit had them.
package app.dispatch3;

import com.google.common.util.concurrent.ListenableFuture;
import app.multilink.MultiLinkClient;
import app.multilink.ValueResponse;
import remoteapi.FirmwareUpdateCheckCallback;
import org.slf4j.Logger;

public final class MultiLinkStepFunction2UnusedRoles implements com.google.common.util.concurrent.AsyncFunction {
    public final int kind;
    public final Object owner;
    public final Object extra;

    /**
     * Always kind 2, so only the default branch runs.
     */
    public MultiLinkStepFunction2UnusedRoles(
            FirmwareUpdateCheckCallback firmwareUpdateCheckCallback,
            MultiLinkClient multiLinkClient) {
        this.kind = 2;
        this.owner = firmwareUpdateCheckCallback;
        this.extra = multiLinkClient;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.kind) {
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
