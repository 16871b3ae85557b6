/*
 * Holds direct references to the views of a diver card layout whose root is a TsbDiverCard: a
 * RecyclerView of divers, header, top, bottom, content and footer ConstraintLayouts, many text
 * views, a dive chart, images, an edit field, buttons, a ComposeView, visibility Groups, a Barrier
 * and a nested layout binding. Every reference comes in through the constructor and is stored
 * unchanged; nothing here searches the view tree, so the caller must find and pass all thirty-nine
 * arguments in constructor order. getRoot returns the card itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.common.ExpandedTouchImageButton;
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView;
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard;

public final class TsbDiverCardBinding implements ViewBinding {
  /**
   * The root is the TsbDiverCard itself; getRoot returns it only as a plain View, so callers
   * needing the card's own methods should use this field.
   */
  @NonNull
  public final TsbDiverCard rootView;

  @NonNull
  public final RecyclerView divers;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView topText1;

  @NonNull
  public final TextView topText2;

  @NonNull
  public final TextView bottomText1;

  @NonNull
  public final DiveChartView diveChart;

  @NonNull
  public final TextView bottomText2;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView rightText1;

  @NonNull
  public final TextView rightText2;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Group is a ConstraintLayout helper that applies visibility to all the views it references at
   * once; topGroup, bottomGroup, detailGroup and footerGroup each act on their own set as the
   * layout defines it.
   */
  @NonNull
  public final Group topGroup;

  /**
   * divider is typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ExpandedTouchImageButton actionButton;

  @NonNull
  public final TextView rightText3;

  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final Group detailGroup;

  @NonNull
  public final TextView detailText5;

  @NonNull
  public final Button button;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final TextView footerText1;

  @NonNull
  public final ExpandedTouchImageButton secondaryActionButton;

  /**
   * composeView hosts Compose content inside this otherwise view-based card.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView footerText2;

  @NonNull
  public final TextView footerText3;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The Barrier is a ConstraintLayout helper whose position follows the edge of the views it
   * references, so views constrained to it move as those views grow or shrink.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * nestedLayout is another binding, not a view; reach its views through its own fields and its
   * root through its getRoot.
   */
  @NonNull
  public final NestedLayoutBinding nestedLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView icon;

  /**
   * Arguments are stored in parameter order, which mixes text views, layouts and groups; since
   * many neighbouring parameters share the type TextView, swapping two of them still compiles but
   * wires the wrong views.
   */
  public TsbDiverCardBinding(@NonNull final TsbDiverCard rootView,
      @NonNull final RecyclerView divers, @NonNull final TextView title,
      @NonNull final TextView subtitle, @NonNull final TextView topText1,
      @NonNull final TextView topText2, @NonNull final TextView bottomText1,
      @NonNull final DiveChartView diveChart, @NonNull final TextView bottomText2,
      @NonNull final ConstraintLayout topLayout, @NonNull final TextView rightText1,
      @NonNull final TextView rightText2, @NonNull final ConstraintLayout bottomLayout,
      @NonNull final Group topGroup, @NonNull final View divider, @NonNull final ImageView image,
      @NonNull final Group bottomGroup, @NonNull final EditText editText,
      @NonNull final ExpandedTouchImageButton actionButton, @NonNull final TextView rightText3,
      @NonNull final TextView detailText1, @NonNull final TextView detailText2,
      @NonNull final TextView detailText3, @NonNull final TextView detailText4,
      @NonNull final Group detailGroup, @NonNull final TextView detailText5,
      @NonNull final Button button, @NonNull final Group footerGroup,
      @NonNull final TextView footerText1, @NonNull final ExpandedTouchImageButton secondaryActionButton,
      @NonNull final ComposeView composeView, @NonNull final ConstraintLayout footerLayout,
      @NonNull final TextView footerText2, @NonNull final TextView footerText3,
      @NonNull final ConstraintLayout contentLayout, @NonNull final Barrier barrier,
      @NonNull final NestedLayoutBinding nestedLayout, @NonNull final ConstraintLayout headerLayout,
      @NonNull final ImageView icon) {
    this.rootView = rootView;
    this.divers = divers;
    this.title = title;
    this.subtitle = subtitle;
    this.topText1 = topText1;
    this.topText2 = topText2;
    this.bottomText1 = bottomText1;
    this.diveChart = diveChart;
    this.bottomText2 = bottomText2;
    this.topLayout = topLayout;
    this.rightText1 = rightText1;
    this.rightText2 = rightText2;
    this.bottomLayout = bottomLayout;
    this.topGroup = topGroup;
    this.divider = divider;
    this.image = image;
    this.bottomGroup = bottomGroup;
    this.editText = editText;
    this.actionButton = actionButton;
    this.rightText3 = rightText3;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailGroup = detailGroup;
    this.detailText5 = detailText5;
    this.button = button;
    this.footerGroup = footerGroup;
    this.footerText1 = footerText1;
    this.secondaryActionButton = secondaryActionButton;
    this.composeView = composeView;
    this.footerLayout = footerLayout;
    this.footerText2 = footerText2;
    this.footerText3 = footerText3;
    this.contentLayout = contentLayout;
    this.barrier = barrier;
    this.nestedLayout = nestedLayout;
    this.headerLayout = headerLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
