package app.file.encoder;

import Se.B_2;

import app.rensalia.proto.GfdiResponseMarker;

/** Launches the byte-writing job in the scope this coroutine runs in. */
public final class WriteBytesCoroutine extends Ze.i implements if_.n_2 {
    public final byte[] $bytes;
    public final GfdiResponseMarker $readJob;
    public final ReadFileTask $this_writeBytesCoroutine;
    public Object p$;

    public WriteBytesCoroutine(GfdiResponseMarker receiver, byte[] bytes, ReadFileTask task, Xe.c_2 completion) {
        super(2, completion);
        this.$readJob = receiver;
        this.$bytes = bytes;
        this.$this_writeBytesCoroutine = task;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 completion) {
        // Each create makes a fresh instance that keeps the captured job, bytes and task.
        WriteBytesCoroutine writeBytesCoroutine = new WriteBytesCoroutine(this.$readJob, this.$bytes, this.$this_writeBytesCoroutine, completion);
        // p$ keeps the receiving scope, and invokeSuspend launches into it.
        writeBytesCoroutine.p$ = value;
        return writeBytesCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WriteBytesCoroutine) create((Hg.B_2) p1, (Xe.c_2) p2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0($result);
        // Returns the launched job without waiting for it. Mask 3 marks the two null arguments as
        // defaults, and the job runs ComposableSingletons with the captured values.
        return Hg.E_2.I((Hg.B_2) this.p$, null, null, new ComposableSingletons(this.$readJob, this.$bytes, this.$this_writeBytesCoroutine, null), 3);
    }
}
