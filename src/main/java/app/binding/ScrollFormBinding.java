/*
 * Holds every view of a ScrollView form: 22 Buttons, 5 ToggleButtonRows, 4 EditTexts and one
 * status TextView, under a ScrollView root. All 33 views, root included, come in through one
 * constructor that only stores them, and getRoot returns the ScrollView. With no inflate or bind
 * here, whoever builds the binding must find each view and pass it in the constructor's order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.common.ToggleButtonRow;

public final class ScrollFormBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    /**
     * saveButton is the first of the 22 Button fields, which include pairs such as startButton and
     * stopButton or cancelButton and confirmButton.
     */
    @NonNull
    public final Button saveButton;

    /**
     * unitsToggle is one of five ToggleButtonRow fields, along with modeToggle, speedToggle,
     * depthToggle and colorToggle. They share a type, so the compiler can't tell them apart.
     */
    @NonNull
    public final ToggleButtonRow unitsToggle;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final ToggleButtonRow modeToggle;

    /**
     * nameInput, valueInput, titleInput and subtitleInput are the four EditText fields, spread
     * through the parameter list rather than grouped.
     */
    @NonNull
    public final EditText nameInput;

    @NonNull
    public final Button addButton;

    @NonNull
    public final Button removeButton;

    @NonNull
    public final Button upButton;

    @NonNull
    public final Button downButton;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final Button startButton;

    @NonNull
    public final Button stopButton;

    @NonNull
    public final Button pauseButton;

    @NonNull
    public final Button resumeButton;

    @NonNull
    public final ToggleButtonRow speedToggle;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText valueInput;

    @NonNull
    public final ToggleButtonRow depthToggle;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final EditText titleInput;

    @NonNull
    public final EditText subtitleInput;

    @NonNull
    public final Button emojiButton;

    @NonNull
    public final Button shareButton;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button editButton;

    @NonNull
    public final Button copyButton;

    @NonNull
    public final ToggleButtonRow colorToggle;

    @NonNull
    public final Button helpButton;

    /**
     * statusText is the only TextView and the last constructor parameter.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Parameters are positional and mostly Buttons, so a caller that shifts two Buttons still
     * compiles but binds the wrong view to each field. For example, passing the reset view where
     * saveButton goes does exactly that. The order here matches the field declarations and the
     * assignments below, so adding a view means changing all three places in step.
     */
    public ScrollFormBinding(@NonNull ScrollView rootView, @NonNull Button saveButton,
            @NonNull ToggleButtonRow unitsToggle, @NonNull Button resetButton,
            @NonNull ToggleButtonRow modeToggle, @NonNull EditText nameInput,
            @NonNull Button addButton, @NonNull Button removeButton, @NonNull Button upButton,
            @NonNull Button downButton, @NonNull Button leftButton, @NonNull Button rightButton,
            @NonNull Button startButton, @NonNull Button stopButton, @NonNull Button pauseButton,
            @NonNull Button resumeButton, @NonNull ToggleButtonRow speedToggle,
            @NonNull Button cancelButton, @NonNull Button confirmButton,
            @NonNull EditText valueInput, @NonNull ToggleButtonRow depthToggle,
            @NonNull Button backButton, @NonNull Button nextButton, @NonNull EditText titleInput,
            @NonNull EditText subtitleInput, @NonNull Button emojiButton,
            @NonNull Button shareButton, @NonNull Button deleteButton, @NonNull Button editButton,
            @NonNull Button copyButton, @NonNull ToggleButtonRow colorToggle,
            @NonNull Button helpButton, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.unitsToggle = unitsToggle;
        this.resetButton = resetButton;
        this.modeToggle = modeToggle;
        this.nameInput = nameInput;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.upButton = upButton;
        this.downButton = downButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.pauseButton = pauseButton;
        this.resumeButton = resumeButton;
        this.speedToggle = speedToggle;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.valueInput = valueInput;
        this.depthToggle = depthToggle;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.titleInput = titleInput;
        this.subtitleInput = subtitleInput;
        this.emojiButton = emojiButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.copyButton = copyButton;
        this.colorToggle = colorToggle;
        this.helpButton = helpButton;
        this.statusText = statusText;
    }

    /**
     * Returns only the ScrollView; the other 32 views are reached through the fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
