/*
 * Builds one TsbMessagePacket from the chosen message and the active Tsb. It then sends the packet
 * through TsbMessagePacketSender and returns whatever withContext yields to the suspended caller.
 * The optional symbion id decides whether the packet has one destination or none.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging;

import kotlinx.coroutines.Dispatchers;


import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;
import com.garmin.android.apps.dive.network.tsb.dto.TSBMessageDestination;
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket;
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber;

import java.util.List;

import org.joda.time.DateTime;

public abstract class TsbMessageSender {
    public static Object sendTsbMessage(Tsb activeTsb, TsbMessagingWizardFlowFragment.SentTsbMessage details, Long sendToSymbionId, kotlin.coroutines.Continuation continuation) {
        List destinations;
        // Seconds since the Garmin epoch (1989-12-31T00:00:00Z).
        long timestamp = DateTime.now().getMillis() / 1000 - 631065600L;
        RenrilioMessageNumber number = details.getMessageId();
        Long messageData = details.messageData(activeTsb);
        // When the message yields no data for this Tsb, 0 is sent in its place.
        long data = messageData != null ? messageData.longValue() : 0L;
        // With an id, the packet lists that single destination and the boolean after the
        // destinations is false. Without one, the list is empty and that boolean is true.
        if (sendToSymbionId != null) {
            long symbionId = sendToSymbionId.longValue();
            destinations = kotlin.collections.CollectionsKt.listOf(new TSBMessageDestination(symbionId));
        } else {
            destinations = kotlin.collections.CollectionsKt.emptyList();
        }
        // This flag is true only for message numbers that are acknowledgements.
        Boolean useSmartReceive = Boolean.valueOf(details.getMessageId().isAcknowledgement());
        TsbMessagePacket packet = new TsbMessagePacket(timestamp, number, data, destinations, Boolean.valueOf(sendToSymbionId == null), null, null, null, useSmartReceive, null);
        // The packet is sent on the default dispatcher.
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> send =
                (scope, cont) -> new TsbMessagePacketSender(activeTsb, packet).run(cont);
        // The caller stays suspended until the packet sender's run completes.
        return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getDefault(), send, continuation);
    }
}
