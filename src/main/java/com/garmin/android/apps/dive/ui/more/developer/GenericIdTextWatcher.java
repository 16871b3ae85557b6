/*
 * Mirrors a text field into the GenericGdxmlIdOverride long preference on each change, then clears
 * TsbUpdateManager's cached GDXML.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Lazy;
import kotlin.text.StringsKt;
import app.preferences.PreferencesUtil;
import app.tsb.TsbUpdateManager;

public final class GenericIdTextWatcher implements TextWatcher {
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    TsbUpdateManager manager = TsbUpdateManager.INSTANCE;
    String text;
    Long id;
    if (s != null && (text = s.toString()) != null) {
      // toLongOrNull yields null for empty text, for non-digits and for values beyond the long
      // range. So "42" stores 42, while "4x" or "" stores null.
      id = StringsKt.toLongOrNull(text);
    } else {
      id = null;
    }

    Lazy store = PreferencesUtil.store;
    PreferencesUtil.putLongPreference("GenericGdxmlIdOverride", id, false);
    TsbUpdateManager.INSTANCE.setCachedGdxml(null);
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }
}
