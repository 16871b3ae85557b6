package app.tsb.messaging;

import java.util.List;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessageLog;

public final class FetchTsbContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * owner2 is the object re-entered below, while owner is a separate mutable field.
     */
    public final TsbMessageSync owner2;
    public TsbMessageSync owner;
    public TsbMessageLog messageLog;
    public List messages;
    public Tsb tsb;
    public int label;
    public Object result;

    public FetchTsbContinuation(TsbMessageSync owner2, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This re-enters runSync with a null input and this object last.
        return this.owner2.runSync(null, this);
    }
}
