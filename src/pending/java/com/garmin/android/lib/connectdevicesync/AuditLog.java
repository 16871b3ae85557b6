package com.garmin.android.lib.connectdevicesync;

import android.text.TextUtils;

import app.common.android.sync.data.audit.AuditPayload;
import app.common.android.sync.data.settings.ConnectSettings;

import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType;

import java.util.List;
import java.util.Locale;

/**
 * Log audit statement for a message.
 *
 * This class is used to report a single set of statements for a message.
 * It is used to condense the logging that is usually done with multiple
 * statements into a single string.
 */
@SuppressWarnings("WeakerAccess")
public class AuditLog {
  /**
   * Collects entries until reset; toString returns this text.
   */
  public final StringBuilder buffer = new StringBuilder();

  /* Set every time setStep is called. */
  public AuditStep currentStep = null;
  public String messageName = null;
  /**
   * -1 marks an unset id. %02X prints the byte unsigned, so 0x1A gives "1A" and -1 gives "FF".
   */
  public byte messageId = -1;
  public String messageType = null;
  public long stepStartTime = -1;
  public final StringBuilder stepDetails = new StringBuilder();
  /**
   * -1 means unknown size, and the header then leaves out the "/nB" part.
   */
  public long messageSize = -1;  // in bytes

  /**
   * Writes e.g. "- Name (1A/TYPE (3)/512B): " for id 0x1A, type 3 and size 512.
   */
  public final void appendHeader()
  {
    buffer.append("- ").append(messageName);
    buffer.append(" (")
        .append(String.format("%02X", messageId))
        .append("/").append(messageType);
    if (messageSize != -1) {
      buffer.append("/").append(messageSize).append("B");
    }
    buffer.append("): ");
  }

  public final void appendStepName(String detail)
  {
    if (currentStep != null) {
      buffer.append(currentStep.name());
    }
    if (!TextUtils.isEmpty(detail)) {
      buffer.append(" (").append(detail).append(")");
    }
  }

  /**
   * Moves the collected timings into this entry's braces and clears them, so each entry holds only
   * its own timings.
   */
  public final void endEntry() {
    buffer.append(" {").append(stepDetails).append(" }");
    stepDetails.setLength(0);
    buffer.append("\n");
  }

  /**
   * Measures from the last xxxING step. Without one since reset, stepStartTime is still -1 and
   * diff is not an elapsed time.
   */
  public final void appendTiming(AuditStep stepCompleted)
  {
    long diff = System.currentTimeMillis() - stepStartTime;

    stepDetails.append(" ")
        .append(stepCompleted.name().toLowerCase(Locale.ENGLISH))
        .append("=")
        .append(diff).append("ms");
  }

  /** Appends a failure to the log.
   *
   * @param optionalReason an optional failure reason
   * @param unprocessedMessageNames optional list for messages that aren't processed
   */
  synchronized public void appendFailure(String optionalReason, List<String> unprocessedMessageNames) {
    // Output depends on what is known: step and message give a full header plus any unprocessed
    // names; step alone gives the step; neither gives a bare marker.
    if (currentStep != null) {
      appendTiming(currentStep);
      if (messageName != null) {
        appendHeader();
        buffer.append(currentStep.name())
            .append(" FAILED");
        if (!TextUtils.isEmpty(optionalReason)) {
          buffer.append(" [").append(optionalReason).append("]");
        }
        endEntry();
        // If there are other messages we know about, "fail" them too.
        if (unprocessedMessageNames != null && unprocessedMessageNames.size() > 0) {
          for (String msgName: unprocessedMessageNames) {
            if (msgName != null) {
              buffer.append("- ").append(msgName).append(": not processed\n");
            }
          }
        }
      } else{
        buffer.append(currentStep.name()).append(" FAILED");
        if (!TextUtils.isEmpty(optionalReason)) {
          buffer.append(" [").append(optionalReason).append("]");
        }
        endEntry();
      }
    } else {
      // No endEntry here: no newline is written and pending stepDetails are kept.
      buffer.append("FAILURE OCCURRED");
      if (!TextUtils.isEmpty(optionalReason)) {
        buffer.append(" [").append(optionalReason).append("]");
      }
    }
  }

  /**
   * Reset the auditlog.  This must be called before appending new statements.
   *
   * @param optionalTitle an optional title for the log information
   */
  synchronized public void reset(String optionalTitle) {
    buffer.setLength(0);
    if (!TextUtils.isEmpty(optionalTitle)) {
      buffer.append(optionalTitle).append(":\n");
    }

    messageName = null;
    currentStep = null;
    messageId = -1;
    messageType = null;
    stepStartTime = -1;
    stepDetails.setLength(0);
    messageSize = -1;
  }

  /**
   * Appends a payload to the log buffer if and only if audit logging is
   * enabled.
   *
   * @param payload the payload to log
   */
  public void appendPayload(AuditPayload payload) {
    // Adds nothing when audit logging is disabled in ConnectSettings.
    if (ConnectSettings.getInstance().isAuditLogEnabled()) {
      buffer.append("\n");
      buffer.append(payload.data.toString());
      buffer.append("\n");
    }
  }

  /**
   * Sets the message id and the message name.  If the ID is known, but
   * not the name, than an empty string can be provided for the name.
   *
   * @param name the name of the message
   * @param id the id of the message
   * @param type the message type
   * @param typeEnum the message type enum
   */
  synchronized public void setMessageInfo(String name, byte id, byte type, MessageType typeEnum) {
    // An empty name keeps the earlier name, so an id-only update doesn't erase it.
    if (!TextUtils.isEmpty(name)) {
      messageName = name;
    }
    messageId = id;
    if (typeEnum != null) {
      // E.g. typeEnum FOO with type 3 gives "FOO (3)".
      messageType = typeEnum.name() + " (" + type + ")";
    } else {
      messageType = "NA";
    }
  }

  /**
   * Sets the current step in the audit log.
   *
   * Steps which indicate the start of a step (xxxING) will cause the
   * start time to be kept for future use.
   *
   * Steps which indicate completion of a step (xxxED) will cause the
   * step time to be included.
   *
   * Steps which indicate completion of an operation on a message
   * (ARCHIVED or ACKED) will cause the message header and step
   * information to be output to the buffer.
   *
   * Steps which could potentially be used for multiple messages
   * (LISTED or BROWSED) will cause the step information to be output
   * to the buffer.
   *
   * @param step audit step to be used
   */
  synchronized public void setStep(AuditStep step) {
    setStepDetail(step, null);
  }

  /**
   * Sets the current step in the audit log with a detail string.
   * Identical to {@link #setStep(AuditStep)} except for the detail
   * string parameter.
   */
  synchronized public void setStepDetail(AuditStep step, String detail) {
    currentStep = step;
    // Start steps only record the time; nothing is written yet.
    if ((step == AuditStep.LISTING) ||
        (step == AuditStep.EXTRACTING) ||
        (step == AuditStep.POSTING) ||
        (step == AuditStep.ARCHIVING) ||
        (step == AuditStep.BROWSING) ||
        (step == AuditStep.DOWNLOADING) ||
        (step == AuditStep.SAVING) ||
        (step == AuditStep.ACKNOWLEDGING)) {
      stepStartTime = System.currentTimeMillis();
    }

    // POSTED_AWAITING_PROCESSING has no start step of its own, so it is timed from POSTING.
    if ((step == AuditStep.LISTED) ||
        (step == AuditStep.EXTRACTED) ||
        (step == AuditStep.POSTED) ||
        (step == AuditStep.POSTED_AWAITING_PROCESSING) ||
        (step == AuditStep.ARCHIVED) ||
        (step == AuditStep.BROWSED) ||
        (step == AuditStep.DOWNLOADED) ||
        (step == AuditStep.SAVED) ||
        (step == AuditStep.ACKED)) {
      appendTiming(step);
    }

    // LISTED and BROWSED can cover several messages, so no message header is written.
    if ((step == AuditStep.LISTED) || (step == AuditStep.BROWSED)) {
      appendStepName(detail);
      endEntry();
    }

    // ARCHIVED and ACKED end work on one message, so the header carries its id, type and size.
    if ((step == AuditStep.ARCHIVED) || (step == AuditStep.ACKED)) {
      appendHeader();
      appendStepName(detail);
      endEntry();
    }
  }

  @Override
  synchronized public String toString() {
    return buffer.toString();
  }

  /**
   * This is a list of possible audit steps that can be recorded by this
   * log.
   *
   * There are two audit steps for certain chunks of work to be
   * completed.  The first is xxxING and the second is xxxED.  The xxxED
   * should only be called once the xxxING job has been completed.
   */
  public enum AuditStep {
    LISTING,
    LISTED,
    EXTRACTING,
    EXTRACTED,
    POSTING,
    POSTED,
    POSTED_AWAITING_PROCESSING,
    ARCHIVING,
    ARCHIVED,
    BROWSING,
    BROWSED,
    DOWNLOADING,
    DOWNLOADED,
    SAVING,
    SAVED,
    ACKNOWLEDGING,
    ACKED,
  }
}
