/*
 * Parses a GenericAnalyticEventsRequest by merging the stream into a blank builder and returning
 * buildPartial. On failure the thrown InvalidProtocolBufferException carries the events read so
 * far as its unfinished message, and IOException and UninitializedMessageException are converted
 * to that type.
 */
package com.garmin.net.omtanalytics.impl.upload;

public final class GenericAnalyticEventsRequestParser extends com.google.protobuf.AbstractParser<GenericAnalyticEventsRequest> {
    @Override
    public GenericAnalyticEventsRequest parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // toBuilder on DEFAULT_INSTANCE copies nothing, so parsing starts from an empty builder.
        GenericAnalyticEventsRequestBuilder builder = GenericAnalyticEventsRequest.DEFAULT_INSTANCE.toBuilder();
        try {
            builder.mergeFromStream(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
    }
}
