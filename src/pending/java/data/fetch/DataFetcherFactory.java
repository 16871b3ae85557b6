/*
 * Glide rewinder factory whose int type picks the data kind: 0 wraps a ByteBuffer, 1 defers to a
 * DataRewinderRegistry, and any other value wraps a ParcelFileDescriptor.
 */
package data.fetch;

import android.os.ParcelFileDescriptor;

import bytes.ByteBufferSource;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.DataRewinderRegistry;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.nio.ByteBuffer;

public final class DataFetcherFactory implements DataRewinder.Factory {
    public final int type;

    public DataFetcherFactory(int i) {
        super();
        this.type = i;
    }

    @Override // com.bumptech.glide.load.data.DataRewinder.Factory
    public final DataRewinder build(Object obj) {
        int i = this.type;
        if (i == 0) {
            // obj is cast to the kind the type expects, and a mismatched object throws
            // ClassCastException.
            return new ByteBufferSource((ByteBuffer) obj);
        }
        if (i == 1) {
            return new DataRewinderRegistry().build(obj);
        }
        return new ParcelFileDescriptorRewinder((ParcelFileDescriptor) obj);
    }

    @Override // com.bumptech.glide.load.data.DataRewinder.Factory
    public final Class getDataClass() {
        int i = this.type;
        if (i == 0) {
            return ByteBuffer.class;
        }
        if (i == 1) {
            // Type 1 reports no data class, so getDataClass throws for it while build still
            // returns a rewinder.
            throw new UnsupportedOperationException("Not implemented");
        }
        return ParcelFileDescriptor.class;
    }
}
