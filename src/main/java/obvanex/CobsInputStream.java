/*
 * Splits a byte stream into zero-delimited frames and passes each collected run of bytes to
 * decoder for COBS decoding. readFrame first consumes input up to a zero delimiter, skips any
 * further zeros, then fills the reused frameBuffer until the next zero or until the buffer is
 * full. A decode failure with error code 2 sets resyncNeeded, so the next call skips the delimiter
 * search and starts straight at the data bytes.
 */
package obvanex;

import app.handler.MultiRoleHandler;

import android.util.Log;

import com.garmin.io.cobs.CobsDecodeException;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads zero-delimited COBS frames from input, one frame per readFrame call. A frame longer than
 * maxFrameSize bytes (16384 unless set) is cut at that size.
 */
public final class CobsInputStream implements Closeable {
    public final MultiRoleHandler decoder = new MultiRoleHandler(21, false);
    public byte[] frameBuffer;
    public final InputStream input;
    public int maxFrameSize;
    public boolean resyncNeeded;

    public CobsInputStream(InputStream input) {
        this.decoder.setTarget(new byte[1024]);
        if (input == null) {
            throw new IllegalArgumentException("input is null");
        }
        this.input = input;
        this.maxFrameSize = 16384;
    }

    public final byte[] readFrame() throws IOException, CobsDecodeException {
        try {
            byte[] frameBuffer = this.frameBuffer;
            // The buffer is replaced only when maxFrameSize changed since the last call; otherwise
            // the same array is reused.
            if (frameBuffer == null || frameBuffer.length != this.maxFrameSize) {
                frameBuffer = new byte[this.maxFrameSize];
                this.frameBuffer = frameBuffer;
            }
            if (!this.resyncNeeded) {
                // Skip everything up to the next frame delimiter.
                while (true) {
                    int b = this.input.read();
                    if (b == 0) {
                        break;
                    }
                    if (b == -1) {
                        throw new EOFException();
                    }
                    Log.w("ContentValues", String.format("Found non-zero byte looking for framing byte: %x", new Object[]{Integer.valueOf(b)}));
                }
            }
            this.resyncNeeded = false;
            int position = 0;
            int b;
            // Runs of zeros between frames are skipped here. An EOF leaves b at -1, so the copy
            // loop is never entered and EOFException is thrown.
            while (true) {
                b = this.input.read();
                if (b != 0) {
                    break;
                }
                Log.w("ContentValues", "Found zero byte looking for data byte");
            }
            while (b != -1) {
                int frameLength = position + 1;
                frameBuffer[position] = (byte) b;
                b = this.input.read();
                // Example with maxFrameSize 2 and input 00 03 41 42 00: 03 and 41 are stored, then
                // 42 is read while frameLength is 2. decodeCobs gets 2 bytes and 42 is not stored.
                // The next call discards input up to the following zero.
                if (b != 0 && frameLength < frameBuffer.length) {
                    position = frameLength;
                    continue;
                }
                if (b != 0) {
                    Log.e("ContentValues", "overran input buffer before end of frame marker found.");
                }
                try {
                    return this.decoder.decodeCobs(frameLength, frameBuffer);
                } catch (CobsDecodeException e) {
                    if (e.errorCode == 2) {
                        this.resyncNeeded = true;
                    }
                    throw e;
                }
            }
            // Reached when EOF arrives after some data bytes but before a closing zero; the
            // partial frame is dropped.
            throw new EOFException();
        } catch (Throwable t) {
            // Checked IOException and CobsDecodeException pass through unchanged despite the
            // catch-all.
            throw rethrow(t);
        }
    }

    @Override
    public final void close() {
        try {
            this.input.close();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
