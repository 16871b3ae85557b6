package app.adapters;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import java.util.List;

/**
 * Serves the poiReviewsByUuids response in two roles; kind selects which one. Kind 0 writes a
 * PoiByUuidsData2, one object per PoiByUuid entry (its type name and its reviews fragment). Kind 1
 * reads one reviews fragment through the mapper of a PoiReviewsByUuidsMapper.
 */
public final class Adapter3 implements ResponseFieldMarshaller, ResponseReader.ObjectReader<Object> {
    public final Object target;
    public final int kind;

    public Adapter3(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        PoiByUuidsData2 data = (PoiByUuidsData2) target;
        writer.writeList(PoiByUuidsData2.FIELDS[0], (List<Object>) data.poiUuids, (ResponseWriter.ListWriter<Object>) (items, listWriter) -> {
            for (Object item : items) {
                if (item == null) {
                    listWriter.writeObject(null);
                } else {
                    PoiByUuid entry = (PoiByUuid) item;
                    listWriter.writeObject(itemWriter -> {
                        itemWriter.writeString(PoiByUuid.FIELDS[0], entry.typename);
                        itemWriter.writeFragment(entry.fragments.reviews.marshaller());
                    });
                }
            }
        });
    }

    @Override
    public Object read(ResponseReader reader) {
        return ((PoiReviewsByUuidsMapper) target).reviewsFragmentMapper.map(reader);
    }
}
