// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this is the decoder state that the FIT handler creates and hands to its G4_2 decoder, which
// decodes nothing in this build. It holds the members the handler uses: v, set only once decoding
// has started (never here), which the handler checks to be null before it sets the stream option
// w; g(), called once before that, has no decoding state to reset here; b(InputStream) checks that
// a whole FIT file is intact (header, ".FIT" signature, data size and the closing CRC).
package com.garmin.fit;

public final class d1_2 {

    public Object v;
    public boolean w;

    public d1_2() {
    }

    public void g() {
    }

    /**
     * True when the stream holds one intact FIT file: a 12- or 14-byte header with the ".FIT"
     * signature, the data size that the header gives, and the two CRC bytes at the end, so that
     * the CRC over all of the file's bytes comes to 0. Nothing is read past the file's end.
     */
    public boolean b(java.io.InputStream stream) {
        try {
            int headerSize = stream.read();
            if (headerSize != 12 && headerSize != 14) {
                return false;
            }
            byte[] header = new byte[headerSize];
            header[0] = (byte) headerSize;
            if (!readFully(stream, header, 1, headerSize - 1)) {
                return false;
            }
            if (header[8] != '.' || header[9] != 'F' || header[10] != 'I' || header[11] != 'T') {
                return false;
            }
            long dataSize = (header[4] & 0xFFL) | ((header[5] & 0xFFL) << 8)
                    | ((header[6] & 0xFFL) << 16) | ((header[7] & 0xFFL) << 24);
            int crc = 0;
            for (byte value : header) {
                crc = CRC.get16(crc, value);
            }
            byte[] buffer = new byte[8192];
            long remaining = dataSize + 2;
            while (remaining > 0) {
                int count = stream.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                if (count < 0) {
                    return false;
                }
                for (int i = 0; i < count; i++) {
                    crc = CRC.get16(crc, buffer[i]);
                }
                remaining -= count;
            }
            return crc == 0;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static boolean readFully(java.io.InputStream stream, byte[] buffer, int offset, int length)
            throws java.io.IOException {
        while (length > 0) {
            int count = stream.read(buffer, offset, length);
            if (count < 0) {
                return false;
            }
            offset += count;
            length -= count;
        }
        return true;
    }
}
