package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

/**
 * View binding for R.layout.inline_text_field, written as the generated one would be.
 */
public final class InlineTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inlineTextFieldImageIcon;

  @NonNull
  public final TextView inlineTextFieldTitle;

  @NonNull
  public final LinearLayout inlineTextFieldEditTitleContainer;

  @NonNull
  public final AutoCompleteTextView inlineTextFieldEditTitle;

  @NonNull
  public final EditText inlineTextFieldTitleDummy;

  @NonNull
  public final ImageView inlineTextFieldTitleClearButton;

  @NonNull
  public final View inlineTextFieldTitleButtonSeparator;

  @NonNull
  public final TextView inlineTextFieldTitleActionButton;

  @NonNull
  public final TextView inlineTextFieldTitleCharacterCount;

  @NonNull
  public final TextView inlineTextFieldSubtitle;

  @NonNull
  public final LinearLayout inlineTextFieldEditSubtitleContainer;

  @NonNull
  public final AutoCompleteTextView inlineTextFieldEditSubtitle;

  @NonNull
  public final EditText inlineTextFieldEditTextDummy;

  @NonNull
  public final ImageView inlineTextFieldSubtitleClearButton;

  @NonNull
  public final View inlineTextFieldSubtitleButtonSeparator;

  @NonNull
  public final TextView inlineTextFieldSubtitleActionButton;

  @NonNull
  public final TextView inlineTextFieldSubtitleCharacterCount;

  @NonNull
  public final ImageView inlineTextFieldErrorIcon;

  @NonNull
  public final LinearLayout inlineTextFieldErrorMessageContainer;

  @NonNull
  public final TextView inlineTextFieldErrorMessage;

  private InlineTextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView inlineTextFieldImageIcon,
      @NonNull TextView inlineTextFieldTitle,
      @NonNull LinearLayout inlineTextFieldEditTitleContainer,
      @NonNull AutoCompleteTextView inlineTextFieldEditTitle,
      @NonNull EditText inlineTextFieldTitleDummy,
      @NonNull ImageView inlineTextFieldTitleClearButton,
      @NonNull View inlineTextFieldTitleButtonSeparator,
      @NonNull TextView inlineTextFieldTitleActionButton,
      @NonNull TextView inlineTextFieldTitleCharacterCount,
      @NonNull TextView inlineTextFieldSubtitle,
      @NonNull LinearLayout inlineTextFieldEditSubtitleContainer,
      @NonNull AutoCompleteTextView inlineTextFieldEditSubtitle,
      @NonNull EditText inlineTextFieldEditTextDummy,
      @NonNull ImageView inlineTextFieldSubtitleClearButton,
      @NonNull View inlineTextFieldSubtitleButtonSeparator,
      @NonNull TextView inlineTextFieldSubtitleActionButton,
      @NonNull TextView inlineTextFieldSubtitleCharacterCount,
      @NonNull ImageView inlineTextFieldErrorIcon,
      @NonNull LinearLayout inlineTextFieldErrorMessageContainer,
      @NonNull TextView inlineTextFieldErrorMessage) {
    this.rootView = rootView;
    this.inlineTextFieldImageIcon = inlineTextFieldImageIcon;
    this.inlineTextFieldTitle = inlineTextFieldTitle;
    this.inlineTextFieldEditTitleContainer = inlineTextFieldEditTitleContainer;
    this.inlineTextFieldEditTitle = inlineTextFieldEditTitle;
    this.inlineTextFieldTitleDummy = inlineTextFieldTitleDummy;
    this.inlineTextFieldTitleClearButton = inlineTextFieldTitleClearButton;
    this.inlineTextFieldTitleButtonSeparator = inlineTextFieldTitleButtonSeparator;
    this.inlineTextFieldTitleActionButton = inlineTextFieldTitleActionButton;
    this.inlineTextFieldTitleCharacterCount = inlineTextFieldTitleCharacterCount;
    this.inlineTextFieldSubtitle = inlineTextFieldSubtitle;
    this.inlineTextFieldEditSubtitleContainer = inlineTextFieldEditSubtitleContainer;
    this.inlineTextFieldEditSubtitle = inlineTextFieldEditSubtitle;
    this.inlineTextFieldEditTextDummy = inlineTextFieldEditTextDummy;
    this.inlineTextFieldSubtitleClearButton = inlineTextFieldSubtitleClearButton;
    this.inlineTextFieldSubtitleButtonSeparator = inlineTextFieldSubtitleButtonSeparator;
    this.inlineTextFieldSubtitleActionButton = inlineTextFieldSubtitleActionButton;
    this.inlineTextFieldSubtitleCharacterCount = inlineTextFieldSubtitleCharacterCount;
    this.inlineTextFieldErrorIcon = inlineTextFieldErrorIcon;
    this.inlineTextFieldErrorMessageContainer = inlineTextFieldErrorMessageContainer;
    this.inlineTextFieldErrorMessage = inlineTextFieldErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineTextFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inline_text_field_image_icon;
      ImageView inlineTextFieldImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldImageIcon == null) {
        break missingId;
      }

      id = R.id.inline_text_field_title;
      TextView inlineTextFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldTitle == null) {
        break missingId;
      }

      id = R.id.inline_text_field_edit_title_container;
      LinearLayout inlineTextFieldEditTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldEditTitleContainer == null) {
        break missingId;
      }

      id = R.id.inline_text_field_edit_title;
      AutoCompleteTextView inlineTextFieldEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldEditTitle == null) {
        break missingId;
      }

      id = R.id.inline_text_field_title_dummy;
      EditText inlineTextFieldTitleDummy = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldTitleDummy == null) {
        break missingId;
      }

      id = R.id.inline_text_field_title_clear_button;
      ImageView inlineTextFieldTitleClearButton = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldTitleClearButton == null) {
        break missingId;
      }

      id = R.id.inline_text_field_title_button_separator;
      View inlineTextFieldTitleButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldTitleButtonSeparator == null) {
        break missingId;
      }

      id = R.id.inline_text_field_title_action_button;
      TextView inlineTextFieldTitleActionButton = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldTitleActionButton == null) {
        break missingId;
      }

      id = R.id.inline_text_field_title_character_count;
      TextView inlineTextFieldTitleCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldTitleCharacterCount == null) {
        break missingId;
      }

      id = R.id.inline_text_field_subtitle;
      TextView inlineTextFieldSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldSubtitle == null) {
        break missingId;
      }

      id = R.id.inline_text_field_edit_subtitle_container;
      LinearLayout inlineTextFieldEditSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldEditSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.inline_text_field_edit_subtitle;
      AutoCompleteTextView inlineTextFieldEditSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldEditSubtitle == null) {
        break missingId;
      }

      id = R.id.inline_text_field_edit_text_dummy;
      EditText inlineTextFieldEditTextDummy = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldEditTextDummy == null) {
        break missingId;
      }

      id = R.id.inline_text_field_subtitle_clear_button;
      ImageView inlineTextFieldSubtitleClearButton = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldSubtitleClearButton == null) {
        break missingId;
      }

      id = R.id.inline_text_field_subtitle_button_separator;
      View inlineTextFieldSubtitleButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldSubtitleButtonSeparator == null) {
        break missingId;
      }

      id = R.id.inline_text_field_subtitle_action_button;
      TextView inlineTextFieldSubtitleActionButton = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldSubtitleActionButton == null) {
        break missingId;
      }

      id = R.id.inline_text_field_subtitle_character_count;
      TextView inlineTextFieldSubtitleCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldSubtitleCharacterCount == null) {
        break missingId;
      }

      id = R.id.inline_text_field_error_icon;
      ImageView inlineTextFieldErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldErrorIcon == null) {
        break missingId;
      }

      id = R.id.inline_text_field_error_message_container;
      LinearLayout inlineTextFieldErrorMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldErrorMessageContainer == null) {
        break missingId;
      }

      id = R.id.inline_text_field_error_message;
      TextView inlineTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (inlineTextFieldErrorMessage == null) {
        break missingId;
      }

      return new InlineTextFieldBinding((LinearLayout) rootView, inlineTextFieldImageIcon, inlineTextFieldTitle, inlineTextFieldEditTitleContainer, inlineTextFieldEditTitle, inlineTextFieldTitleDummy, inlineTextFieldTitleClearButton, inlineTextFieldTitleButtonSeparator, inlineTextFieldTitleActionButton, inlineTextFieldTitleCharacterCount, inlineTextFieldSubtitle, inlineTextFieldEditSubtitleContainer, inlineTextFieldEditSubtitle, inlineTextFieldEditTextDummy, inlineTextFieldSubtitleClearButton, inlineTextFieldSubtitleButtonSeparator, inlineTextFieldSubtitleActionButton, inlineTextFieldSubtitleCharacterCount, inlineTextFieldErrorIcon, inlineTextFieldErrorMessageContainer, inlineTextFieldErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
