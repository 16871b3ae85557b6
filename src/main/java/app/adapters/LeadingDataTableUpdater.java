package app.adapters;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

/**
 * Reads the response of the UnlikePelsaLinReview mutation (kind 12, the only one built): the
 * unmarkReviewAsHelpful object, its type name and its POIReview fragment.
 */
public final class LeadingDataTableUpdater implements ResponseFieldMapper<Object> {
    public final int kind;
    public final SearchResultsMapper fragmentMapper = new SearchResultsMapper();

    public LeadingDataTableUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public Object map(ResponseReader reader) {
        UnmarkReviewAsHelpful result = reader.readObject(UnmarkReviewAsHelpfulData.FIELDS[0], (ResponseReader.ObjectReader<UnmarkReviewAsHelpful>) nested -> {
            String typename = nested.readString(UnmarkReviewAsHelpful.FIELDS[0]);
            return new UnmarkReviewAsHelpful(typename, (PoiReviewFragments2) fragmentMapper.map(nested));
        });
        return new UnmarkReviewAsHelpfulData(result);
    }
}
