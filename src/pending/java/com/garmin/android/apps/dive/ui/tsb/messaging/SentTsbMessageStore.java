package com.garmin.android.apps.dive.ui.tsb.messaging;

import Sc.y_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.preferences.PreferencesUtil;

public final class SentTsbMessageStore {
    // Moves the message to the front of the stored history and keeps the five most recent.
    public static final void saveSentMessage(TsbMessagingWizardFlowFragment.SentTsbMessage message) {
        fh.c_2 json = y_2.b(new androidx.navigation.internal.a_2(17));
        String it = PreferencesUtil.getStringPreference("SentTsbMessagesKey", true);
        // With no stored history yet, decoding starts from an empty array.
        if (it == null) {
            it = "[]";
        }
        ArrayList storedMessages = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) (List) json.b(new eh.d(TsbMessagingWizardFlowFragment.SentTsbMessage.Companion.serializer(), 0), it));
        // Drops every stored entry equal to this message, so re-sending moves it instead of
        // duplicating it.
        storedMessages.removeAll((Collection) uh.i.M(message));
        storedMessages.add(0, message);
        kotlin.Lazy store = PreferencesUtil.store;
        fh.c_2 json2 = y_2.b(new androidx.navigation.internal.a_2(17));
        eh.d arrayListSerializer = new eh.d(TsbMessagingWizardFlowFragment.SentTsbMessage.Companion.serializer(), 0);
        List keptMessages = kotlin.collections.CollectionsKt.take(storedMessages, 5);
        PreferencesUtil.putStringPreference("SentTsbMessagesKey", json2.d(arrayListSerializer, keptMessages), true);
    }
}
