/*
 * Runs one message connection over a stream pair on two threads. The reader thread in process
 * routes incoming acknowledgements to pending retry tasks and other messages to registered request
 * listeners. The writer thread drains a priority queue of outgoing messages. writeWithRetries
 * serializes requests per message id through SimpleMessageQueue, and an InitiatorTask on the
 * shared TIMER resends each in-flight request until an acknowledgement removes it or the tries run
 * out. The three SparseArrays are guarded by synchronizing on themselves. start must run once
 * before traffic flows, and close is final.
 */
package com.garmin.android.gfdi.framework;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Dispatcher implements Closeable, Messenger {
    public static final int DEFAULT_MAX_TRIES = 3;
    public static final int DEFAULT_RETRY_INTERVAL = 5000;
    public static final int UNDETERMINED_MESSAGE_ID = -1;
    /**
     * Shared by every Dispatcher for retry scheduling; cancelled tasks are purged after each new
     * schedule.
     */
    public static final Timer TIMER = new Timer("GFDI_DispatcherRetryTimer");
    public static final int ENDED = 2;
    public static final int NOT_STARTED = 0;
    public static SimpleDateFormat sdf = new SimpleDateFormat("MMdd_HH:mm:ss.SS", Locale.US);
    public static final int RUNNING = 1;
    /**
     * One serializing queue per request message id, created lazily and never removed in this
     * class.
     */
    public final SparseArray<SimpleMessageQueue> mMessageQueues = new SparseArray<>();
    /**
     * Holds the single in-flight retry task per request message id; an incoming acknowledgement
     * removes and cancels it.
     */
    public final SparseArray<InitiatorTask> mResponseListeners = new SparseArray<>();
    /**
     * Handlers for incoming messages other than acknowledgements, keyed by message id; a later
     * registration for the same id replaces the earlier one.
     */
    public final SparseArray<RequestListener> mRequestListeners = new SparseArray<>();
    /**
     * Lifecycle state: NOT_STARTED until start, RUNNING while both loops work, ENDED after close;
     * both loops stop once it leaves RUNNING.
     */
    public final AtomicInteger mRunning = new AtomicInteger(NOT_STARTED);
    public final MessageReader reader;
    public final MessageWriter writer;
    public final String macAddress;
    public final Logger logger;
    /**
     * An item with message id 5000 compares ahead of an item with any other id, so responses
     * overtake queued requests; items with equal ids compare equal.
     */
    public final PriorityBlockingQueue<MessageQueueItem> mOutgoingQueue = new PriorityBlockingQueue<>(10, (itemA, itemB) -> {
        if ( itemA.message.getMessageId() == itemB.message.getMessageId() ) {
            return 0;
        }
        return itemB.message.getMessageId() == 5000 ? 1 : -1;
    });
    public boolean isEncryptionEnabled = false;
    public Thread mReaderThread;
    public Thread mWriterThread;
    /**
     * Read by the reader before every message and by getMaxGfdiMessageLength.
     */
    public int mMaxPacketSize = 16384;
    
    public Dispatcher(@NonNull final InputStream in, @NonNull final OutputStream out, @NonNull String macAddress) {
        this.reader = new MessageReader(in);
        this.writer = new MessageWriter(out);
        String tag = Gfdi.createTag("Dispatcher", this, macAddress);
        this.logger = LoggerFactory.getLogger(tag);
        this.macAddress = macAddress;
    }
    
    /**
     * Derives the largest message that fits one packet after framing. Worked for 16384: 16384/254
     * is 64 remainder 128, so 65 bytes of overhead, giving 16319; minus 2 sentinels is 16317. With
     * encryption, minus 10 is 16307, rounded down to 16304.
     */
    private int computeMaxCobsInputMessageLength(final int maxFotaMessageSize) {
        // COBS adds one byte per 254 bytes
        int maxWriteSize = maxFotaMessageSize / 254;
        if ( maxFotaMessageSize % 254 > 0 ) {
            maxWriteSize++;
        }
        maxWriteSize = maxFotaMessageSize - maxWriteSize;
        // sentinel bytes
        maxWriteSize -= 2;
        
        if ( isEncryptionEnabled() ) {
            // encryption header
            maxWriteSize -= 10;
            // round down to a multiple of 4
            int padding = maxWriteSize % 4;
            if ( padding > 0 ) {
                maxWriteSize -= padding;
            }
        }
        return maxWriteSize;
    }
    
    /**
     * Reader loop. A message with id 5000 is an acknowledgement: a 7-byte one is a generic ack and
     * is only logged, otherwise its request id selects the pending task. Any other id goes to its
     * request listener or is answered with status 2. A malformed frame gets a generic response and
     * reading continues, while an IOException ends the loop.
     */
    private void process() {
        while ( mRunning.get() == RUNNING ) {
            try {
                // Refreshed on every iteration, so a setMaxPacketSize call from another thread
                // applies to the next read.
                reader.setMaxPacketSize(getMaxPacketSize());
                MessageBase msg = reader.readMessage();
                if ( msg.getMessageId() == 5000 ) {
                    if ( msg.getMessageLength() == 7 ) {
                        GenericAckResponse ack = new GenericAckResponse(msg);
                        logger.trace("## Got generic ACK. Message status=" + ResponseBase.messageStatusToString(ack.getMessageStatus()) + " @ " + sdf.format(new Date()));
                        continue;
                    }
                    
                    ResponseBase resp = new ResponseBase(msg);
                    final int messageId = resp.getRequestMessageId();
                    final int messageStatus = resp.getMessageStatus();
                    
                    // Only statuses 0, 1 and 2 are routed; for any other status the retry task
                    // stays registered, so the request will still be resent.
                    if ( messageStatus != 2 && messageStatus != 1 && messageStatus != 0 ) {
                        logger.warn("## Got failed ACK for message ID: " + messageId + ": " + ResponseBase.messageStatusToString(messageStatus));
                        continue;
                    }
                    
                    logger.trace("## Got ACK for message ID: " + messageId + " @ " + sdf.format(new Date()));
                    
                    ResponseListener listener;
                    synchronized ( mResponseListeners ) {
                        // Removing the task under the lock means one acknowledgement reaches at
                        // most one listener, and cancel stops the task's scheduled run.
                        InitiatorTask task = mResponseListeners.get(messageId);
                        mResponseListeners.remove(messageId);
                        if ( task != null ) {
                            listener = task.mListener; // save a copy of this message's listener before it is cancelled
                            task.cancel(); // cancel this task
                        } else {
                            listener = null;
                        }
                    }
                    
                    // The listener runs outside the lock, so callbacks do not hold
                    // mResponseListeners. Status 1 maps to failure, 2 to unknown or unsupported,
                    // and 0 to acknowledged.
                    if ( listener != null ) {
                        if ( messageStatus == 1 ) {
                            listener.onFailedToSendMessage(messageStatus);
                        } else if ( messageStatus == 2 ) {
                            listener.onMessageUnknownOrNotSupported(resp);
                        } else {
                            listener.onMessageAcknowledged(resp);
                        }
                    }
                } else {
                    RequestListener listener;
                    synchronized ( mRequestListeners ) {
                        listener = mRequestListeners.get(msg.getMessageId());
                    }
                    
                    if ( listener != null ) {
                        listener.onMessageReceived(msg);
                    } else {
                        // An unhandled request is answered with status 2, the same status the
                        // acknowledgement branch treats as unknown or unsupported.
                        sendResponse(msg.getMessageId(), 2);
                        logger.info("## Received unsupported message id: " + msg.getMessageId() + " @ " + sdf.format(new Date()));
                        
                        if ( msg.getMessageId() == 5000 ) {
                            ResponseBase foo = new ResponseBase(msg);
                            logger.info("Response message is: " + foo.getRequestMessageId());
                        }
                    }
                }
            } catch ( MessageReadException e ) {
                logger.warn("## Read error: " + e.status().name() + " @ " + sdf.format(new Date()));
                // The reader's failure status is mapped to a message status and sent as a generic
                // ack, so the peer learns the frame was rejected.
                sendGenericResponse(ResponseBase.readStatusToMessageStatus(e.status()));
            } catch ( IOException e ) {
                // stop reading on I/O failure
                break;
            }
        }
    }
    
    private void sendGenericResponse(int messageStatus) {
        final GenericAckResponse response = new GenericAckResponse(messageStatus);
        // Responses need no follow-up, so the completion is a no-op.
        writeMessage(response, () -> {});
    }
    
    private void sendResponse(int messageId, int messageStatus) {
        // A message with id 5000 is never answered, so a response is not itself acknowledged.
        if ( messageId != 5000 ) {
            ResponseBase response = new ResponseBase();
            response.setRequestMessageId(messageId);
            response.setMessageStatus(messageStatus);
            sendResponse(response);
        }
    }
    
    /**
     * Only enqueues; the writer thread sends the message and then runs messageSentCompletion.
     */
    private void writeMessage(@NonNull final MessageBase msg, @NonNull final Runnable messageSentCompletion) {
        if ( msg != null ) {
            MessageQueueItem item = new MessageQueueItem(msg, messageSentCompletion);
            mOutgoingQueue.offer(item);
        }
    }
    
    private void writeMessageThread() {
        while ( mRunning.get() == RUNNING ) {
            MessageQueueItem item;
            try {
                // Blocks until an item arrives; an interrupt from close returns to the loop test,
                // which then sees ENDED and exits.
                item = mOutgoingQueue.take();
            } catch ( InterruptedException e ) {
                continue;
            }
            
            final MessageBase msg = item.message;
            
            if ( msg.getMessageId() == 5000 ) {
                logger.debug("Sending response: " + msg);
            } else {
                logger.debug("Sending message: " + msg);
            }
            
            try {
                writer.writeMessage(msg);
            } catch ( Exception e ) {
                logger.error("Sending message failed", e);
            } finally {
                // Runs in finally, so retry chaining continues even when the write threw.
                item.messageSentCompletion.run();
            }
        }
    }
    
    /**
     * Disable the Gfdi encoding/decoding of messages.
     */
    public void disableEncryption() {
        // The flag is cleared before the streams are reset, and getMaxGfdiMessageLength then stops
        // reserving the encryption header.
        this.isEncryptionEnabled = false;
        writer.enableEncryption(null, null);
        reader.enableEncryption(null, null);
    }
    
    /**
     * Enable the Gfdi encoding/decoding of messages.
     */
    public void enableEncryption(final byte[] encryptionKey, final byte[] initVector, final byte[] macKey) {
        // The writer receives the MAC key and the reader the init vector; the flag is set only
        // after both are configured.
        writer.enableEncryption(encryptionKey, macKey);
        reader.enableEncryption(encryptionKey, initVector);
        this.isEncryptionEnabled = true;
    }
    
    @Override
    @NonNull
    public String getMacAddress() {
        return macAddress;
    }
    
    /**
     * @return The max Gfdi message length the writer will accept.
     */
    @Override
    public int getMaxGfdiMessageLength() {
        // Depends on isEncryptionEnabled, so the result changes when encryption is switched on or
        // off.
        return computeMaxCobsInputMessageLength(getMaxPacketSize());
    }
    
    public int getMaxPacketSize() {
        return mMaxPacketSize;
    }
    
    public void setMaxPacketSize(int maxPacketSize) {
        mMaxPacketSize = maxPacketSize;
    }
    
    /**
     * @return true if Gfdi decoding/encoding of message is enabled, false otherwise.
     */
    public boolean isEncryptionEnabled() {
        return isEncryptionEnabled;
    }
    
    @Override
    public void close() {
        try {
            // getAndSet makes close idempotent: a second call returns at once, and a dispatcher
            // closed before start can never be started.
            if ( mRunning.getAndSet(ENDED) == ENDED ) {
                return;
            }
            
            // Tasks are copied out under the lock and cancelled after it is released; their
            // listeners are not notified.
            List<InitiatorTask> listeners = new ArrayList<>();
            synchronized ( mResponseListeners ) {
                for ( int i = 0, l = mResponseListeners.size(); i < l; i++ ) {
                    listeners.add(mResponseListeners.valueAt(i));
                }
                mResponseListeners.clear();
            }
            
            synchronized ( mRequestListeners ) {
                mRequestListeners.clear();
            }
            
            for ( InitiatorTask l : listeners ) {
                l.cancel();
            }
            
            if ( mReaderThread != null ) {
                mReaderThread.interrupt();
            }
            if ( mWriterThread != null ) {
                mWriterThread.interrupt();
            }
            
            // The writer is closed even if closing the reader throws.
            try {
                reader.close();
            } finally {
                writer.close();
            }
        } catch ( Throwable t ) {
            // Rethrows whatever failed, including checked IOExceptions, without wrapping.
            throw sneakyRethrow(t);
        }
    }
    
    @Override
    public void registerRequestListener(int messageId, RequestListener listener) {
        if ( listener == null ) {
            throw new IllegalArgumentException("listener is null");
        }
        
        synchronized ( mRequestListeners ) {
            mRequestListeners.put(messageId, listener);
        }
    }
    
    @Override
    public void sendResponse(@NonNull final ResponseBase response) {
        writeMessage(response, () -> {});
    }
    
    public void start(@Nullable final Runnable completionCallback) {
        // Only a NOT_STARTED dispatcher can move to RUNNING, so start succeeds at most once.
        if ( !mRunning.compareAndSet(RUNNING - 1, RUNNING) ) {
            throw new IllegalStateException("Dispatcher has already been started.");
        }
        
        final String macAddress = this.macAddress;
        
        // The completion callback runs on the reader thread when process returns or throws. That
        // happens after an IOException or once close moves the state away from RUNNING.
        mReaderThread = new Thread(() -> {
            try {
                logger.info("*** ENTER DISPATCHER [" + macAddress + "] ***");
                process();
                logger.info("*** EXIT DISPATCHER [" + macAddress + "] ***");
            } finally {
                if ( completionCallback != null ) {
                    completionCallback.run();
                }
            }
        }, "DispatcherRead (" + macAddress + ")");
        mWriterThread = new Thread(this::writeMessageThread, "DispatcherWrite (" + macAddress + ")");
        
        mReaderThread.start();
        mWriterThread.start();
    }
    
    /**
     * Queues the message with the default retry interval.
     */
    @Override
    public void writeWithRetries(@NonNull MessageBase request, @Nullable ResponseListener listener) {
        writeWithRetries(request, listener, DEFAULT_RETRY_INTERVAL);
    }
    
    /**
     * Enforce max retries.
     */
    @Override
    public void writeWithRetries(@NonNull MessageBase request, @Nullable ResponseListener initialListener, long retryIntervalMillis) {
        ResponseListener listener = initialListener;
        // A null listener is replaced with a no-op so the retry code can always call it.
        if ( initialListener == null ) {
            listener = new ResponseListener() {
                @Override
                public void onFailedToSendMessage(int messageStatus) {}
                
                @Override
                public void onMessageAcknowledged(ResponseBase response) {}
                
                @Override
                public void onMessageUnknownOrNotSupported(ResponseBase response) {}
            };
        }
        
        SimpleMessageQueue messageQueue;
        // Requests sharing an id are sent one at a time: later ones wait until the earlier one is
        // acknowledged, rejected or gives up.
        synchronized ( mMessageQueues ) {
            messageQueue = mMessageQueues.get(request.getMessageId());
            if ( messageQueue == null ) {
                messageQueue = new SimpleMessageQueue();
                mMessageQueues.put(request.getMessageId(), messageQueue);
            }
        }
        
        messageQueue.queueMessage(request, listener, retryIntervalMillis);
    }
    
    /**
     * Registers a new retry task for the id, replacing and cancelling any earlier one, and
     * schedules it after initialDelayMillis. With 3 tries and 5000 ms, the message is written at
     * once and rescheduled 5000 ms after each write completes. With no ack, the task left with 0
     * tries reports failure about 15000 ms plus write time after the first write.
     */
    private void writeWithRetries(@NonNull MessageBase request, @NonNull ResponseListener listener, int maxTries, long retryIntervalMillis, long initialDelayMillis) {
        InitiatorTask timerTask = new InitiatorTask(request, listener, maxTries, retryIntervalMillis);
        final InitiatorTask oldTask;
        synchronized ( mResponseListeners ) {
            oldTask = mResponseListeners.get(request.getMessageId());
            mResponseListeners.put(request.getMessageId(), timerTask);
            TIMER.schedule(timerTask, initialDelayMillis);
        }
        if ( oldTask != null ) {
            oldTask.cancel();
        }
        // Drops cancelled tasks from the shared timer queue so they do not pile up.
        TIMER.purge();
    }
    
    // rethrows checked exceptions from closing the streams without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    public class SimpleMessageQueue implements Closeable {
        public final Queue<QueueItem> mQueue = new LinkedList<>();
        
        /**
         * Sends the head of this queue without removing it; the wrapping listener removes it on
         * any outcome and, if items remain, sends the next one.
         */
        private void writeNextMessage() {
            final QueueItem holder;
            synchronized ( mQueue ) {
                holder = mQueue.peek();
            }
            
            if ( holder != null ) {
                ResponseListener listener = new ResponseListener() {
                    private void next() {
                        synchronized ( mQueue ) {
                            // Removes this exact item; after close has cleared the queue, nothing
                            // is found, the queue is empty and the chain stops.
                            mQueue.remove(holder);
                        
                            if ( mQueue.isEmpty() ) {
                                return;
                            }
                        }
                        writeNextMessage();
                    }
                    
                    @Override
                    public void onFailedToSendMessage(int messageStatus) {
                        if ( holder.listener != null ) {
                            holder.listener.onFailedToSendMessage(messageStatus);
                        }
                        next();
                    }
                    
                    @Override
                    public void onMessageAcknowledged(ResponseBase response) {
                        if ( holder.listener != null ) {
                            holder.listener.onMessageAcknowledged(response);
                        }
                        next();
                    }
                    
                    @Override
                    public void onMessageUnknownOrNotSupported(ResponseBase response) {
                        if ( holder.listener != null ) {
                            holder.listener.onMessageUnknownOrNotSupported(response);
                        }
                        next();
                    }
                };
                
                writeWithRetries(holder.message, listener, DEFAULT_MAX_TRIES, holder.retryInterval, 0);
            }
        }
        
        @Override
        public void close() {
            synchronized ( mQueue ) {
                mQueue.clear();
            }
        }
        
        /**
         * Only the call that finds the queue empty starts sending; later items wait for the
         * wrapping listener to reach them.
         */
        public void queueMessage(@NonNull MessageBase msg, @Nullable ResponseListener listener, long retryIntervalMillis) {
            boolean empty;
            synchronized ( mQueue ) {
                empty = mQueue.isEmpty();
                mQueue.add(new QueueItem(msg, listener, retryIntervalMillis));
            }
            
            if ( empty ) {
                writeNextMessage();
            }
        }
        
        public class QueueItem {
            public final MessageBase message;
            public final ResponseListener listener;
            public final long retryInterval;
            
            public QueueItem(MessageBase message, ResponseListener listener, long retryInterval) {
                this.message = message;
                this.listener = listener;
                this.retryInterval = retryInterval;
            }
        }
    }
    
    /**
     * One scheduled attempt of a request; mRetries counts the sends still allowed, and each send
     * registers a successor task with one fewer.
     */
    public class InitiatorTask extends TimerTask {
        public final MessageBase mMessage;
        public final ResponseListener mListener;
        public final int mRetries;
        public final long mRetryTimeout;
        
        public InitiatorTask(@NonNull MessageBase message, @NonNull ResponseListener listener, int retries, long retryTimeout) {
            this.mMessage = message;
            this.mListener = listener;
            this.mRetries = retries;
            this.mRetryTimeout = retryTimeout;
        }
        
        @Override
        public void run() {
            if ( mRetries > 0 ) {
                logger.info("Queueing message: " + mMessage + "  (retry countdown: " + mRetries + ")");
                // The successor is registered only after the writer thread finishes this write, so
                // the retry interval is measured from that point.
                writeMessage(mMessage, () -> writeWithRetries(mMessage, mListener, mRetries - 1, mRetryTimeout, mRetryTimeout));
            } else {
                logger.error("Notifying Failure to send message, retryCountDown: " + mRetries);
                mListener.onFailedToSendMessage(mMessage.getMessageId());
                cancel();
            }
        }
    }
    
    /**
     * Pairs an outgoing message with the callback the writer thread runs after attempting the
     * send.
     */
    public static class MessageQueueItem {
        public final MessageBase message;
        public final Runnable messageSentCompletion;
        
        public MessageQueueItem(@NonNull MessageBase message, @NonNull Runnable messageSentCompletion) {
            this.message = message;
            this.messageSentCompletion = messageSentCompletion;
        }
    }
}
