/*
 * Holds resumption state for TaskRunner.execute. invokeSuspend saves the delivered result, sets
 * label's sign bit without clearing its low bits, and calls execute again with itself.
 */
package app.task;

import coroutines.ConfigPacketInternal;

public final class TaskContinuation
extends ConfigPacketInternal {
    public Object result;
    public int label;
    public final TaskRunner this$0;

    public TaskContinuation(TaskRunner taskRunner, ConfigPacketInternal continuation) {
        this.this$0 = taskRunner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
