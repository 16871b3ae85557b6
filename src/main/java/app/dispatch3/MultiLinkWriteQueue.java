/*
 * Holds pending writes for one characteristic, grouped by an integer key into first-in-first-out
 * queues. enqueue and close share one lock. enqueue accepts a write only while state is 1 and
 * signals notEmpty. close moves state from 1 to 2, interrupts the worker and fails every queued
 * write. Callers learn each write's outcome through its PendingWrite future.
 */
package app.dispatch3;

import com.garmin.device.multilink.MultiLinkClosedException;

import ble.connection.GattClient;

import java.io.Closeable;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class MultiLinkWriteQueue implements Closeable {
    public final UUID characteristicUuid;
    public final GattClient gatt;
    public final ReentrantLock lock;
    public final Condition notEmpty;
    public final HashMap queues;
    public boolean signalled;
    /**
     * Starts at 0. enqueue accepts only at 1, and close acts only on the change from 1 to 2, so a
     * queue still at 0 rejects writes and ignores close.
     */
    public final AtomicInteger state;
    /**
     * Must be set before close runs at state 1, because close interrupts it without a null check.
     */
    public Thread worker;

    public MultiLinkWriteQueue(GattClient gattClient, UUID uuid) {
        AtomicInteger atomicInteger = new AtomicInteger(0);
        this.state = atomicInteger;
        ReentrantLock reentrantLock = new ReentrantLock();
        this.lock = reentrantLock;
        this.notEmpty = reentrantLock.newCondition();
        this.queues = new HashMap();
        if (gattClient == null) {
            throw new IllegalArgumentException("gatt is null");
        }
        if (uuid == null) {
            throw new IllegalArgumentException("characteristic is null");
        }
        this.gatt = gattClient;
        this.characteristicUuid = uuid;
    }

    public final com.google.common.util.concurrent.ListenableFuture enqueue(int i, byte[] bArr) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // A write made after close, or before the queue reaches state 1, fails at once with
            // MultiLinkClosedException and is not queued.
            if (this.state.get() != 1) {
                return com.google.common.util.concurrent.Futures.immediateFailedFuture(new MultiLinkClosedException("Multi-Link connection closed"));
            }
            HashMap map = this.queues;
            // Each key gets its own queue on first use, and writes with the same key keep their
            // order.
            Queue linkedList = (Queue) map.get(Integer.valueOf(i));
            if (linkedList == null) {
                linkedList = new LinkedList();
                map.put(Integer.valueOf(i), linkedList);
            }
            PendingWrite pendingWrite = new PendingWrite(bArr);
            linkedList.add(pendingWrite);
            this.signalled = true;
            // Signalling requires the lock, which is held here, and it wakes one thread waiting on
            // notEmpty.
            this.notEmpty.signal();
            // The caller waits on this future, which close fails if the write is still queued.
            return pendingWrite.future;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // compareAndSet lets close act once only: a second close, or a close before opening,
            // does nothing.
            if (this.state.compareAndSet(1, 2)) {
                this.worker.interrupt();
                for (Queue queue : (Collection<Queue>) this.queues.values()) {
                    while (true) {
                        PendingWrite pendingWrite = (PendingWrite) queue.poll();
                        if (pendingWrite == null) {
                            break;
                        }
                        // Each write is removed from its queue as it is failed, so no future is
                        // left pending.
                        pendingWrite.future.setException(new MultiLinkClosedException("Multi-Link connection closed"));
                    }
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
