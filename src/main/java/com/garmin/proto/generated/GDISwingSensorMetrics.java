package com.garmin.proto.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GDISwingSensorMetrics {
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001bGDISwingSensorMetrics.proto\u0012\u001cGDI.Proto.SwingSensorMetrics\"\u00b0\u0003\n\fSwingMetrics\u0012\u0013\n\u000bswing_speed\u0018\u0001 \u0001(\u0002\u0012\u0016\n\u000ebackswing_time\u0018\u0002 \u0001(\u0002\u0012\u0016\n\u000edownswing_time\u0018\u0003 \u0001(\u0002\u0012\u001d\n\u0015shaft_lean_at_address\u0018\u0004 \u0001(\u0002\u0012\u001e\n\u0016shaft_angle_at_address\u0018\u0005 \u0001(\u0002\u0012\u001b\n\u0013club_path_at_impact\u0018\u0006 \u0001(\u0002\u0012\u001c\n\u0014face_angle_at_impact\u0018\u0007 \u0001(\u0002\u0012\u001b\n\u0013club_loft_at_impact\u0018\b \u0001(\u0002\u0012\u001c\n\u0014shaft_lean_at_impact\u0018\t \u0001(\u0002\u0012\u001d\n\u0015shaft_angle_at_impact\u0018\n \u0001(\u0002\u0012\u000f\n\u0007club_id\u0018\u000b \u0001(\u0004\u0012\u0017\n\u000fangle_of_attack\u0018\f \u0001(\u0002\u0012 \n\u0018face_to_target_at_impact\u0018\r \u0001(\u0002\u0012\"\n\u001aclub_loft_offset_at_impact\u0018\u000e \u0001(\u0002\u0012\u0017\n\u000fimpact_was_made\u0018\u000f \u0001(\b\"]\n\u0018SwingMetricsNotification\u0012A\n\rswing_metrics\u0018\u0001 \u0002(\u000b2*.GDI.Proto.SwingSensorMetrics.SwingMetricsB5\n\u001acom.garmin.proto.generatedB\u0015GDISwingSensorMetricsH\u0003"}, new Descriptors.FileDescriptor[0]);
   private static final Descriptors.Descriptor internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_fieldAccessorTable;

   static {
      String[] fieldNames = new String[]{"SwingSpeed", "BackswingTime", "DownswingTime", "ShaftLeanAtAddress", "ShaftAngleAtAddress", "ClubPathAtImpact", "FaceAngleAtImpact", "ClubLoftAtImpact", "ShaftLeanAtImpact", "ShaftAngleAtImpact", "ClubId", "AngleOfAttack", "FaceToTargetAtImpact", "ClubLoftOffsetAtImpact", "ImpactWasMade"};
      internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_descriptor, fieldNames);
      internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      fieldNames = new String[]{"SwingMetrics"};
      internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_descriptor, fieldNames);
   }

   private GDISwingSensorMetrics() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.Descriptor getSwingMetricsNotificationDescriptor() {
      return internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getSwingMetricsNotificationFieldAccessorTable() {
      return internal_static_GDI_Proto_SwingSensorMetrics_SwingMetricsNotification_fieldAccessorTable;
   }

   public static Descriptors.Descriptor getSwingMetricsDescriptor() {
      return internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getSwingMetricsFieldAccessorTable() {
      return internal_static_GDI_Proto_SwingSensorMetrics_SwingMetrics_fieldAccessorTable;
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public interface SwingMetricsNotificationOrBuilder extends MessageOrBuilder {
      boolean hasSwingMetrics();

      GDISwingSensorMetrics.SwingMetrics getSwingMetrics();

      GDISwingSensorMetrics.SwingMetricsOrBuilder getSwingMetricsOrBuilder();
   }

   public interface SwingMetricsOrBuilder extends MessageOrBuilder {
      boolean hasSwingSpeed();

      float getSwingSpeed();

      boolean hasBackswingTime();

      float getBackswingTime();

      boolean hasDownswingTime();

      float getDownswingTime();

      boolean hasShaftLeanAtAddress();

      float getShaftLeanAtAddress();

      boolean hasShaftAngleAtAddress();

      float getShaftAngleAtAddress();

      boolean hasClubPathAtImpact();

      float getClubPathAtImpact();

      boolean hasFaceAngleAtImpact();

      float getFaceAngleAtImpact();

      boolean hasClubLoftAtImpact();

      float getClubLoftAtImpact();

      boolean hasShaftLeanAtImpact();

      float getShaftLeanAtImpact();

      boolean hasShaftAngleAtImpact();

      float getShaftAngleAtImpact();

      boolean hasClubId();

      long getClubId();

      boolean hasAngleOfAttack();

      float getAngleOfAttack();

      boolean hasFaceToTargetAtImpact();

      float getFaceToTargetAtImpact();

      boolean hasClubLoftOffsetAtImpact();

      float getClubLoftOffsetAtImpact();

      boolean hasImpactWasMade();

      boolean getImpactWasMade();
   }

   public static final class SwingMetrics extends GeneratedMessageV3 implements GDISwingSensorMetrics.SwingMetricsOrBuilder {
      private int bitField0_;
      public static final int SWING_SPEED_FIELD_NUMBER = 1;
      private float swingSpeed_;
      public static final int BACKSWING_TIME_FIELD_NUMBER = 2;
      private float backswingTime_;
      public static final int DOWNSWING_TIME_FIELD_NUMBER = 3;
      private float downswingTime_;
      public static final int SHAFT_LEAN_AT_ADDRESS_FIELD_NUMBER = 4;
      private float shaftLeanAtAddress_;
      public static final int SHAFT_ANGLE_AT_ADDRESS_FIELD_NUMBER = 5;
      private float shaftAngleAtAddress_;
      public static final int CLUB_PATH_AT_IMPACT_FIELD_NUMBER = 6;
      private float clubPathAtImpact_;
      public static final int FACE_ANGLE_AT_IMPACT_FIELD_NUMBER = 7;
      private float faceAngleAtImpact_;
      public static final int CLUB_LOFT_AT_IMPACT_FIELD_NUMBER = 8;
      private float clubLoftAtImpact_;
      public static final int SHAFT_LEAN_AT_IMPACT_FIELD_NUMBER = 9;
      private float shaftLeanAtImpact_;
      public static final int SHAFT_ANGLE_AT_IMPACT_FIELD_NUMBER = 10;
      private float shaftAngleAtImpact_;
      public static final int CLUB_ID_FIELD_NUMBER = 11;
      private long clubId_;
      public static final int ANGLE_OF_ATTACK_FIELD_NUMBER = 12;
      private float angleOfAttack_;
      public static final int FACE_TO_TARGET_AT_IMPACT_FIELD_NUMBER = 13;
      private float faceToTargetAtImpact_;
      public static final int CLUB_LOFT_OFFSET_AT_IMPACT_FIELD_NUMBER = 14;
      private float clubLoftOffsetAtImpact_;
      public static final int IMPACT_WAS_MADE_FIELD_NUMBER = 15;
      private boolean impactWasMade_;
      private byte memoizedIsInitialized;
      private static final long serialVersionUID = 0L;
      private static final GDISwingSensorMetrics.SwingMetrics DEFAULT_INSTANCE;
      @Deprecated
      public static final Parser<GDISwingSensorMetrics.SwingMetrics> PARSER;

      private SwingMetrics(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private SwingMetrics() {
         this.memoizedIsInitialized = -1;
         this.swingSpeed_ = 0.0F;
         this.backswingTime_ = 0.0F;
         this.downswingTime_ = 0.0F;
         this.shaftLeanAtAddress_ = 0.0F;
         this.shaftAngleAtAddress_ = 0.0F;
         this.clubPathAtImpact_ = 0.0F;
         this.faceAngleAtImpact_ = 0.0F;
         this.clubLoftAtImpact_ = 0.0F;
         this.shaftLeanAtImpact_ = 0.0F;
         this.shaftAngleAtImpact_ = 0.0F;
         this.clubId_ = 0L;
         this.angleOfAttack_ = 0.0F;
         this.faceToTargetAtImpact_ = 0.0F;
         this.clubLoftOffsetAtImpact_ = 0.0F;
         this.impactWasMade_ = false;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDISwingSensorMetrics.SwingMetrics();
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDISwingSensorMetrics.getSwingMetricsDescriptor();
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDISwingSensorMetrics.getSwingMetricsFieldAccessorTable().ensureFieldAccessorsInitialized(GDISwingSensorMetrics.SwingMetrics.class, GDISwingSensorMetrics.SwingMetrics.Builder.class);
      }

      public boolean hasSwingSpeed() {
         return (this.bitField0_ & 1) != 0;
      }

      public float getSwingSpeed() {
         return this.swingSpeed_;
      }

      public boolean hasBackswingTime() {
         return (this.bitField0_ & 2) != 0;
      }

      public float getBackswingTime() {
         return this.backswingTime_;
      }

      public boolean hasDownswingTime() {
         return (this.bitField0_ & 4) != 0;
      }

      public float getDownswingTime() {
         return this.downswingTime_;
      }

      public boolean hasShaftLeanAtAddress() {
         return (this.bitField0_ & 8) != 0;
      }

      public float getShaftLeanAtAddress() {
         return this.shaftLeanAtAddress_;
      }

      public boolean hasShaftAngleAtAddress() {
         return (this.bitField0_ & 16) != 0;
      }

      public float getShaftAngleAtAddress() {
         return this.shaftAngleAtAddress_;
      }

      public boolean hasClubPathAtImpact() {
         return (this.bitField0_ & 32) != 0;
      }

      public float getClubPathAtImpact() {
         return this.clubPathAtImpact_;
      }

      public boolean hasFaceAngleAtImpact() {
         return (this.bitField0_ & 64) != 0;
      }

      public float getFaceAngleAtImpact() {
         return this.faceAngleAtImpact_;
      }

      public boolean hasClubLoftAtImpact() {
         return (this.bitField0_ & 128) != 0;
      }

      public float getClubLoftAtImpact() {
         return this.clubLoftAtImpact_;
      }

      public boolean hasShaftLeanAtImpact() {
         return (this.bitField0_ & 256) != 0;
      }

      public float getShaftLeanAtImpact() {
         return this.shaftLeanAtImpact_;
      }

      public boolean hasShaftAngleAtImpact() {
         return (this.bitField0_ & 512) != 0;
      }

      public float getShaftAngleAtImpact() {
         return this.shaftAngleAtImpact_;
      }

      public boolean hasClubId() {
         return (this.bitField0_ & 1024) != 0;
      }

      public long getClubId() {
         return this.clubId_;
      }

      public boolean hasAngleOfAttack() {
         return (this.bitField0_ & 2048) != 0;
      }

      public float getAngleOfAttack() {
         return this.angleOfAttack_;
      }

      public boolean hasFaceToTargetAtImpact() {
         return (this.bitField0_ & 4096) != 0;
      }

      public float getFaceToTargetAtImpact() {
         return this.faceToTargetAtImpact_;
      }

      public boolean hasClubLoftOffsetAtImpact() {
         return (this.bitField0_ & 8192) != 0;
      }

      public float getClubLoftOffsetAtImpact() {
         return this.clubLoftOffsetAtImpact_;
      }

      public boolean hasImpactWasMade() {
         return (this.bitField0_ & 16384) != 0;
      }

      public boolean getImpactWasMade() {
         return this.impactWasMade_;
      }

      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeFloat(1, this.swingSpeed_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeFloat(2, this.backswingTime_);
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeFloat(3, this.downswingTime_);
         }

         if ((this.bitField0_ & 8) != 0) {
            output.writeFloat(4, this.shaftLeanAtAddress_);
         }

         if ((this.bitField0_ & 16) != 0) {
            output.writeFloat(5, this.shaftAngleAtAddress_);
         }

         if ((this.bitField0_ & 32) != 0) {
            output.writeFloat(6, this.clubPathAtImpact_);
         }

         if ((this.bitField0_ & 64) != 0) {
            output.writeFloat(7, this.faceAngleAtImpact_);
         }

         if ((this.bitField0_ & 128) != 0) {
            output.writeFloat(8, this.clubLoftAtImpact_);
         }

         if ((this.bitField0_ & 256) != 0) {
            output.writeFloat(9, this.shaftLeanAtImpact_);
         }

         if ((this.bitField0_ & 512) != 0) {
            output.writeFloat(10, this.shaftAngleAtImpact_);
         }

         if ((this.bitField0_ & 1024) != 0) {
            output.writeUInt64(11, this.clubId_);
         }

         if ((this.bitField0_ & 2048) != 0) {
            output.writeFloat(12, this.angleOfAttack_);
         }

         if ((this.bitField0_ & 4096) != 0) {
            output.writeFloat(13, this.faceToTargetAtImpact_);
         }

         if ((this.bitField0_ & 8192) != 0) {
            output.writeFloat(14, this.clubLoftOffsetAtImpact_);
         }

         if ((this.bitField0_ & 16384) != 0) {
            output.writeBool(15, this.impactWasMade_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeFloatSize(1, this.swingSpeed_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeFloatSize(2, this.backswingTime_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += CodedOutputStream.computeFloatSize(3, this.downswingTime_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += CodedOutputStream.computeFloatSize(4, this.shaftLeanAtAddress_);
            }

            if ((this.bitField0_ & 16) != 0) {
               size += CodedOutputStream.computeFloatSize(5, this.shaftAngleAtAddress_);
            }

            if ((this.bitField0_ & 32) != 0) {
               size += CodedOutputStream.computeFloatSize(6, this.clubPathAtImpact_);
            }

            if ((this.bitField0_ & 64) != 0) {
               size += CodedOutputStream.computeFloatSize(7, this.faceAngleAtImpact_);
            }

            if ((this.bitField0_ & 128) != 0) {
               size += CodedOutputStream.computeFloatSize(8, this.clubLoftAtImpact_);
            }

            if ((this.bitField0_ & 256) != 0) {
               size += CodedOutputStream.computeFloatSize(9, this.shaftLeanAtImpact_);
            }

            if ((this.bitField0_ & 512) != 0) {
               size += CodedOutputStream.computeFloatSize(10, this.shaftAngleAtImpact_);
            }

            if ((this.bitField0_ & 1024) != 0) {
               size += CodedOutputStream.computeUInt64Size(11, this.clubId_);
            }

            if ((this.bitField0_ & 2048) != 0) {
               size += CodedOutputStream.computeFloatSize(12, this.angleOfAttack_);
            }

            if ((this.bitField0_ & 4096) != 0) {
               size += CodedOutputStream.computeFloatSize(13, this.faceToTargetAtImpact_);
            }

            if ((this.bitField0_ & 8192) != 0) {
               size += CodedOutputStream.computeFloatSize(14, this.clubLoftOffsetAtImpact_);
            }

            if ((this.bitField0_ & 16384) != 0) {
               size += CodedOutputStream.computeBoolSize(15, this.impactWasMade_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDISwingSensorMetrics.SwingMetrics)) {
            return super.equals(obj);
         } else {
            GDISwingSensorMetrics.SwingMetrics other = (GDISwingSensorMetrics.SwingMetrics)obj;
            if (this.hasSwingSpeed() != other.hasSwingSpeed()) {
               return false;
            } else {
               if (this.hasSwingSpeed() && Float.floatToIntBits(this.getSwingSpeed()) != Float.floatToIntBits(other.getSwingSpeed())) {
                  return false;
               } else if (this.hasBackswingTime() != other.hasBackswingTime()) {
                  return false;
               } else {
                  if (this.hasBackswingTime() && Float.floatToIntBits(this.getBackswingTime()) != Float.floatToIntBits(other.getBackswingTime())) {
                     return false;
                  } else if (this.hasDownswingTime() != other.hasDownswingTime()) {
                     return false;
                  } else {
                     if (this.hasDownswingTime() && Float.floatToIntBits(this.getDownswingTime()) != Float.floatToIntBits(other.getDownswingTime())) {
                        return false;
                     } else if (this.hasShaftLeanAtAddress() != other.hasShaftLeanAtAddress()) {
                        return false;
                     } else {
                        if (this.hasShaftLeanAtAddress() && Float.floatToIntBits(this.getShaftLeanAtAddress()) != Float.floatToIntBits(other.getShaftLeanAtAddress())) {
                           return false;
                        } else if (this.hasShaftAngleAtAddress() != other.hasShaftAngleAtAddress()) {
                           return false;
                        } else {
                           if (this.hasShaftAngleAtAddress() && Float.floatToIntBits(this.getShaftAngleAtAddress()) != Float.floatToIntBits(other.getShaftAngleAtAddress())) {
                              return false;
                           } else if (this.hasClubPathAtImpact() != other.hasClubPathAtImpact()) {
                              return false;
                           } else {
                              if (this.hasClubPathAtImpact() && Float.floatToIntBits(this.getClubPathAtImpact()) != Float.floatToIntBits(other.getClubPathAtImpact())) {
                                 return false;
                              } else if (this.hasFaceAngleAtImpact() != other.hasFaceAngleAtImpact()) {
                                 return false;
                              } else {
                                 if (this.hasFaceAngleAtImpact() && Float.floatToIntBits(this.getFaceAngleAtImpact()) != Float.floatToIntBits(other.getFaceAngleAtImpact())) {
                                    return false;
                                 } else if (this.hasClubLoftAtImpact() != other.hasClubLoftAtImpact()) {
                                    return false;
                                 } else {
                                    if (this.hasClubLoftAtImpact() && Float.floatToIntBits(this.getClubLoftAtImpact()) != Float.floatToIntBits(other.getClubLoftAtImpact())) {
                                       return false;
                                    } else if (this.hasShaftLeanAtImpact() != other.hasShaftLeanAtImpact()) {
                                       return false;
                                    } else {
                                       if (this.hasShaftLeanAtImpact() && Float.floatToIntBits(this.getShaftLeanAtImpact()) != Float.floatToIntBits(other.getShaftLeanAtImpact())) {
                                          return false;
                                       } else if (this.hasShaftAngleAtImpact() != other.hasShaftAngleAtImpact()) {
                                          return false;
                                       } else {
                                          if (this.hasShaftAngleAtImpact() && Float.floatToIntBits(this.getShaftAngleAtImpact()) != Float.floatToIntBits(other.getShaftAngleAtImpact())) {
                                             return false;
                                          } else if (this.hasClubId() != other.hasClubId()) {
                                             return false;
                                          } else {
                                             if (this.hasClubId() && this.getClubId() != other.getClubId()) {
                                                return false;
                                             } else if (this.hasAngleOfAttack() != other.hasAngleOfAttack()) {
                                                return false;
                                             } else {
                                                if (this.hasAngleOfAttack() && Float.floatToIntBits(this.getAngleOfAttack()) != Float.floatToIntBits(other.getAngleOfAttack())) {
                                                   return false;
                                                } else if (this.hasFaceToTargetAtImpact() != other.hasFaceToTargetAtImpact()) {
                                                   return false;
                                                } else {
                                                   if (this.hasFaceToTargetAtImpact() && Float.floatToIntBits(this.getFaceToTargetAtImpact()) != Float.floatToIntBits(other.getFaceToTargetAtImpact())) {
                                                      return false;
                                                   } else if (this.hasClubLoftOffsetAtImpact() != other.hasClubLoftOffsetAtImpact()) {
                                                      return false;
                                                   } else {
                                                      if (this.hasClubLoftOffsetAtImpact() && Float.floatToIntBits(this.getClubLoftOffsetAtImpact()) != Float.floatToIntBits(other.getClubLoftOffsetAtImpact())) {
                                                         return false;
                                                      } else if (this.hasImpactWasMade() != other.hasImpactWasMade()) {
                                                         return false;
                                                      } else if (this.hasImpactWasMade() && this.getImpactWasMade() != other.getImpactWasMade()) {
                                                         return false;
                                                      } else {
                                                         return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasSwingSpeed()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + Float.floatToIntBits(this.getSwingSpeed());
            }

            if (this.hasBackswingTime()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + Float.floatToIntBits(this.getBackswingTime());
            }

            if (this.hasDownswingTime()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + Float.floatToIntBits(this.getDownswingTime());
            }

            if (this.hasShaftLeanAtAddress()) {
               hash = 37 * hash + 4;
               hash = 53 * hash + Float.floatToIntBits(this.getShaftLeanAtAddress());
            }

            if (this.hasShaftAngleAtAddress()) {
               hash = 37 * hash + 5;
               hash = 53 * hash + Float.floatToIntBits(this.getShaftAngleAtAddress());
            }

            if (this.hasClubPathAtImpact()) {
               hash = 37 * hash + 6;
               hash = 53 * hash + Float.floatToIntBits(this.getClubPathAtImpact());
            }

            if (this.hasFaceAngleAtImpact()) {
               hash = 37 * hash + 7;
               hash = 53 * hash + Float.floatToIntBits(this.getFaceAngleAtImpact());
            }

            if (this.hasClubLoftAtImpact()) {
               hash = 37 * hash + 8;
               hash = 53 * hash + Float.floatToIntBits(this.getClubLoftAtImpact());
            }

            if (this.hasShaftLeanAtImpact()) {
               hash = 37 * hash + 9;
               hash = 53 * hash + Float.floatToIntBits(this.getShaftLeanAtImpact());
            }

            if (this.hasShaftAngleAtImpact()) {
               hash = 37 * hash + 10;
               hash = 53 * hash + Float.floatToIntBits(this.getShaftAngleAtImpact());
            }

            if (this.hasClubId()) {
               hash = 37 * hash + 11;
               hash = 53 * hash + Internal.hashLong(this.getClubId());
            }

            if (this.hasAngleOfAttack()) {
               hash = 37 * hash + 12;
               hash = 53 * hash + Float.floatToIntBits(this.getAngleOfAttack());
            }

            if (this.hasFaceToTargetAtImpact()) {
               hash = 37 * hash + 13;
               hash = 53 * hash + Float.floatToIntBits(this.getFaceToTargetAtImpact());
            }

            if (this.hasClubLoftOffsetAtImpact()) {
               hash = 37 * hash + 14;
               hash = 53 * hash + Float.floatToIntBits(this.getClubLoftOffsetAtImpact());
            }

            if (this.hasImpactWasMade()) {
               hash = 37 * hash + 15;
               hash = 53 * hash + Internal.hashBoolean(this.getImpactWasMade());
            }

            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static GDISwingSensorMetrics.SwingMetrics parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetrics)PARSER.parseFrom(data);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetrics)PARSER.parseFrom(data, registry);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetrics)PARSER.parseFrom(data);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetrics)PARSER.parseFrom(data, registry);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetrics)PARSER.parseFrom(data);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetrics)PARSER.parseFrom(data, registry);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseFrom(InputStream input) throws IOException {
         return (GDISwingSensorMetrics.SwingMetrics)GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
         return (GDISwingSensorMetrics.SwingMetrics)GeneratedMessage.parseWithIOException(PARSER, input, registry);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseDelimitedFrom(InputStream input) throws IOException {
         return (GDISwingSensorMetrics.SwingMetrics)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
         return (GDISwingSensorMetrics.SwingMetrics)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, registry);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseFrom(CodedInputStream input) throws IOException {
         return (GDISwingSensorMetrics.SwingMetrics)GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static GDISwingSensorMetrics.SwingMetrics parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
         return (GDISwingSensorMetrics.SwingMetrics)GeneratedMessage.parseWithIOException(PARSER, input, registry);
      }

      public GDISwingSensorMetrics.SwingMetrics.Builder newBuilderForType() {
         return newBuilder();
      }

      public static GDISwingSensorMetrics.SwingMetrics.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDISwingSensorMetrics.SwingMetrics.Builder newBuilder(GDISwingSensorMetrics.SwingMetrics prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public GDISwingSensorMetrics.SwingMetrics.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GDISwingSensorMetrics.SwingMetrics.Builder() : (new GDISwingSensorMetrics.SwingMetrics.Builder()).mergeFrom(this);
      }

      public GDISwingSensorMetrics.SwingMetrics.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new GDISwingSensorMetrics.SwingMetrics.Builder(parent);
      }

      public static GDISwingSensorMetrics.SwingMetrics getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<GDISwingSensorMetrics.SwingMetrics> parser() {
         return PARSER;
      }

      public Parser<GDISwingSensorMetrics.SwingMetrics> getParserForType() {
         return PARSER;
      }

      public GDISwingSensorMetrics.SwingMetrics getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         GDISwingSensorMetrics.SwingMetrics instance = new GDISwingSensorMetrics.SwingMetrics();
         DEFAULT_INSTANCE = instance;
         PARSER = new AbstractParser<GDISwingSensorMetrics.SwingMetrics>() {
            public GDISwingSensorMetrics.SwingMetrics parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
               GDISwingSensorMetrics.SwingMetrics.Builder builder = GDISwingSensorMetrics.SwingMetrics.newBuilder();

               try {
                  builder.mergeFrom(input, registry);
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(builder.buildPartial());
               } catch (UninitializedMessageException e) {
                  throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
               }

               return builder.buildPartial();
            }
         };
      }

      public static final class Builder extends GeneratedMessageV3.Builder<GDISwingSensorMetrics.SwingMetrics.Builder> implements GDISwingSensorMetrics.SwingMetricsOrBuilder {
         private int bitField0_;
         private float swingSpeed_;
         private float backswingTime_;
         private float downswingTime_;
         private float shaftLeanAtAddress_;
         private float shaftAngleAtAddress_;
         private float clubPathAtImpact_;
         private float faceAngleAtImpact_;
         private float clubLoftAtImpact_;
         private float shaftLeanAtImpact_;
         private float shaftAngleAtImpact_;
         private long clubId_;
         private float angleOfAttack_;
         private float faceToTargetAtImpact_;
         private float clubLoftOffsetAtImpact_;
         private boolean impactWasMade_;

         public static final Descriptors.Descriptor getDescriptor() {
            return GDISwingSensorMetrics.getSwingMetricsDescriptor();
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorMetrics.getSwingMetricsFieldAccessorTable().ensureFieldAccessorsInitialized(GDISwingSensorMetrics.SwingMetrics.class, GDISwingSensorMetrics.SwingMetrics.Builder.class);
         }

         private Builder() {
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.swingSpeed_ = 0.0F;
            this.backswingTime_ = 0.0F;
            this.downswingTime_ = 0.0F;
            this.shaftLeanAtAddress_ = 0.0F;
            this.shaftAngleAtAddress_ = 0.0F;
            this.clubPathAtImpact_ = 0.0F;
            this.faceAngleAtImpact_ = 0.0F;
            this.clubLoftAtImpact_ = 0.0F;
            this.shaftLeanAtImpact_ = 0.0F;
            this.shaftAngleAtImpact_ = 0.0F;
            this.clubId_ = 0L;
            this.angleOfAttack_ = 0.0F;
            this.faceToTargetAtImpact_ = 0.0F;
            this.clubLoftOffsetAtImpact_ = 0.0F;
            this.impactWasMade_ = false;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDISwingSensorMetrics.getSwingMetricsDescriptor();
         }

         public GDISwingSensorMetrics.SwingMetrics getDefaultInstanceForType() {
            return GDISwingSensorMetrics.SwingMetrics.getDefaultInstance();
         }

         public GDISwingSensorMetrics.SwingMetrics build() {
            GDISwingSensorMetrics.SwingMetrics result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public GDISwingSensorMetrics.SwingMetrics buildPartial() {
            GDISwingSensorMetrics.SwingMetrics result = new GDISwingSensorMetrics.SwingMetrics(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         // Copies every field that is set in this builder into the message and marks it as present.
         private void buildPartial0(GDISwingSensorMetrics.SwingMetrics result) {
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
               result.swingSpeed_ = this.swingSpeed_;
               toBitField0 |= 1;
            }

            if ((fromBitField0 & 2) != 0) {
               result.backswingTime_ = this.backswingTime_;
               toBitField0 |= 2;
            }

            if ((fromBitField0 & 4) != 0) {
               result.downswingTime_ = this.downswingTime_;
               toBitField0 |= 4;
            }

            if ((fromBitField0 & 8) != 0) {
               result.shaftLeanAtAddress_ = this.shaftLeanAtAddress_;
               toBitField0 |= 8;
            }

            if ((fromBitField0 & 16) != 0) {
               result.shaftAngleAtAddress_ = this.shaftAngleAtAddress_;
               toBitField0 |= 16;
            }

            if ((fromBitField0 & 32) != 0) {
               result.clubPathAtImpact_ = this.clubPathAtImpact_;
               toBitField0 |= 32;
            }

            if ((fromBitField0 & 64) != 0) {
               result.faceAngleAtImpact_ = this.faceAngleAtImpact_;
               toBitField0 |= 64;
            }

            if ((fromBitField0 & 128) != 0) {
               result.clubLoftAtImpact_ = this.clubLoftAtImpact_;
               toBitField0 |= 128;
            }

            if ((fromBitField0 & 256) != 0) {
               result.shaftLeanAtImpact_ = this.shaftLeanAtImpact_;
               toBitField0 |= 256;
            }

            if ((fromBitField0 & 512) != 0) {
               result.shaftAngleAtImpact_ = this.shaftAngleAtImpact_;
               toBitField0 |= 512;
            }

            if ((fromBitField0 & 1024) != 0) {
               result.clubId_ = this.clubId_;
               toBitField0 |= 1024;
            }

            if ((fromBitField0 & 2048) != 0) {
               result.angleOfAttack_ = this.angleOfAttack_;
               toBitField0 |= 2048;
            }

            if ((fromBitField0 & 4096) != 0) {
               result.faceToTargetAtImpact_ = this.faceToTargetAtImpact_;
               toBitField0 |= 4096;
            }

            if ((fromBitField0 & 8192) != 0) {
               result.clubLoftOffsetAtImpact_ = this.clubLoftOffsetAtImpact_;
               toBitField0 |= 8192;
            }

            if ((fromBitField0 & 16384) != 0) {
               result.impactWasMade_ = this.impactWasMade_;
               toBitField0 |= 16384;
            }

            result.bitField0_ = result.bitField0_ | toBitField0;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clone() {
            return (GDISwingSensorMetrics.SwingMetrics.Builder)super.clone();
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (GDISwingSensorMetrics.SwingMetrics.Builder)super.setField(field, value);
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearField(Descriptors.FieldDescriptor field) {
            return (GDISwingSensorMetrics.SwingMetrics.Builder)super.clearField(field);
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (GDISwingSensorMetrics.SwingMetrics.Builder)super.clearOneof(oneof);
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (GDISwingSensorMetrics.SwingMetrics.Builder)super.setRepeatedField(field, index, value);
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (GDISwingSensorMetrics.SwingMetrics.Builder)super.addRepeatedField(field, value);
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder mergeFrom(Message other) {
            return other instanceof GDISwingSensorMetrics.SwingMetrics ? this.mergeFrom((GDISwingSensorMetrics.SwingMetrics)other) : (GDISwingSensorMetrics.SwingMetrics.Builder)super.mergeFrom(other);
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder mergeFrom(GDISwingSensorMetrics.SwingMetrics other) {
            if (other == GDISwingSensorMetrics.SwingMetrics.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasSwingSpeed()) {
                  this.setSwingSpeed(other.getSwingSpeed());
               }

               if (other.hasBackswingTime()) {
                  this.setBackswingTime(other.getBackswingTime());
               }

               if (other.hasDownswingTime()) {
                  this.setDownswingTime(other.getDownswingTime());
               }

               if (other.hasShaftLeanAtAddress()) {
                  this.setShaftLeanAtAddress(other.getShaftLeanAtAddress());
               }

               if (other.hasShaftAngleAtAddress()) {
                  this.setShaftAngleAtAddress(other.getShaftAngleAtAddress());
               }

               if (other.hasClubPathAtImpact()) {
                  this.setClubPathAtImpact(other.getClubPathAtImpact());
               }

               if (other.hasFaceAngleAtImpact()) {
                  this.setFaceAngleAtImpact(other.getFaceAngleAtImpact());
               }

               if (other.hasClubLoftAtImpact()) {
                  this.setClubLoftAtImpact(other.getClubLoftAtImpact());
               }

               if (other.hasShaftLeanAtImpact()) {
                  this.setShaftLeanAtImpact(other.getShaftLeanAtImpact());
               }

               if (other.hasShaftAngleAtImpact()) {
                  this.setShaftAngleAtImpact(other.getShaftAngleAtImpact());
               }

               if (other.hasClubId()) {
                  this.setClubId(other.getClubId());
               }

               if (other.hasAngleOfAttack()) {
                  this.setAngleOfAttack(other.getAngleOfAttack());
               }

               if (other.hasFaceToTargetAtImpact()) {
                  this.setFaceToTargetAtImpact(other.getFaceToTargetAtImpact());
               }

               if (other.hasClubLoftOffsetAtImpact()) {
                  this.setClubLoftOffsetAtImpact(other.getClubLoftOffsetAtImpact());
               }

               if (other.hasImpactWasMade()) {
                  this.setImpactWasMade(other.getImpactWasMade());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            if (registry != null) {
               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 13:
                        this.swingSpeed_ = input.readFloat();
                        this.bitField0_ |= 1;
                        break;
                     case 21:
                        this.backswingTime_ = input.readFloat();
                        this.bitField0_ |= 2;
                        break;
                     case 29:
                        this.downswingTime_ = input.readFloat();
                        this.bitField0_ |= 4;
                        break;
                     case 37:
                        this.shaftLeanAtAddress_ = input.readFloat();
                        this.bitField0_ |= 8;
                        break;
                     case 45:
                        this.shaftAngleAtAddress_ = input.readFloat();
                        this.bitField0_ |= 16;
                        break;
                     case 53:
                        this.clubPathAtImpact_ = input.readFloat();
                        this.bitField0_ |= 32;
                        break;
                     case 61:
                        this.faceAngleAtImpact_ = input.readFloat();
                        this.bitField0_ |= 64;
                        break;
                     case 69:
                        this.clubLoftAtImpact_ = input.readFloat();
                        this.bitField0_ |= 128;
                        break;
                     case 77:
                        this.shaftLeanAtImpact_ = input.readFloat();
                        this.bitField0_ |= 256;
                        break;
                     case 85:
                        this.shaftAngleAtImpact_ = input.readFloat();
                        this.bitField0_ |= 512;
                        break;
                     case 88:
                        this.clubId_ = input.readUInt64();
                        this.bitField0_ |= 1024;
                        break;
                     case 101:
                        this.angleOfAttack_ = input.readFloat();
                        this.bitField0_ |= 2048;
                        break;
                     case 109:
                        this.faceToTargetAtImpact_ = input.readFloat();
                        this.bitField0_ |= 4096;
                        break;
                     case 117:
                        this.clubLoftOffsetAtImpact_ = input.readFloat();
                        this.bitField0_ |= 8192;
                        break;
                     case 120:
                        this.impactWasMade_ = input.readBool();
                        this.bitField0_ |= 16384;
                        break;
                     default:
                        if (!super.parseUnknownField(input, registry, tag)) {
                           done = true;
                        }
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.unwrapIOException();
               } finally {
                  this.onChanged();
               }

               return this;
            } else {
               throw null;
            }
         }

         public boolean hasSwingSpeed() {
            return (this.bitField0_ & 1) != 0;
         }

         public float getSwingSpeed() {
            return this.swingSpeed_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setSwingSpeed(float value) {
            this.swingSpeed_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearSwingSpeed() {
            this.bitField0_ &= -2;
            this.swingSpeed_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasBackswingTime() {
            return (this.bitField0_ & 2) != 0;
         }

         public float getBackswingTime() {
            return this.backswingTime_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setBackswingTime(float value) {
            this.backswingTime_ = value;
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearBackswingTime() {
            this.bitField0_ &= -3;
            this.backswingTime_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasDownswingTime() {
            return (this.bitField0_ & 4) != 0;
         }

         public float getDownswingTime() {
            return this.downswingTime_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setDownswingTime(float value) {
            this.downswingTime_ = value;
            this.bitField0_ |= 4;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearDownswingTime() {
            this.bitField0_ &= -5;
            this.downswingTime_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasShaftLeanAtAddress() {
            return (this.bitField0_ & 8) != 0;
         }

         public float getShaftLeanAtAddress() {
            return this.shaftLeanAtAddress_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setShaftLeanAtAddress(float value) {
            this.shaftLeanAtAddress_ = value;
            this.bitField0_ |= 8;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearShaftLeanAtAddress() {
            this.bitField0_ &= -9;
            this.shaftLeanAtAddress_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasShaftAngleAtAddress() {
            return (this.bitField0_ & 16) != 0;
         }

         public float getShaftAngleAtAddress() {
            return this.shaftAngleAtAddress_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setShaftAngleAtAddress(float value) {
            this.shaftAngleAtAddress_ = value;
            this.bitField0_ |= 16;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearShaftAngleAtAddress() {
            this.bitField0_ &= -17;
            this.shaftAngleAtAddress_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasClubPathAtImpact() {
            return (this.bitField0_ & 32) != 0;
         }

         public float getClubPathAtImpact() {
            return this.clubPathAtImpact_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setClubPathAtImpact(float value) {
            this.clubPathAtImpact_ = value;
            this.bitField0_ |= 32;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearClubPathAtImpact() {
            this.bitField0_ &= -33;
            this.clubPathAtImpact_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasFaceAngleAtImpact() {
            return (this.bitField0_ & 64) != 0;
         }

         public float getFaceAngleAtImpact() {
            return this.faceAngleAtImpact_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setFaceAngleAtImpact(float value) {
            this.faceAngleAtImpact_ = value;
            this.bitField0_ |= 64;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearFaceAngleAtImpact() {
            this.bitField0_ &= -65;
            this.faceAngleAtImpact_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasClubLoftAtImpact() {
            return (this.bitField0_ & 128) != 0;
         }

         public float getClubLoftAtImpact() {
            return this.clubLoftAtImpact_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setClubLoftAtImpact(float value) {
            this.clubLoftAtImpact_ = value;
            this.bitField0_ |= 128;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearClubLoftAtImpact() {
            this.bitField0_ &= -129;
            this.clubLoftAtImpact_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasShaftLeanAtImpact() {
            return (this.bitField0_ & 256) != 0;
         }

         public float getShaftLeanAtImpact() {
            return this.shaftLeanAtImpact_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setShaftLeanAtImpact(float value) {
            this.shaftLeanAtImpact_ = value;
            this.bitField0_ |= 256;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearShaftLeanAtImpact() {
            this.bitField0_ &= -257;
            this.shaftLeanAtImpact_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasShaftAngleAtImpact() {
            return (this.bitField0_ & 512) != 0;
         }

         public float getShaftAngleAtImpact() {
            return this.shaftAngleAtImpact_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setShaftAngleAtImpact(float value) {
            this.shaftAngleAtImpact_ = value;
            this.bitField0_ |= 512;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearShaftAngleAtImpact() {
            this.bitField0_ &= -513;
            this.shaftAngleAtImpact_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasClubId() {
            return (this.bitField0_ & 1024) != 0;
         }

         public long getClubId() {
            return this.clubId_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setClubId(long value) {
            this.clubId_ = value;
            this.bitField0_ |= 1024;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearClubId() {
            this.bitField0_ &= -1025;
            this.clubId_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasAngleOfAttack() {
            return (this.bitField0_ & 2048) != 0;
         }

         public float getAngleOfAttack() {
            return this.angleOfAttack_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setAngleOfAttack(float value) {
            this.angleOfAttack_ = value;
            this.bitField0_ |= 2048;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearAngleOfAttack() {
            this.bitField0_ &= -2049;
            this.angleOfAttack_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasFaceToTargetAtImpact() {
            return (this.bitField0_ & 4096) != 0;
         }

         public float getFaceToTargetAtImpact() {
            return this.faceToTargetAtImpact_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setFaceToTargetAtImpact(float value) {
            this.faceToTargetAtImpact_ = value;
            this.bitField0_ |= 4096;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearFaceToTargetAtImpact() {
            this.bitField0_ &= -4097;
            this.faceToTargetAtImpact_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasClubLoftOffsetAtImpact() {
            return (this.bitField0_ & 8192) != 0;
         }

         public float getClubLoftOffsetAtImpact() {
            return this.clubLoftOffsetAtImpact_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setClubLoftOffsetAtImpact(float value) {
            this.clubLoftOffsetAtImpact_ = value;
            this.bitField0_ |= 8192;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearClubLoftOffsetAtImpact() {
            this.bitField0_ &= -8193;
            this.clubLoftOffsetAtImpact_ = 0.0F;
            this.onChanged();
            return this;
         }

         public boolean hasImpactWasMade() {
            return (this.bitField0_ & 16384) != 0;
         }

         public boolean getImpactWasMade() {
            return this.impactWasMade_;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder setImpactWasMade(boolean value) {
            this.impactWasMade_ = value;
            this.bitField0_ |= 16384;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder clearImpactWasMade() {
            this.bitField0_ &= -16385;
            this.impactWasMade_ = false;
            this.onChanged();
            return this;
         }

         public final GDISwingSensorMetrics.SwingMetrics.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (GDISwingSensorMetrics.SwingMetrics.Builder)super.setUnknownFields(unknownFields);
         }

         public final GDISwingSensorMetrics.SwingMetrics.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (GDISwingSensorMetrics.SwingMetrics.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public static final class SwingMetricsNotification extends GeneratedMessageV3 implements GDISwingSensorMetrics.SwingMetricsNotificationOrBuilder {
      private int bitField0_;
      public static final int SWING_METRICS_FIELD_NUMBER = 1;
      private GDISwingSensorMetrics.SwingMetrics swingMetrics_;
      private byte memoizedIsInitialized;
      private static final long serialVersionUID = 0L;
      private static final GDISwingSensorMetrics.SwingMetricsNotification DEFAULT_INSTANCE;
      @Deprecated
      public static final Parser<GDISwingSensorMetrics.SwingMetricsNotification> PARSER;

      private SwingMetricsNotification(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private SwingMetricsNotification() {
         this.memoizedIsInitialized = -1;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDISwingSensorMetrics.SwingMetricsNotification();
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDISwingSensorMetrics.getSwingMetricsNotificationDescriptor();
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDISwingSensorMetrics.getSwingMetricsNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(GDISwingSensorMetrics.SwingMetricsNotification.class, GDISwingSensorMetrics.SwingMetricsNotification.Builder.class);
      }

      public boolean hasSwingMetrics() {
         return (this.bitField0_ & 1) != 0;
      }

      public GDISwingSensorMetrics.SwingMetrics getSwingMetrics() {
         return this.swingMetrics_ == null ? GDISwingSensorMetrics.SwingMetrics.getDefaultInstance() : this.swingMetrics_;
      }

      public GDISwingSensorMetrics.SwingMetricsOrBuilder getSwingMetricsOrBuilder() {
         return this.swingMetrics_ == null ? GDISwingSensorMetrics.SwingMetrics.getDefaultInstance() : this.swingMetrics_;
      }

      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else if (!this.hasSwingMetrics()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getSwingMetrics());
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int memoized = this.memoizedSize;
         if (memoized != -1) {
            return memoized;
         } else {
            int size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size = 0 + CodedOutputStream.computeMessageSize(1, this.getSwingMetrics());
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDISwingSensorMetrics.SwingMetricsNotification)) {
            return super.equals(obj);
         } else {
            GDISwingSensorMetrics.SwingMetricsNotification other = (GDISwingSensorMetrics.SwingMetricsNotification)obj;
            if (this.hasSwingMetrics() != other.hasSwingMetrics()) {
               return false;
            } else if (this.hasSwingMetrics() && !this.getSwingMetrics().equals(other.getSwingMetrics())) {
               return false;
            } else {
               return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasSwingMetrics()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getSwingMetrics().hashCode();
            }

            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)PARSER.parseFrom(data);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)PARSER.parseFrom(data, registry);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)PARSER.parseFrom(data);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)PARSER.parseFrom(data, registry);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)PARSER.parseFrom(data);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)PARSER.parseFrom(data, registry);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseFrom(InputStream input) throws IOException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)GeneratedMessage.parseWithIOException(PARSER, input, registry);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseDelimitedFrom(InputStream input) throws IOException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, registry);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseFrom(CodedInputStream input) throws IOException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)GeneratedMessage.parseWithIOException(PARSER, input);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
         return (GDISwingSensorMetrics.SwingMetricsNotification)GeneratedMessage.parseWithIOException(PARSER, input, registry);
      }

      public GDISwingSensorMetrics.SwingMetricsNotification.Builder newBuilderForType() {
         return newBuilder();
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification.Builder newBuilder(GDISwingSensorMetrics.SwingMetricsNotification prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public GDISwingSensorMetrics.SwingMetricsNotification.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GDISwingSensorMetrics.SwingMetricsNotification.Builder() : (new GDISwingSensorMetrics.SwingMetricsNotification.Builder()).mergeFrom(this);
      }

      public GDISwingSensorMetrics.SwingMetricsNotification.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new GDISwingSensorMetrics.SwingMetricsNotification.Builder(parent);
      }

      public static GDISwingSensorMetrics.SwingMetricsNotification getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<GDISwingSensorMetrics.SwingMetricsNotification> parser() {
         return PARSER;
      }

      public Parser<GDISwingSensorMetrics.SwingMetricsNotification> getParserForType() {
         return PARSER;
      }

      public GDISwingSensorMetrics.SwingMetricsNotification getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         GDISwingSensorMetrics.SwingMetricsNotification instance = new GDISwingSensorMetrics.SwingMetricsNotification();
         DEFAULT_INSTANCE = instance;
         PARSER = new AbstractParser<GDISwingSensorMetrics.SwingMetricsNotification>() {
            public GDISwingSensorMetrics.SwingMetricsNotification parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
               GDISwingSensorMetrics.SwingMetricsNotification.Builder builder = GDISwingSensorMetrics.SwingMetricsNotification.newBuilder();

               try {
                  builder.mergeFrom(input, registry);
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(builder.buildPartial());
               } catch (UninitializedMessageException e) {
                  throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
               }

               return builder.buildPartial();
            }
         };
      }

      public static final class Builder extends GeneratedMessageV3.Builder<GDISwingSensorMetrics.SwingMetricsNotification.Builder> implements GDISwingSensorMetrics.SwingMetricsNotificationOrBuilder {
         private int bitField0_;
         private GDISwingSensorMetrics.SwingMetrics swingMetrics_;
         private SingleFieldBuilderV3<GDISwingSensorMetrics.SwingMetrics, GDISwingSensorMetrics.SwingMetrics.Builder, GDISwingSensorMetrics.SwingMetricsOrBuilder> swingMetricsBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return GDISwingSensorMetrics.getSwingMetricsNotificationDescriptor();
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISwingSensorMetrics.getSwingMetricsNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(GDISwingSensorMetrics.SwingMetricsNotification.class, GDISwingSensorMetrics.SwingMetricsNotification.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessage.alwaysUseFieldBuilders) {
               this.getSwingMetricsFieldBuilder();
            }

         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.swingMetrics_ = null;
            SingleFieldBuilderV3 fieldBuilder = this.swingMetricsBuilder_;
            if (fieldBuilder != null) {
               fieldBuilder.dispose();
               this.swingMetricsBuilder_ = null;
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDISwingSensorMetrics.getSwingMetricsNotificationDescriptor();
         }

         public GDISwingSensorMetrics.SwingMetricsNotification getDefaultInstanceForType() {
            return GDISwingSensorMetrics.SwingMetricsNotification.getDefaultInstance();
         }

         public GDISwingSensorMetrics.SwingMetricsNotification build() {
            GDISwingSensorMetrics.SwingMetricsNotification result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public GDISwingSensorMetrics.SwingMetricsNotification buildPartial() {
            GDISwingSensorMetrics.SwingMetricsNotification result = new GDISwingSensorMetrics.SwingMetricsNotification(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         private void buildPartial0(GDISwingSensorMetrics.SwingMetricsNotification result) {
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
               SingleFieldBuilderV3 fieldBuilder = this.swingMetricsBuilder_;
               result.swingMetrics_ = fieldBuilder == null ? this.swingMetrics_ : (GDISwingSensorMetrics.SwingMetrics)fieldBuilder.build();
               toBitField0 = 0 | 1;
            }

            result.bitField0_ = result.bitField0_ | toBitField0;
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder clone() {
            return (GDISwingSensorMetrics.SwingMetricsNotification.Builder)super.clone();
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (GDISwingSensorMetrics.SwingMetricsNotification.Builder)super.setField(field, value);
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder clearField(Descriptors.FieldDescriptor field) {
            return (GDISwingSensorMetrics.SwingMetricsNotification.Builder)super.clearField(field);
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (GDISwingSensorMetrics.SwingMetricsNotification.Builder)super.clearOneof(oneof);
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (GDISwingSensorMetrics.SwingMetricsNotification.Builder)super.setRepeatedField(field, index, value);
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (GDISwingSensorMetrics.SwingMetricsNotification.Builder)super.addRepeatedField(field, value);
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder mergeFrom(Message other) {
            return other instanceof GDISwingSensorMetrics.SwingMetricsNotification ? this.mergeFrom((GDISwingSensorMetrics.SwingMetricsNotification)other) : (GDISwingSensorMetrics.SwingMetricsNotification.Builder)super.mergeFrom(other);
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder mergeFrom(GDISwingSensorMetrics.SwingMetricsNotification other) {
            if (other == GDISwingSensorMetrics.SwingMetricsNotification.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasSwingMetrics()) {
                  this.mergeSwingMetrics(other.getSwingMetrics());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return !this.hasSwingMetrics() ? false : true;
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            if (registry != null) {
               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     if (tag != 0) {
                        if (tag == 10) {
                           input.readMessage(this.getSwingMetricsFieldBuilder().getBuilder(), registry);
                           this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(input, registry, tag)) {
                           done = true;
                        }
                     } else {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.unwrapIOException();
               } finally {
                  this.onChanged();
               }

               return this;
            } else {
               throw null;
            }
         }

         public boolean hasSwingMetrics() {
            return (this.bitField0_ & 1) != 0;
         }

         public GDISwingSensorMetrics.SwingMetrics getSwingMetrics() {
            SingleFieldBuilderV3 fieldBuilder = this.swingMetricsBuilder_;
            GDISwingSensorMetrics.SwingMetrics metrics;
            if (fieldBuilder == null) {
               metrics = this.swingMetrics_;
               if (metrics == null) {
                  metrics = GDISwingSensorMetrics.SwingMetrics.getDefaultInstance();
               }

               return metrics;
            } else {
               metrics = (GDISwingSensorMetrics.SwingMetrics)fieldBuilder.getMessage();
               return metrics;
            }
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder setSwingMetrics(GDISwingSensorMetrics.SwingMetrics value) {
            SingleFieldBuilderV3 fieldBuilder = this.swingMetricsBuilder_;
            if (fieldBuilder == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.swingMetrics_ = value;
            } else {
               fieldBuilder.setMessage(value);
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder setSwingMetrics(GDISwingSensorMetrics.SwingMetrics.Builder builderForValue) {
            SingleFieldBuilderV3 fieldBuilder = this.swingMetricsBuilder_;
            if (fieldBuilder == null) {
               this.swingMetrics_ = builderForValue.build();
            } else {
               fieldBuilder.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder mergeSwingMetrics(GDISwingSensorMetrics.SwingMetrics value) {
            SingleFieldBuilderV3 fieldBuilder = this.swingMetricsBuilder_;
            if (fieldBuilder == null) {
               if ((this.bitField0_ & 1) != 0) {
                  GDISwingSensorMetrics.SwingMetrics current = this.swingMetrics_;
                  if (current != null && current != GDISwingSensorMetrics.SwingMetrics.getDefaultInstance()) {
                     this.getSwingMetricsBuilder().mergeFrom(value);
                  } else {
                     this.swingMetrics_ = value;
                  }
               } else {
                  this.swingMetrics_ = value;
               }
            } else {
               fieldBuilder.mergeFrom(value);
            }

            if (this.swingMetrics_ != null) {
               this.bitField0_ |= 1;
               this.onChanged();
            }

            return this;
         }

         public GDISwingSensorMetrics.SwingMetricsNotification.Builder clearSwingMetrics() {
            this.bitField0_ &= -2;
            this.swingMetrics_ = null;
            SingleFieldBuilderV3 fieldBuilder = this.swingMetricsBuilder_;
            if (fieldBuilder != null) {
               fieldBuilder.dispose();
               this.swingMetricsBuilder_ = null;
            }

            this.onChanged();
            return this;
         }

         public GDISwingSensorMetrics.SwingMetrics.Builder getSwingMetricsBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return (GDISwingSensorMetrics.SwingMetrics.Builder)this.getSwingMetricsFieldBuilder().getBuilder();
         }

         public GDISwingSensorMetrics.SwingMetricsOrBuilder getSwingMetricsOrBuilder() {
            SingleFieldBuilderV3 fieldBuilder = this.swingMetricsBuilder_;
            GDISwingSensorMetrics.SwingMetricsOrBuilder result;
            if (fieldBuilder != null) {
               result = (GDISwingSensorMetrics.SwingMetricsOrBuilder)fieldBuilder.getMessageOrBuilder();
            } else {
               GDISwingSensorMetrics.SwingMetrics metrics = this.swingMetrics_;
               result = metrics;
               if (metrics == null) {
                  result = GDISwingSensorMetrics.SwingMetrics.getDefaultInstance();
               }
            }

            return result;
         }

         private SingleFieldBuilderV3<GDISwingSensorMetrics.SwingMetrics, GDISwingSensorMetrics.SwingMetrics.Builder, GDISwingSensorMetrics.SwingMetricsOrBuilder> getSwingMetricsFieldBuilder() {
            if (this.swingMetricsBuilder_ == null) {
               this.swingMetricsBuilder_ = new SingleFieldBuilderV3<>(this.getSwingMetrics(), this.getParentForChildren(), this.isClean());
               this.swingMetrics_ = null;
            }

            return this.swingMetricsBuilder_;
         }

         public final GDISwingSensorMetrics.SwingMetricsNotification.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (GDISwingSensorMetrics.SwingMetricsNotification.Builder)super.setUnknownFields(unknownFields);
         }

         public final GDISwingSensorMetrics.SwingMetricsNotification.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (GDISwingSensorMetrics.SwingMetricsNotification.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
