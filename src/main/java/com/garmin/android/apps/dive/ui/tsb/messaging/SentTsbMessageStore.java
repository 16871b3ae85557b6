/*
 * Keeps a short history of sent messages as one JSON array in the string preference
 * "SentTsbMessagesKey". Both methods decode the text with SentTsbMessage's json and a list
 * serializer, and treat a missing preference as "[]". saveSentMessage then writes the whole array
 * back in one step.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.preferences.PreferencesUtil;

public final class SentTsbMessageStore {
    // The stored history, most recent first; empty when nothing was sent yet.
    public static final List<TsbMessagingWizardFlowFragment.SentTsbMessage> loadSentMessages() {
        kotlinx.serialization.json.Json json = TsbMessagingWizardFlowFragment.SentTsbMessage.json;
        String it = PreferencesUtil.getStringPreference("SentTsbMessagesKey", true);
        if (it == null) {
            it = "[]";
        }
        return (List) json.decodeFromString(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(TsbMessagingWizardFlowFragment.SentTsbMessage.Companion.serializer()), it);
    }

    // Moves the message to the front of the stored history and keeps the five most recent.
    public static final void saveSentMessage(TsbMessagingWizardFlowFragment.SentTsbMessage message) {
        kotlinx.serialization.json.Json json = TsbMessagingWizardFlowFragment.SentTsbMessage.json;
        String it = PreferencesUtil.getStringPreference("SentTsbMessagesKey", true);
        if (it == null) {
            it = "[]";
        }
        ArrayList storedMessages = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) (List) json.decodeFromString(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(TsbMessagingWizardFlowFragment.SentTsbMessage.Companion.serializer()), it));
        // Removes every stored entry equal to the new message, so sending it again moves it to the
        // front rather than adding a duplicate.
        storedMessages.removeAll((Collection) kotlin.collections.CollectionsKt.listOf(message));
        storedMessages.add(0, message);
        kotlinx.serialization.json.Json json2 = TsbMessagingWizardFlowFragment.SentTsbMessage.json;
        kotlinx.serialization.KSerializer arrayListSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(TsbMessagingWizardFlowFragment.SentTsbMessage.Companion.serializer());
        // For example, five stored messages plus a new, distinct one give six, and the oldest is
        // dropped. If the message was already stored, the list goes 5 to 4 to 5 and nothing is
        // dropped.
        List keptMessages = kotlin.collections.CollectionsKt.take(storedMessages, 5);
        PreferencesUtil.putStringPreference("SentTsbMessagesKey", json2.encodeToString(arrayListSerializer, keptMessages), true);
    }
}
