/*
 * Handles clicks on parts of a diver card, with action choosing one of five behaviours: running
 * the card's listener, refreshing its disconnected alert, opening a connection help sheet,
 * checking the messaging feature in the background, or clearing the edited name. The card is
 * captured at construction and read only when a click arrives.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import tsb.TsbSessionMonitor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;
import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment;

import org.joda.time.DateTime;

public final class TsbDiverCardClickListener implements View.OnClickListener {
    /**
     * 0 to 3 pick the matching case; any other value clears the edited name.
     */
    public final int action;
    public final TsbDiverCard card;

    public TsbDiverCardClickListener(TsbDiverCard tsbDiverCard, int i10) {
        this.action = i10;
        this.card = tsbDiverCard;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager supportFragmentManager;
        FragmentActivity fragmentActivity = null;
        TsbDiverCard tsbDiverCard2 = this.card;
        switch (this.action) {
            case 0:
                kotlin.jvm.functions.Function0 function0 = tsbDiverCard2.getListener();
                // With no listener set, the click does nothing.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                tsbDiverCard2.refreshDisconnectedAlert();
                return;
            case 2:
                Context context = tsbDiverCard2.getContext();
                // The help sheet opens only when the card's context is an AppCompatActivity with a
                // fragment manager; otherwise the click is ignored.
                if (context instanceof AppCompatActivity) {
                    fragmentActivity = (AppCompatActivity) context;
                }
                if (fragmentActivity != null && (supportFragmentManager = fragmentActivity.getSupportFragmentManager()) != null) {
                    DateTime dateTime2 = tsbDiverCard2.getLastSuccessTime();
                    Tsb tsb = tsbDiverCard2.getTsb();
                    // The Wi-Fi name falls back to "--" both when no Tsb is set and when its name
                    // is null.
                    String str = "--";
                    if (tsb != null) {
                        String wifiName = tsb.getWifiName();
                        if (wifiName == null) {
                            wifiName = "--";
                        }
                        str = wifiName;
                    }
                    S1ConnectionHelpFragment s1ConnectionHelpFragment = new S1ConnectionHelpFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("WifiNameKey", str);
                    // The last success time is stored as it is, so it may be null.
                    bundle.putSerializable("LastConnectedKey", dateTime2);
                    s1ConnectionHelpFragment.setArguments(bundle);
                    s1ConnectionHelpFragment.show(supportFragmentManager, "S1ConnectionHelpFragment");
                    return;
                }
                return;
            case 3:
                Tsb tsb2 = TsbSessionMonitor.currentTsb;
                // With no current session Tsb, nothing is launched. Otherwise the check runs on
                // the default dispatcher inside the card's own scope, so cancelling that scope
                // cancels the check.
                if (tsb2 != null) {
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    TsbDiverCard$checkMessagingFeature$1 task = new TsbDiverCard$checkMessagingFeature$1(tsbDiverCard2, tsb2, null);
                    kotlinx.coroutines.BuildersKt.launch(tsbDiverCard2.getScope(), dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                }
                return;
            default:
                tsbDiverCard2.clearEditNameText();
                return;
        }
    }
}
