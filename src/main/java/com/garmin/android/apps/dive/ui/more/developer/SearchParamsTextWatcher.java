/*
 * Saves a POI search parameter each time its text field changes. Each watcher instance's index
 * names one preference key and one of three POISearchParametersActivity savers (float, int or
 * string), chosen by the parameter's type. Only afterTextChanged does any work, once the Editable
 * holds the finished edit; the before and on callbacks do nothing. The keys are the same ones
 * SearchParamsResetClickListener removes.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchParamsTextWatcher implements TextWatcher {
  /**
   * Selects the field: 0 bounding box decay, 1 bounding box offset percent, 2 bounding box scale
   * percent, 3 decay, 4 max expansions, 5 name boost, 6 offset, 7 scale, and anything else slop.
   */
  public final int index;
  public final POISearchParametersActivity activity;

  public SearchParamsTextWatcher(POISearchParametersActivity activity, int index) {
    super();
    this.index = index;
    this.activity = activity;
  }

  private final void ignoreChangeA(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // No parsing happens here; each branch hands the activity, the raw Editable and the key to a
    // saver.
    switch(this.index) {
      case 0: {
        POISearchParametersActivity.saveFloatSearchParam(this.activity, s, "searchParamsBoundingBoxDecay");
        break;
      }
      case 1: {
        POISearchParametersActivity.saveFloatSearchParam(this.activity, s, "searchParamsBoundingBoxOffsetPct");
        break;
      }
      case 2: {
        POISearchParametersActivity.saveFloatSearchParam(this.activity, s, "searchParamsBoundingBoxScalePct");
        break;
      }
      case 3: {
        POISearchParametersActivity.saveFloatSearchParam(this.activity, s, "searchParamsDecay");
        break;
      }
      case 4: {
        // Max expansions, together with slop in the default branch, are the two parameters saved
        // as integers.
        POISearchParametersActivity.saveIntSearchParam(this.activity, s, "searchParamsMaxExpansions");
        break;
      }
      case 5: {
        POISearchParametersActivity.saveFloatSearchParam(this.activity, s, "searchParamsNameBoost");
        break;
      }
      case 6: {
        // Offset and scale are saved as strings, unlike decay and the bounding box values, which
        // go through the float saver.
        POISearchParametersActivity.saveStringSearchParam(this.activity, s, "searchParamsOffset");
        break;
      }
      case 7: {
        POISearchParametersActivity.saveStringSearchParam(this.activity, s, "searchParamsScale");
        break;
      }
      default: {
        // Reached for index 8 and for every other unmatched index, so any out-of-range index
        // writes searchParamsSlop.
        POISearchParametersActivity.saveIntSearchParam(this.activity, s, "searchParamsSlop");
        break;
      }
    }

  }

  private final void ignoreChangeB(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeC(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeD(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeE(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeF(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeG(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeH(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeI(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeJ(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeK(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeL(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeM(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeN(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeO(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeP(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeQ(CharSequence charSequence, int i, int i1, int i2) {
  }

  private final void ignoreChangeR(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Only reads the index; nothing is saved before the change.
    int index = this.index;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    int index = this.index;
  }
}
