/*
 * Turns one realtime accelerometer packet into three AccelerometerSample objects. Bytes 0 and 1
 * give a 13-bit device time and a rate code, and the high nibble of byte 15 gives a frequency.
 * Bytes 2 to 14 hold nine 12-bit axis values packed back to back, so the two readers take turns
 * reading them. The buffer must hold at least 16 bytes, because index 15 is read.
 */
package com.garmin.device.realtime;

import java.util.ArrayList;

public final class AccelerometerPacket {
    public final ArrayList samples;
    public final byte sampleRate;

    public AccelerometerPacket(byte[] buffer) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer is null");
        }
        if (1 > buffer.length) {
            throw new IndexOutOfBoundsException("offset");
        }
        // Low byte plus the low 5 bits of byte 1 as bits 8-12. For example, bytes 0x10, 0x21 give
        // 0x10 + (0x01 << 8) = 272.
        short timestamp13 = (short) ((buffer[0] & 255) + ((buffer[1] & 31) << 8));
        long currentTimeMillis = System.currentTimeMillis();
        // Rounds the wall clock down to a whole second, so all three samples share one coarse
        // timestamp.
        long timestamp = currentTimeMillis - (currentTimeMillis % 1000);
        // The top 3 bits of byte 1 give a code from 0 to 7, and the rate is (code + 1) * 2, so 2
        // to 16. For example, bits 011 give 8. The axis readers divide by this, so it must be set
        // before they run.
        this.sampleRate = (byte) (((byte) ((buffer[1] & 224) >> 5) + 1) * 2);
        ArrayList arrayList = new ArrayList();
        this.samples = arrayList;
        int frequency = ((buffer[15] & 240) >> 4) * 25;
        // A nibble of 0 gives period 0, which avoids dividing by zero. Nibble 2 gives 50, so the
        // period is 20 ms.
        int period = frequency == 0 ? 0 : 1000 / frequency;
        // Samples are added oldest first: two periods before timestamp13, then one period before,
        // then timestamp13 itself. Subtraction can go below zero, since the result is only cast to
        // short.
        arrayList.add(new AccelerometerSample(readAxisValue(2, buffer), readPackedAxis(3, buffer), readAxisValue(5, buffer), (short) (timestamp13 - (period * 2)), timestamp));
        this.samples.add(new AccelerometerSample(readPackedAxis(6, buffer), readAxisValue(8, buffer), readPackedAxis(9, buffer), (short) (timestamp13 - period), timestamp));
        this.samples.add(new AccelerometerSample(readAxisValue(11, buffer), readPackedAxis(12, buffer), readAxisValue(14, buffer), timestamp13, timestamp));
    }

    /**
     * Reads a value that starts mid-byte: the high nibble of buffer[i] is bits 0-3 and buffer[i+1]
     * is bits 4-11. Masking with 4095 strips the sign bits of the unmasked byte. Shifting left 4
     * and casting to short sign-extends from bit 11. The result is then divided by 16 /
     * (sampleRate / 2). With rate 8 the divisor is 4, so 0x800 becomes -32768 / 4 = -8192.
     */
    public final int readPackedAxis(int i, byte[] buffer) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer is null");
        }
        if (i >= 0 && i + 1 <= buffer.length) {
            int nextIndex = i + 1;
            return (short) ((short) ((((short) (((buffer[i] & 240) >> 4) + (buffer[nextIndex] << 4))) & 4095) << 4) / (16 / (this.sampleRate / 2)));
        }
        throw new IndexOutOfBoundsException("offset");
    }

    /**
     * Reads a value that starts on a byte boundary: buffer[i] is bits 0-7 and the low nibble of
     * buffer[i+1] is bits 8-11. It is then sign-extended and scaled as in readPackedAxis. With
     * rate 2 the divisor is 16, which gives the plain signed 12-bit value.
     */
    public final int readAxisValue(int i, byte[] buffer) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer is null");
        }
        if (i >= 0 && i + 1 <= buffer.length) {
            int nextIndex = i + 1;
            return (short) ((short) ((((short) (((buffer[nextIndex] & 15) << 8) | (buffer[i] & 255))) & 4095) << 4) / (16 / (this.sampleRate / 2)));
        }
        throw new IndexOutOfBoundsException("offset is out of bounds");
    }

    public final String toString() {
        return "RealTimeAccelerometer{mAccelerometerSamples=" + this.samples + "}";
    }
}
