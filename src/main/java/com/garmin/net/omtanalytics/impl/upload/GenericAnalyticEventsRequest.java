/*
 * A protobuf message wrapping a repeated list of GenericAnalyticEvent entries under field 1.
 * GenericAnalyticEventsRequestBuilder fills the list, and its buildPartial hands the list over in
 * unmodifiable form; GenericAnalyticEventsRequestParser reads one through the builder's stream
 * merge. Each event is written as a length-delimited field 1 entry, and the size and hash are
 * computed once and cached.
 */
package com.garmin.net.omtanalytics.impl.upload;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code GenericAnalyticEventsRequest}
 */
public final class GenericAnalyticEventsRequest extends com.google.protobuf.GeneratedMessageV3 implements
		com.google.protobuf.MessageOrBuilder {

	/* Member Fields */

	public List<GenericAnalyticEvent> events;

	/* Method Overrides */

	@Override
	@SuppressWarnings({
	"unused"
	})
	public final Object newInstance(final UnusedPrivateParameter unused) {
		return new GenericAnalyticEventsRequest();
	}

	@Override
	public final Parser<GenericAnalyticEventsRequest> getParserForType() {
		return PARSER;
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return GenericAnalyticEventRequestProto.genericAnalyticEventsRequestFieldAccessorTable
				.ensureFieldAccessorsInitialized(GenericAnalyticEventsRequest.class,
						GenericAnalyticEventsRequestBuilder.class);
	}

	/* Type Specific */

	@Override
	public final Message.Builder newBuilderForType() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	/**
	 * Caches the isInitialized result: -1 means unchecked and 1 means true; with no required
	 * fields, the first check stores 1.
	 */
	public byte initializedFlag;

	@Override
	public final boolean isInitialized() {
		final byte isInitialized = initializedFlag;
		if (isInitialized == 1) {
			return true;
		}
		if (isInitialized == 0) {
			return false;
		}

		initializedFlag = 1;
		return true;
	}

	/**
	 * Writes every event in list order as its own field 1 entry, so an empty request writes only
	 * its unknown fields, which for the default instance is zero bytes.
	 */
	@Override
	public final void writeTo(final com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
		for (int i = 0; i < events.size(); i++) {
			output.writeMessage(1, events.get(i));
		}
		getUnknownFields().writeTo(output);
	}

	/**
	 * Each event adds its tag, length prefix and body size through computeMessageSize; the total
	 * is cached in memoizedSize, where -1 means not computed.
	 */
	@Override
	public final int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		for (int i = 0; i < events.size(); i++) {
			size += CodedOutputStream
					.computeMessageSize(1, events.get(i));
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSize = size;
		return size;
	}

	/**
	 * List.equals compares the events element by element, so two requests holding the same events
	 * in a different order are not equal.
	 */
	@Override
	public final boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GenericAnalyticEventsRequest)) {
			return super.equals(obj);
		}
		final GenericAnalyticEventsRequest other = (GenericAnalyticEventsRequest) obj;

		if (!events.equals(other.events)) {
			return false;
		}

		if (!getUnknownFields().equals(other.getUnknownFields())) {
			return false;
		}
		return true;
	}

	/**
	 * An empty list adds nothing, so the hash of an empty request depends only on the descriptor
	 * and the unknown fields; as in the event class, a hash of 0 is recomputed on each call.
	 */
	@Override
	public final int hashCode() {
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash) + GenericAnalyticEventRequestProto.genericAnalyticEventsRequestDescriptor.hashCode();
		if (events.size() > 0) {
			hash = (37 * hash) + 1;
			hash = (53 * hash) + events.hashCode();
		}
		hash = (29 * hash) + getUnknownFields().hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	/* Builder Construction */

	@Override
	public final GenericAnalyticEventsRequestBuilder toBuilder() {
		// A non-default instance is copied with mergeFromRequest, which may take this message's
		// list by reference; the builder copies it before its first add.
		GenericAnalyticEventsRequestBuilder builder;
		if (this == DEFAULT_INSTANCE) {
			builder = new GenericAnalyticEventsRequestBuilder();
		} else {
			builder = new GenericAnalyticEventsRequestBuilder();
			builder.mergeFromRequest(this);
		}
		return builder;
	}

	/**
	 * A builder tied to a parent builder, starting with the shared empty list.
	 */
	@Override
	public final Message.Builder newBuilderForType(
			final BuilderParent parent) {
		final GenericAnalyticEventsRequestBuilder builder = new GenericAnalyticEventsRequestBuilder(parent);
		builder.events = Collections.emptyList();
		return builder;
	}

	/**
	 * BuilderParent is visible only to messages, so the builder's parent constructor takes it as
	 * an Object and gets it back typed from here.
	 */
	static BuilderParent builderParent(final Object parent) {
		return (BuilderParent) parent;
	}

	/* Constants */

	public static final GenericAnalyticEventsRequest DEFAULT_INSTANCE;
	static {
		// The default instance holds an empty list; mergeFromRequest returns early when given it.
		DEFAULT_INSTANCE = new GenericAnalyticEventsRequest();
	}

	@Deprecated
	public static final Parser<GenericAnalyticEventsRequest> PARSER = new GenericAnalyticEventsRequestParser();

	public static GenericAnalyticEventsRequestBuilder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	public static final Parser<GenericAnalyticEventsRequest> parser() {
		return PARSER;
	}

	public static boolean isAlwaysUseFieldBuilders() {
		return GeneratedMessage.alwaysUseFieldBuilders;
	}

	/* Constructors/Initializers */

	public GenericAnalyticEventsRequest(final GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Starts with the shared immutable empty list, so writeTo, getSerializedSize and equals never
	 * meet a null list on a new instance.
	 */
	public GenericAnalyticEventsRequest() {
		initializedFlag = -1;
		events = Collections.emptyList();
	}

}
