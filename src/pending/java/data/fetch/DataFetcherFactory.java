package data.fetch;

import android.os.ParcelFileDescriptor;

import bytes.ByteBufferSource;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g;
import com.bumptech.glide.load.data.h;

import java.nio.ByteBuffer;

/**
 * The type selects the data kind: 0 for ByteBuffer, 1 for any object, and every other value for
 * ParcelFileDescriptor.
 */
public final class DataFetcherFactory implements f_2 {
    public final int type;

    public DataFetcherFactory(int i) {
        super();
        this.type = i;
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final g a(Object obj) {
        int i = this.type;
        if (i == 0) {
            return new ByteBufferSource((ByteBuffer) obj);
        }
        if (i == 1) {
            return new h(obj);
        }
        return new h((ParcelFileDescriptor) obj);
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final Class b() {
        int i = this.type;
        if (i == 0) {
            return ByteBuffer.class;
        }
        if (i == 1) {
            // Type 1 has no data class, so only the fetcher method works for it.
            throw new UnsupportedOperationException("Not implemented");
        }
        return ParcelFileDescriptor.class;
    }
}
