/*
 * Parser for DateTime2 that reads wire bytes into a fresh builder through mergeFromStream and
 * returns buildPartial, with no initialization check. On any read failure the exception is
 * rethrown as InvalidProtocolBufferException carrying the fields decoded so far as the unfinished
 * message.
 */
package com.garmin.net.omtanalytics.impl.upload;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class DateTimeParser extends AbstractParser {
  @Override
  public final Object parsePartialFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    DateTimeBuilder builder = DateTime2.DEFAULT_INSTANCE.toBuilder();
    try {
      builder.mergeFromStream(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(builder.buildPartial());
    } catch (UninitializedMessageException e) {
      throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
    } catch (IOException e) {
      // Plain I/O errors are wrapped so callers see one exception type.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
    }
    return builder.buildPartial();
  }
}
