package app.ui.lambda2;

import android.widget.CompoundButton;

import java.util.List;

public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ConsentAdapter adapter;

    public ConsentCheckListener(ConsentAdapter owner, int i) {
        this.adapter = owner;
        this.index = i;
    }

    public final int index;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        List<Boolean> list = this.adapter.getActivity().getConsentResults();
        Boolean valueOf = Boolean.valueOf(z);
        int i = this.index;
        // index must lie inside consentResults or set throws. The state is stored before
        // updateContinueButton so the button sees the new value.
        list.set(i, valueOf);
        this.adapter.getActivity().updateContinueButton();
    }
}
