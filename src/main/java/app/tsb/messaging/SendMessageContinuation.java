package app.tsb.messaging;

import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus;

public final class SendMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TsbMessageSync owner;
    public Object first;
    public Object second;
    public MessageSendStatus status;
    public boolean flag;
    public int label;
    public Object result;

    public SendMessageContinuation(TsbMessageSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This re-enters updateSendStatus with null for both inputs, false for the flag and this
        // object last.
        return this.owner.updateSendStatus(null, null, false, this);
    }
}
