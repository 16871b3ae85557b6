package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.settings.bridge.SettingsBridge;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsBridge bridge;

    public ResumeContinuation(SettingsBridge bridge, ContinuationImpl completion) {
        super(completion);
        this.bridge = bridge;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the top bit of label and then re-enters getAccessToken with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.bridge.getAccessToken(this);
    }
}
