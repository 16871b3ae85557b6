/*
 * Converts a D_2 in one of two ways. Kind 0, the shared identity instance, returns it unchanged.
 * Any other kind pulls a ByteBuffer out of the wrapped value and returns its bytes in a new E_2.
 * The byte path reads only through read-only views, so the source buffer's position and limit stay
 * as they were.
 */
package app.converter;

import Q0.d;

import S0.h;

import U0.D_2;

import app.dispatch2.E_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferConverter implements Converter {
    public static final BufferConverter identity = new BufferConverter(0); // Passthrough
    public final int kind;

    public BufferConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final D_2 transform(D_2 data, h options) {
        switch (kind) {
            case 0:
                return data;
            default:
                f1.c_2 artwork = (f1.c_2) data.get();
                d adapter = (d) artwork.f.a.h_2;
                ByteBuffer raw = adapter.d.asReadOnlyBuffer();
                AtomicReference bufferRef = o1.a_2.a;

                a2.b entry;
                if (!raw.isReadOnly() && raw.hasArray()) {
                    entry = new a2.b(raw.array(), raw.arrayOffset(), raw.limit());
                } else {
                    entry = null;
                }
                // Reuse the backing array only when it covers the whole buffer; otherwise copy.
                byte[] bytes;
                if (entry != null && entry.b_2 == 0 && entry.c == ((byte[]) entry.d).length) {
                    bytes = raw.array();
                } else {
                    ByteBuffer buffer = raw.asReadOnlyBuffer();
                    // Sizes the array by the limit and rewinds to index 0, so the copy ignores the
                    // view's current position; a limit of 16 yields a 16-byte array.
                    bytes = new byte[buffer.limit()];
                    ((Buffer) buffer).position(0);
                    buffer.get(bytes);
                }
                return new E_2(bytes);
        }
    }
}
