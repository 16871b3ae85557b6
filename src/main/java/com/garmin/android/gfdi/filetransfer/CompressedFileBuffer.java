/*
 * Reassembles a compressed block from numbered packets, checking each packet's counter against the
 * expected one, then inflates the collected bytes with java.util.zip. writePacket first checks the
 * counter through incrementNextPacketCounter and only then appends the data and adds to
 * compressedSize. uncompressData inflates everything appended so far and then empties the buffer.
 * The expected counter, the run of tolerated repeats and the buffer are shared state, and the
 * methods that touch them synchronize on the instance.
 */
package com.garmin.android.gfdi.filetransfer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.InflaterOutputStream;

import lombok.SneakyThrows;

/**
 * The {@link CompressedFileBuffer} class handles the process of reassembling a compressed file
 * by keeping track of incoming file packets.
 */
public class CompressedFileBuffer implements Closeable {

    public class AbortTransferException extends Exception {

        public AbortTransferException(Exception exception) {
            super(exception);
        }
    }

    /**
     * Counters run from 0 to 255 and wrap from 255 back to 0.
     */
    public static final int MAX_PACKET_COUNTER = 255;

    public static final int MAX_INVALID_PACKETS = 3;

    public ByteArrayOutputStream compressedBuffer = new ByteArrayOutputStream();

    public int nextPacketCounter = 0;

    public int currentInvalidPackets = 0;

    public int compressedSize = 0;

    public CompressedFileBuffer() {
        // No-op default initializer
    }

    /**
     * Lets a transfer start expecting a counter other than 0.
     */
    public CompressedFileBuffer(int nextPacketCounter) {
        this.nextPacketCounter = nextPacketCounter;
    }

    private boolean isPreviousPacket(int packetCounter, int currentPacketCounter) {
        // True when the received counter is the one just accepted, one behind the expected value.
        // Example: expecting 5, counter 4 gives true; expecting 0, counter 255 gives true through
        // the wrap.
        return currentPacketCounter == packetCounter + 1 || currentPacketCounter == 0 && packetCounter == MAX_PACKET_COUNTER;
    }

    @SneakyThrows
    private synchronized void incrementNextPacketCounter(int packetCounter) {
        if (packetCounter == nextPacketCounter) {
            // A correct counter clears the run of tolerated repeats.
            currentInvalidPackets = 0;
            if (packetCounter < MAX_PACKET_COUNTER) {
                nextPacketCounter = packetCounter + 1;
                return;
            } else {
                nextPacketCounter = 0;
                return;
            }
        }

        PacketMismatchException mismatchException = new PacketMismatchException(nextPacketCounter);

        // A repeat of the previous packet is tolerated up to three times in a row and raises
        // PacketMismatchException carrying the expected counter. A fourth repeat, or any other
        // wrong counter, raises AbortTransferException. Lombok's SneakyThrows lets the checked
        // mismatch exception escape without being declared.
        if (currentInvalidPackets < MAX_INVALID_PACKETS && isPreviousPacket(packetCounter, nextPacketCounter)) {
            currentInvalidPackets++;
            throw mismatchException;
        } else {
            throw new AbortTransferException(mismatchException);
        }
    }

    @Override
    public void close() throws IOException {
        compressedBuffer.close();
    }

    public synchronized long getCompressedDataSize() {
        return compressedSize;
    }

    public synchronized byte[] uncompressData() throws IOException {
        try (ByteArrayOutputStream uncompressedBuffer = new ByteArrayOutputStream()) {
            try (InflaterOutputStream decompressionStream = new InflaterOutputStream(uncompressedBuffer)) {
                decompressionStream.write(compressedBuffer.toByteArray());
                decompressionStream.flush();
                return uncompressedBuffer.toByteArray();
            }
        } finally {
            // Runs both on success and when inflation throws, so the next block starts from an
            // empty buffer; compressedSize is not cleared here and keeps its running total.
            compressedBuffer.reset();
        }
    }

    public synchronized void writePacket(byte[] data, int packetCounter) throws AbortTransferException {
        // The counter is checked before writing, so a rejected packet's bytes are never appended.
        incrementNextPacketCounter(packetCounter);
        try {
            compressedBuffer.write(data);
            compressedSize += data.length;
        } catch (IOException e) {
            throw new AbortTransferException(e);
        }
    }

    public class PacketMismatchException extends Exception {

        public int expectedPacketCounter;

        public PacketMismatchException(int expectedPacketCounter) {
            this.expectedPacketCounter = expectedPacketCounter;
        }
    }
}
