package com.garmin.net.omtanalytics.impl.upload;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public abstract class BclProto {

    public static final Descriptors.FileDescriptor descriptor;

    public static final Descriptors.Descriptor dateTimeDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable dateTimeFieldAccessorTable;

    static {
        String[] descriptorData = {
                "\n"
                        + "\tbcl.proto\u0012\u0003bcl\"B\n"
                        + "\bDateTime\u0012\r\n"
                        + "\u0005value\u0018\u0001 \u0001(\u0012\u0012'\n"
                        + "\u0005scale\u0018\u0002 \u0001(\u000e2\u0012.bcl.TimeSpanScale:\u0004DAYS*g\n"
                        + "\rTimeSpanScale\u0012\b\n"
                        + "\u0004DAYS\u0010\u0000\u0012\t\n"
                        + "\u0005HOURS\u0010\u0001\u0012\u000b\n"
                        + "\u0007MINUTES\u0010\u0002\u0012\u000b\n"
                        + "\u0007SECONDS\u0010\u0003\u0012\u0010\n"
                        + "\fMILLISECONDS\u0010\u0004\u0012\t\n"
                        + "\u0005TICKS\u0010\u0005\u0012\n"
                        + "\n"
                        + "\u0006MINMAX\u0010\u000fB3\n"
                        + "'com.garmin.net.omtanalytics.impl.uploadB\bBclProto"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {});

        dateTimeDescriptor = descriptor.getMessageTypes().get(0);
        dateTimeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(dateTimeDescriptor,
                new String[] { "Value", "Scale" });
    }
}
