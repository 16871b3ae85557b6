package multilink

import app.dispatch3.MultiLinkLog
import app.dispatch3.MultiLinkWriteQueue
import app.dispatch3.PendingWrite
import java.util.Queue
import java.util.concurrent.ExecutionException

/**
 * The worker thread of a [MultiLinkWriteQueue]: while the queue is open it waits for a signal,
 * takes the oldest write of each handle and writes it to the queue's characteristic, completing
 * the write's future with the outcome. close() interrupts it.
 */
class WriterTask(private val queue: MultiLinkWriteQueue) : Runnable {

    override fun run() {
        while (queue.state.get() == 1) {
            val batch = ArrayList<PendingWrite>()
            queue.lock.lock()
            try {
                while (!queue.signalled) {
                    queue.notEmpty.await()
                }
                // One write per handle and round, so a busy handle does not hold back the others.
                for (handleQueue in queue.queues.values) {
                    val write = (handleQueue as Queue<*>).poll() as PendingWrite?
                    if (write != null) batch.add(write)
                }
                queue.signalled = queue.queues.values.any { !(it as Queue<*>).isEmpty() }
            } catch (e: InterruptedException) {
                return
            } finally {
                queue.lock.unlock()
            }
            for (write in batch) {
                try {
                    queue.gatt.writeCharacteristic(MultiLinkLog.SERVICE_UUID, queue.characteristicUuid, write.payload).get()
                    write.future.set(null)
                } catch (e: ExecutionException) {
                    write.future.setException(e.cause ?: e)
                } catch (e: InterruptedException) {
                    write.future.setException(e)
                    return
                }
            }
        }
    }
}
