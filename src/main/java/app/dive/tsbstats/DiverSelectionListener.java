/*
 * Callback that receives one selected DiverModel through onDiverSelected.
 */
package app.dive.tsbstats;

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;

public interface DiverSelectionListener {
    void onDiverSelected(DiverModel selectedDiver);
}
