/*
 * In mode 1, wraps a byte array holding a signed count byte followed by that many little-endian
 * 64-bit values, which toString lists. Mode 0 instances only carry the data field.
 */
package obvanex;

import java.util.Locale;

public final class EphemerisData {
    public final int mode;
    public byte[] data;

    public EphemerisData() {
        this.mode = 0;
    }

    public EphemerisData(byte[] data) {
        this.mode = 1;
        this.data = data;
        // Decode once so that a malformed buffer fails at construction.
        decodeLongs();
    }

    /**
     * A count of zero or a negative byte (0x80 and above) yields null. An array shorter than 1 + 8
     * × count throws ArrayIndexOutOfBoundsException.
     */
    public long[] decodeLongs() {
        byte count = this.data[0];
        if (count <= 0) {
            return null;
        }
        long[] data = new long[count];
        for (int i = 0; i < data.length; i++) {
            // Each byte is masked after shifting to drop sign extension; for example, bytes 2C 01
            // 00 00 00 00 00 00 give 300.
            data[i] = (this.data[(i * 8) + 1] & 0xffL) | ((this.data[(i * 8) + 2] << 8) & 0xff00L)
                    | ((this.data[(i * 8) + 3] << 16) & 0xff0000L) | ((this.data[(i * 8) + 4] << 24) & 0xff000000L)
                    | (((long) this.data[(i * 8) + 5] << 32) & 0xff00000000L) | (((long) this.data[(i * 8) + 6] << 40) & 0xff0000000000L)
                    | (((long) this.data[(i * 8) + 7] << 48) & 0xff000000000000L) | (((long) this.data[(i * 8) + 8] << 56) & 0xff00000000000000L);
        }
        return data;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                long[] t = decodeLongs();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; t != null && i < t.length; i++) {
                    if (i > 0) {
                        sb.append(" ");
                    }
                    sb.append("[").append(i).append("]=");
                    sb.append(t[i]);
                }
                // For two values this reads "gps hours count: 2, gps hours: [0]=5 [1]=7" after the
                // bracketed prefix.
                return String.format(Locale.getDefault(), "[gps ephemeris epo data request] gps hours count: %1$d, gps hours: %2$s", new Object[]{Byte.valueOf(this.data[0]), sb.toString()});
            default:
                return super.toString();
        }
    }
}
