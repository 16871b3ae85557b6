/*
 * Sends BLE packets one at a time on a background thread, waiting after each for a confirmation.
 * enqueuePacket copies data into a bounded queue, and the transfer thread takes packets, hands
 * each to sendPacket, and then polls the shared sendConfirmed flag. That flag is set from outside
 * through setConfirmed. Retries are driven by a timeout, and stop only raises a flag that the
 * thread checks between waits.
 */
package com.garmin.android.gfdi.framework;

import app.ui.helper.DiveUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.format.ByteFormatter;

import device.connect.BleConnection;

import org.slf4j.Logger;

public class PacketQueue {
    public class Packet {
        int attempts;
        long lastAttemptTime;
        byte[] packetData;
        UUID service;
        UUID writeCharacteristic;
        
        /**
         * Copies data so the caller can reuse its buffer after enqueuing.
         */
        public Packet(UUID s, UUID w, byte[] data) {
            service = s;
            writeCharacteristic = w;
            packetData = new byte[data.length];
            System.arraycopy(data, 0, packetData, 0, data.length);
            lastAttemptTime = 0;
            attempts = 0;
        }
    }
    
    public final class PacketTransferThread extends Thread {
        private static final long CONFIRMATION_TIMEOUT = 100;
        private static final int MAX_RETRY_ATTEMPTS = 3;
        private Packet transferPacket = null;

        private PacketTransferThread() {
        }

        /**
         * Stamps the attempt time and count that the retry loop in run relies on. It clears
         * sendConfirmed so that a confirmation left over from the previous packet is not taken for
         * this one.
         */
        private void sendPacket(Packet packet) {
            synchronized (this) {
                if (bleConn != null && bleConn.get() != null) {
                    transferPacket.lastAttemptTime = System.currentTimeMillis();
                    transferPacket.attempts++;
                    sendConfirmed.set(false);

                    // Sending always fails: a missing connection throws NullPointerException,
                    // otherwise ClassCastException
                    if (bleConn.get() == null) {
                        UUID service = transferPacket.service;
                        throw null;
                    }
                    throw new ClassCastException();
                }
            }
        }

        @Override
        public void run() {
            while (!isStopped()) {
                try {
                    // Waits up to 60 seconds for a packet; a timeout yields null and the loop goes
                    // back to check the stop flag.
                    transferPacket = packetQueue.poll(60000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) { 
                }

                if (isStopped()) {
                    break;
                }

                if (transferPacket != null) {
                    sendPacket(transferPacket);

                    // Checks every 20 ms. After 100 ms without confirmation it resends while
                    // attempts is below 3, so attempts 1, 2 and 3 are sent and the packet is
                    // dropped after the third timeout.
                    while (true) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            // An interrupted wait still goes on to check for the confirmation
                        }

                        if (isConfirmed()) {
                            break; // Break out of packet transfer loop
                        }

                        if (isStopped() || bleConn.get() == null) {
                            break; // Stopped, or the connection is gone and the packet cannot be sent
                        }
                        
                        if (System.currentTimeMillis()-transferPacket.lastAttemptTime > CONFIRMATION_TIMEOUT) {
                            if (transferPacket.attempts < MAX_RETRY_ATTEMPTS) {
                                sendPacket(transferPacket);
                            } else {
                                break; // Break out of packet transfer loop
                            }
                        }
                    }
                }
            }
        }
    }
    
    private static final int QUEUE_SIZE = 50;
    private static final String TAG = "CIQ#PacketQueue";

    private static final Logger mLogger = DiveUtils.getRollingFileLogger(TAG);

    /**
     * Weak reference, so the queue does not keep the connection alive; the loop gives up on a
     * packet once the connection is gone.
     */
    private WeakReference<BleConnection> bleConn = null;
    private ArrayBlockingQueue<Packet> packetQueue= null;
    private AtomicBoolean isStopped;
    private AtomicBoolean sendConfirmed;
    private PacketTransferThread thread;
    
    public PacketQueue(BleConnection bleConn) {
        this.bleConn = new WeakReference<>(bleConn);
        // Capacity of 50; the transfer thread starts right away and runs until stop.
        packetQueue = new ArrayBlockingQueue<>(QUEUE_SIZE);
        isStopped = new AtomicBoolean(false);
        sendConfirmed = new AtomicBoolean(false);
        
        thread = new PacketTransferThread();
        thread.start();
    }

    public boolean enqueuePacket(UUID serviceUUID, UUID charsUUID, byte[] data) {
        mLogger.debug("Enqueuing packet " + ByteFormatter.format(data));
        
        Packet packet = new Packet(serviceUUID, charsUUID, data);

        // offer does not block, so this returns false when 50 packets are already waiting.
        return packetQueue.offer(packet);
    }

    public boolean isConfirmed() {
        return sendConfirmed.get();
    }

    public boolean isStopped() {
        return isStopped.get();
    }
    
    /**
     * Called from outside when the device acknowledges a write; it ends the wait loop for the
     * current packet.
     */
    public void setConfirmed(boolean confirmed) {
        sendConfirmed.set(confirmed);
    }

    /**
     * Does not interrupt the thread, so a thread blocked in poll notices the stop only when a
     * packet arrives or the 60-second wait ends.
     */
    public void stop() {
        isStopped.set(true);
    }
}
