/*
 * Bridges picker callbacks to a dispatch function and keeps no state of its own. Each selected or
 * changed Double, and each selected DateTime, is turned into text by the fragment's formatValue
 * with true as the second argument. That string is then passed to callback.invoke. Selected and
 * changed Double events behave the same way.
 */
package app.onboarding4;

import com.garmin.account.onboarding.ui.ValueSettingStepFragment;

import org.joda.time.DateTime;

import picker.DateChangeListener;
import picker.DoubleCallback;
import picker.DoubleListener;

public final class ValueSettingListener implements DoubleListener, DoubleCallback, DateChangeListener {
    public final DispatchFunction callback;
    public final ValueSettingStepFragment fragment;

    public ValueSettingListener(DispatchFunction buttonComponent, ValueSettingStepFragment valueSettingStepFragment) {
        this.callback = buttonComponent;
        this.fragment = valueSettingStepFragment;
    }

    @Override
    public void onDoubleSelected(Double d) {
        String formatValue = this.fragment.formatValue(d, true);
        this.callback.invoke(formatValue);
    }

    @Override
    public void onDoubleChanged(Double d) {
        String formatValue = this.fragment.formatValue(d, true);
        this.callback.invoke(formatValue);
    }

    @Override
    public void onDateSelected(DateTime dateTime) {
        String formatValue = this.fragment.formatValue(dateTime, true);
        this.callback.invoke(formatValue);
    }
}
