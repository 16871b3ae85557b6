/*
 * Applies queued marker work on the main looper in batches of ten. Producers add tasks, removals
 * or animations under the lock and post message 0. handleMessage takes the lock and runs
 * processNext ten times. It then either reposts itself after 10 ms or, once every list is empty,
 * unregisters its idle handler and signals emptyCondition. waitUntilIdle blocks its caller on that
 * condition, so it must run off the main thread, the only thread that signals it.
 */
package app.map;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.google.android.gms.maps.model.Marker;

import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class MarkerQueueHandler extends Handler implements MessageQueue.IdleHandler {

    public final ClusterRendererBase owner;
    public final ReentrantLock lock;
    public final Condition emptyCondition;
    public final LinkedList tasks;
    public final LinkedList urgentTasks;
    public final LinkedList removeMarkers;
    public final LinkedList urgentRemoveMarkers;
    public final LinkedList animations;
    public boolean idleHandlerAdded;

    public MarkerQueueHandler(ClusterRendererBase owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
        this.lock = new ReentrantLock();
        this.emptyCondition = lock.newCondition();
        this.tasks = new LinkedList();
        this.urgentTasks = new LinkedList();
        this.removeMarkers = new LinkedList();
        this.urgentRemoveMarkers = new LinkedList();
        this.animations = new LinkedList();
    }

    /**
     * The lock is reentrant, so this also works inside handleMessage, which already holds it.
     */
    public final boolean hasPendingWork() {
        final ReentrantLock lock = this.lock;

        try {
            lock.lock();

            boolean pendingWork;
            if (!this.tasks.isEmpty() || !this.urgentTasks.isEmpty() || !this.urgentRemoveMarkers.isEmpty() || !this.removeMarkers.isEmpty() || !this.animations.isEmpty()) {

                pendingWork = true;

            } else {

                pendingWork = false;
            }

            return pendingWork;

        } finally {
            lock.unlock();
        }
    }

    public final void addTask(boolean urgent, MarkerUpdateTask markerUpdateTask1) {
        ReentrantLock lock = this.lock;
        lock.lock();
        // The message is posted under the lock, and handleMessage needs that lock before it
        // processes anything, so it cannot act before the task is in a list.
        this.sendEmptyMessage(0);
        if (urgent) {
            this.urgentTasks.add(markerUpdateTask1);
        } else {
            this.tasks.add(markerUpdateTask1);
        }
        lock.unlock();
    }

    public final void removeMarker(boolean urgent, Marker marker) {
        ReentrantLock lock = this.lock;
        lock.lock();
        this.sendEmptyMessage(0);
        if (urgent) {
            this.urgentRemoveMarkers.add(marker);
        } else {
            this.removeMarkers.add(marker);
        }
        lock.unlock();
    }

    /**
     * Called with the lock held; handles one item per call in this order: urgent removals,
     * animations, urgent tasks, tasks, removals. For example, one urgent removal and two
     * animations take three calls.
     */
    public final void processNext() {
        LinkedList localLinkedList;
        localLinkedList = this.urgentRemoveMarkers;

        if (localLinkedList.isEmpty() != true) {

            Marker markerRemove = (Marker) localLinkedList.poll();
            // Removal is tried against the item markers, the cluster markers and the controller's
            // markers, since the queue does not record which one holds the marker.
            owner.itemMarkers.remove(markerRemove);
            owner.clusterMarkers.remove(markerRemove);
            owner.controller.markers.remove(markerRemove);

        } else {

            localLinkedList = this.animations;

            if (!localLinkedList.isEmpty()) {

                MarkerAnimator localMarkerAnimationAnimator = (MarkerAnimator) localLinkedList.poll();
                // The fraction runs from 0 to 1 over the owner's animation duration; the animator
                // serves as both the update listener and the end listener.
                ValueAnimator va = ValueAnimator.ofFloat(0.0F, 1.0F);
                va.setInterpolator(ClusterRendererBase.INTERPOLATOR);
                va.setDuration(localMarkerAnimationAnimator.owner.animationDuration);
                va.addUpdateListener(localMarkerAnimationAnimator);
                va.addListener(localMarkerAnimationAnimator);
                va.start();

            } else {

                localLinkedList = this.urgentTasks;

                if (localLinkedList.isEmpty() != true) {

                    MarkerUpdateTask localMarkerUpdateTask = (MarkerUpdateTask) localLinkedList.poll();
                    MarkerUpdateTask.apply(localMarkerUpdateTask, this);

                } else {
                    localLinkedList = this.tasks;
                    if (localLinkedList.isEmpty() != true) {

                        MarkerUpdateTask localMarkerUpdateTask = (MarkerUpdateTask) localLinkedList.poll();
                        MarkerUpdateTask.apply(localMarkerUpdateTask, this);

                    } else {
                        localLinkedList = this.removeMarkers;
                        if (localLinkedList.isEmpty() != true) {

                            Marker markerRemove = (Marker) localLinkedList.poll();
                            owner.itemMarkers.remove(markerRemove);
                            owner.clusterMarkers.remove(markerRemove);
                            owner.controller.markers.remove(markerRemove);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returning true keeps the handler registered, so each idle moment of the main queue posts
     * another processing message.
     */
    @Override
    public final boolean queueIdle() {
        this.sendEmptyMessage(0);
        return true;
    }

    public final void waitUntilIdle() {
        while (this.hasPendingWork()) {
            this.sendEmptyMessage(0);
            ReentrantLock lock = this.lock;
            lock.lock();

            try {
                // Rechecked under the lock: signalAll is sent while holding the same lock, so the
                // signal cannot fall between the check and the await.
                if (this.hasPendingWork()) {
                    emptyCondition.await();
                }
            } catch (InterruptedException interruptedException) {
                // An interruption reaches the waiting render task as a RuntimeException.
                throw new RuntimeException((Throwable) interruptedException);
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {

        // Registered once per busy period; the flag is reset below when work runs out, so the next
        // batch registers again.
        if (idleHandlerAdded != true) {
            MessageQueue queue = Looper.myQueue();
            queue.addIdleHandler(this);
            this.idleHandlerAdded = true;
        }

        // This run handles the batch, so any extra pending 0 messages are dropped.
        removeMessages(0);
        final ReentrantLock lock = this.lock;
        lock.lock();

        try {

            // Bounds main-thread work per message: 25 items take three runs, of 10, 10 and 5.
            for (int i = 0; i < 10; i++) {
                processNext();
            }

            if (this.hasPendingWork()) {
                sendEmptyMessageDelayed(0, 10);
            } else {
                this.idleHandlerAdded = false;
                MessageQueue queue = Looper.myQueue();
                queue.removeIdleHandler(this);
                emptyCondition.signalAll();
            }
        } finally {
            lock.unlock();
        }
    }
}
