/*
 * Collects GenericAnalyticEvent entries into a GenericAnalyticEventsRequest in three ways: one at
 * a time with addEvents, by merging another request, or by reading field 1 entries from a
 * CodedInputStream. The events live either in the plain events list or, when eventsFieldBuilder is
 * set, inside that RepeatedFieldBuilderV3, and every mutator checks which form is active. Bit 0x1
 * of bitField records that events is this builder's own mutable ArrayList; without the bit, the
 * list may be shared or immutable and must be copied before an add. buildPartial freezes the list
 * and clears the bit, so the next change copies it again.
 */
package com.garmin.net.omtanalytics.impl.upload;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for the {@code GenericAnalyticEventsRequest} protobuf message.
 */
public final class GenericAnalyticEventsRequestBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<GenericAnalyticEventsRequestBuilder> implements
		MessageOrBuilder {

	@Override
	public final GenericAnalyticEventsRequestBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
		return super.addRepeatedField(field, value);
	}

	/**
	 * buildPartial leaves the result's flag at -1 and the request has no required fields, so this
	 * check passes and build returns the same result as buildPartial.
	 */
	@Override
	public final GenericAnalyticEventsRequest build() {
		final GenericAnalyticEventsRequest result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	@Override
	public final GenericAnalyticEventsRequestBuilder clearField(final Descriptors.FieldDescriptor field) {
		return super.clearField(field);
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return GenericAnalyticEventsRequest.DEFAULT_INSTANCE;
	}

	/**
	 * Reads the stream through mergeFromStream and returns this for chaining.
	 */
	@Override
	public final GenericAnalyticEventsRequestBuilder mergeFrom(final CodedInputStream input,
			final ExtensionRegistryLite extensionRegistry) throws IOException {
		mergeFromStream(input, extensionRegistry);
		return this;
	}

	@Override
	public final GenericAnalyticEventsRequestBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
		return super.setField(field, value);
	}

	@Override
	public final GenericAnalyticEventsRequestBuilder setRepeatedField(final Descriptors.FieldDescriptor field, final int index,
			final Object value) {
		return super.setRepeatedField(field, index, value);
	}

	@Override
	public final GenericAnalyticEventsRequestBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
		return super.setUnknownFields(unknownFields);
	}

	@Override
	public final GenericAnalyticEventsRequestBuilder clear() {
		resetState();
		return this;
	}

	@Override
	public final GenericAnalyticEventsRequestBuilder clearOneof(final Descriptors.OneofDescriptor oneof) {
		return super.clearOneof(oneof);
	}

	@Override
	public final GenericAnalyticEventsRequestBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
		return super.mergeUnknownFields(unknownFields);
	}

	@Override
	public final GenericAnalyticEventsRequestBuilder clone() {
		return super.clone();
	}

	/**
	 * A request of the same type goes through the typed merge; any other message goes through the
	 * superclass's descriptor-driven merge.
	 */
	@Override
	public final GenericAnalyticEventsRequestBuilder mergeFrom(final Message other) {
		if (other instanceof GenericAnalyticEventsRequest) {
			mergeFromRequest((GenericAnalyticEventsRequest) other);
		} else {
			super.mergeFrom(other);
		}
		return this;
	}

	/* Member Fields */

	public int bitField;

	/**
	 * The events when no field builder is active; it may be a shared immutable list until
	 * ensureEventsIsMutable copies it, and it is null while eventsFieldBuilder holds the events.
	 */
	public List<GenericAnalyticEvent> events;

	/**
	 * When set, this holds the events in place of the list.
	 */
	public RepeatedFieldBuilderV3<
			GenericAnalyticEvent, RecordBuilder, MessageOrBuilder> eventsFieldBuilder;

	/* Builder Construction */

	/**
	 * parent is the GeneratedMessageV3.BuilderParent that
	 * GenericAnalyticEventsRequest.newBuilderForType hands in.
	 */
	public GenericAnalyticEventsRequestBuilder(final Object parent) {
		// Takes the parent as an Object and gets it back as a BuilderParent through the message's
		// cast helper.
		super(GenericAnalyticEventsRequest.builderParent(parent));
	}

	/**
	 * Starts with the shared empty list and the mutable bit clear, so the first add copies the
	 * list into an ArrayList.
	 */
	public GenericAnalyticEventsRequestBuilder() {
		events = Collections.emptyList();
	}

	/* Assembly */

	@Override
	public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
		return GenericAnalyticEventRequestProto.genericAnalyticEventsRequestDescriptor;
	}

	@Override
	public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return GenericAnalyticEventRequestProto.genericAnalyticEventsRequestFieldAccessorTable
				.ensureFieldAccessorsInitialized(GenericAnalyticEventsRequest.class,
						GenericAnalyticEventsRequestBuilder.class);
	}

	/**
	 * There are no required fields, so the builder is always ready to build.
	 */
	@Override
	public final boolean isInitialized() {
		return true;
	}

	/**
	 * The list is wrapped as unmodifiable and the mutable bit cleared before the result takes it,
	 * so the message and the builder share the list but the next add copies it first. For example,
	 * add two events, build, then add a third: the built message still holds two.
	 */
	@Override
	public final GenericAnalyticEventsRequest buildPartial() {
		GenericAnalyticEventsRequest result = new GenericAnalyticEventsRequest(this);
		// -1 lets the result work out and cache its own isInitialized answer on the first call.
		result.initializedFlag = -1;
		if (eventsFieldBuilder == null) {
			if (((bitField & 0x00000001) != 0)) {
				events = Collections.unmodifiableList(events);
				bitField = (bitField & ~0x00000001);
			}
			result.events = events;
		} else {
			result.events = eventsFieldBuilder.build();
		}
		onBuilt();
		return result;
	}

	/**
	 * Brings back an empty request: a field builder in use is cleared and kept, with events set to
	 * null; otherwise the list goes back to the shared empty list.
	 */
	public final void resetState() {
		super.clear();
		bitField = 0;
		if (eventsFieldBuilder == null) {
			events = Collections.emptyList();
		} else {
			events = null;
			eventsFieldBuilder.clear();
		}
		bitField = (bitField & ~0x00000001);
	}

	/* Field Mutators */

	public final void ensureEventsIsMutable() {
		// Copies the current list into a new ArrayList once and sets the bit; later adds go
		// straight into that copy until buildPartial or a merge clears the bit.
		if ((bitField & 0x00000001) == 0) {
			events = new ArrayList<>(events);
			bitField |= 0x00000001;
		}
	}

	/**
	 * Appends one event to the request.
	 */
	public final GenericAnalyticEventsRequestBuilder addEvents(final GenericAnalyticEvent value) {
		// A null event is rejected before any state changes.
		if (value == null) {
			throw new NullPointerException();
		}
		if (eventsFieldBuilder == null) {
			ensureEventsIsMutable();
			events.add(value);
			// Tells a parent builder, if there is one, that this builder changed.
			onChanged();
		} else {
			eventsFieldBuilder.addMessage(value);
		}
		return this;
	}

	/* Merge Logic */

	public final void mergeFromRequest(final GenericAnalyticEventsRequest other) {
		// Merging the default instance changes nothing and sends no change notice.
		if (other == GenericAnalyticEventsRequest.DEFAULT_INSTANCE) {
			return;
		}

		if (eventsFieldBuilder == null) {
			if (!other.events.isEmpty()) {
				// When this builder has no events yet, it takes the other request's list by
				// reference and clears the mutable bit, so a later add copies the list and leaves
				// the other message untouched.
				if (events.isEmpty()) {
					events = other.events;
					bitField = (bitField & ~0x00000001);
				} else {
					ensureEventsIsMutable();
					events.addAll(other.events);
				}
				onChanged();
			}
		} else {
			if (!other.events.isEmpty()) {
				// An empty field builder is dropped and the other request's list is taken as in
				// the plain case; a new field builder wrapping that list is made only when field
				// builders are forced on.
				if (eventsFieldBuilder.isEmpty()) {
					eventsFieldBuilder.dispose();
					eventsFieldBuilder = null;
					events = other.events;
					bitField = (bitField & ~0x00000001);
					RepeatedFieldBuilderV3<GenericAnalyticEvent, RecordBuilder, MessageOrBuilder> fieldBuilder = null;
					if (GenericAnalyticEventsRequest.isAlwaysUseFieldBuilders()) {
						if (eventsFieldBuilder == null) {
							eventsFieldBuilder = new RepeatedFieldBuilderV3<>(
									events, ((bitField & 0x00000001) != 0), getParentForChildren(), isClean());
							events = null;
						}
						fieldBuilder = eventsFieldBuilder;
					}
					eventsFieldBuilder = fieldBuilder;
				} else {
					eventsFieldBuilder.addAllMessages(other.events);
				}
			}
		}

		// Unknown fields from the other request are merged as well.
		super.mergeUnknownFields(other.getUnknownFields());
		onChanged();
	}

	public final void mergeFromStream(final CodedInputStream input,
			final ExtensionRegistryLite extensionRegistry) throws IOException {

		// Calling getClass on a null registry throws NullPointerException before any input is
		// read.
		extensionRegistry.getClass();

		try {
			boolean done = false;
			while (!done) {
				final int tag = input.readTag();
				switch (tag) {
					// A tag of 0 means the input has ended.
					case 0:
						done = true;
						break;
					// Tag 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) | 2 =
					// 10; each such entry is one event, parsed with GenericAnalyticEvent.PARSER
					// and appended in the order read.
					case 10: {
						final GenericAnalyticEvent m =
								input.readMessage(
										GenericAnalyticEvent.PARSER,
										extensionRegistry);
						if (eventsFieldBuilder == null) {
							ensureEventsIsMutable();
							events.add(m);
						} else {
							eventsFieldBuilder.addMessage(m);
						}
						break;
					}
					default: {
						// Any other tag is kept in the unknown fields; a false return stops the
						// loop.
						if (!super.parseUnknownField(input, extensionRegistry, tag)) {
							done = true; // was an endgroup tag
						}
						break;
					}
				} // switch (tag)
			} // while (!done)
		} catch (InvalidProtocolBufferException e) {
			// If the parse error wraps an IOException, the IOException is rethrown instead.
			throw e.unwrapIOException();
		} finally {
			// The change notice runs even when parsing fails, so a parent also sees the events
			// merged before the error.
			onChanged();
		} // finally
	}

}
