/*
 * Maps a response object into either a site with its reviews or, when the Site type condition does
 * not apply, a bare POI holding only its type name. The site path reads the uuid, then a review
 * page, then each review in the page. Every review goes through the one ServiceHandler created
 * with this mapper, so all map calls share it.
 */
package app.dive.helpers;

import animation.period.ServiceHandler;

import java.util.Arrays;
import java.util.List;

public final class SiteMapper2 implements com.apollographql.apollo.api.internal.ResponseFieldMapper {

    /**
     * The single fragment field carries a type condition on Site, so readFragment applies readSite
     * only to objects of that type.
     */
    public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Arrays.asList(new com.apollographql.apollo.api.ResponseField.Condition[]{com.apollographql.apollo.api.ResponseField.Condition.typeCondition(new String[]{"Site"})}))};
    public final ServiceHandler reviewReader;

    public SiteMapper2() {
        super();
        this.reviewReader = new ServiceHandler(10);
    }

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
        // The return type is Object because the result is either an AsSite2 or an AsPOI2.
        Object result = responseReader.readFragment($responseFields[0], (com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<AsSite2>) this::readSite);
        if(result == null) {
            // Not a Site: read only the type name
            String typename = responseReader.readString(AsPOI2.FIELDS[0]);
            // An AsPOI2 built this way carries only its type name.
            result = new AsPOI2(typename);
        }

        return result;
    }

    // Reads a site's uuid and its page of reviews, each review (a ReviewItem) through the review reader.
    private AsSite2 readSite(com.apollographql.apollo.api.internal.ResponseReader reader) {
        // Site fields are read by index 0, 1, 2 of AsSite2.FIELDS, so these indexes must match
        // that array.
        String typename = reader.readString(AsSite2.FIELDS[0]);
        String uuid = reader.readString(AsSite2.FIELDS[1]);
        ReviewPage reviews = reader.readObject(AsSite2.FIELDS[2], (com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<ReviewPage>) page -> {
            com.apollographql.apollo.api.ResponseField[] fields = ReviewPage.FIELDS;
            String pageTypename = page.readString(fields[0]);
            // Java evaluates arguments left to right, so each review's type name is read before
            // reviewReader.map reads the rest of the same review. The result is cast to POIReview.
            List<Object> content = page.readList(fields[1], (com.apollographql.apollo.api.internal.ResponseReader.ListReader<Object>) item -> item.readObject((com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Object>) review -> new app.adapters.ReviewItem(review.readString(app.adapters.ReviewItem.FIELDS[0]), new app.adapters.ReviewFragments2((POIReview) reviewReader.map(review)))));
            Integer currentPageNumber = page.readInt(fields[2]);
            Integer pageSize = page.readInt(fields[3]);
            // Index 4 must be a CustomTypeField, and the value it yields must be a Long, or one of
            // the two casts throws.
            Long totalCount = (Long) page.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) fields[4]);
            return new ReviewPage(pageTypename, content, currentPageNumber, pageSize, totalCount);
        });
        return new AsSite2(typename, uuid, reviews);
    }
}
