package com.garmin.net.omtanalytics.impl.upload;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptors and field accessor tables built from {@code GenericAnalyticEventRequest.proto}.
 */
public abstract class GenericAnalyticEventRequestProto {

	public static final Descriptors.Descriptor genericAnalyticEventsRequestDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable genericAnalyticEventsRequestFieldAccessorTable;

	public static final Descriptors.Descriptor genericAnalyticEventDescriptor;

	public static final GeneratedMessageV3.FieldAccessorTable genericAnalyticEventFieldAccessorTable;

	/* Protobuf Descriptor Setup */

	static {

		final Descriptors.FileDescriptor descriptor =
				Descriptors.FileDescriptor
						.internalBuildGeneratedFileFrom(
								new String[] {
										"\n!GenericAnalyticEventRequest.proto\u0012AGarmin.Cartography.Services.Interface.Proto.Application.Analytics\u001a\tbcl.proto\"\u0096\u0001\n\u001cGenericAnalyticEventsRequest\u0012v\n\u0015GenericAnalyticEvents\u0018\u0001 \u0003(\u000b2W.Garmin.Cartography.Services.Interface.Proto.Application.Analytics.GenericAnalyticEvent\"w\n\u0014GenericAnalyticEvent\u0012\u0011\n\tEventType\u0018\u0001 \u0001(\t\u0012 \n\tTimeStamp\u0018\u0002 \u0001(\u000b2\r.bcl.DateTime\u0012\u0015\n\rZippedPayload\u0018\u0003 \u0001(\f\u0012\u0013\n\u000bJsonPayload\u0018\u0004 \u0001(\tBK\n'com.garmin.net.omtanalytics.impl.uploadB GenericAnalyticEventRequestProto"
								}, new Descriptors.FileDescriptor[] {
										BclProto.descriptor
								});

		genericAnalyticEventsRequestDescriptor = descriptor.getMessageTypes().get(0);
		genericAnalyticEventsRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				genericAnalyticEventsRequestDescriptor, new String[] {
						"GenericAnalyticEvents"
				});

		genericAnalyticEventDescriptor = descriptor.getMessageTypes().get(1);
		genericAnalyticEventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				genericAnalyticEventDescriptor, new String[] {
						"EventType",
						"TimeStamp",
						"ZippedPayload",
						"JsonPayload"
				});

	}

}
