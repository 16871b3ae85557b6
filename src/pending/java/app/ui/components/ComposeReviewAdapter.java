/*
 * Stores the arguments of one of two composable calls, with their masks, so the Compose runtime
 * can rerun the call through invoke(). The two constructors fill the same Object fields and fix
 * kind, and invoke() switches on kind to cast each field back before the call. Both paths force
 * and normalize the first mask and pass the second as stored.
 */
package app.ui.components;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.handler.MultiRoleHandler;
import kotlinx.collections.immutable.ImmutableList;
import app.reviews.ReviewRepository;
import app.reviews.ReviewViewKt;

/**
 * Restart lambda for TitleBar (kind 0) or reviewView (kind 1). The Object fields change type with
 * kind. payload is a String subtitle or a ReviewData, and extra is a MultiRoleHandler or a
 * ReviewRepository. items is an ImmutableList or a Long id, secondary is an ImmutableList or a
 * Function3, and insets is a WindowInsets or a Function1.
 */
public final class ComposeReviewAdapter implements Function2 {
   // Selects which composable invoke() forwards to
   public final int kind;
   /**
    * Holds the ImageVector icon for kind 0, or the Modifier for kind 1.
    */
   public final Object target;
   public final Object payload;
   public final Object extra;
   public final String label;
   public final Function1 callback;
   public final Object items;
   public final Object secondary;
   public final Object insets;
   public final Function0 onClick;
   public final int changed;
   /**
    * This is the second mask. It is passed as stored to either callee, without normalizing.
    */
   public final int changedFlags;

   /**
    * For kind 1, each argument lands in a field whose cast in the default branch of invoke()
    * expects exactly its type. For example, the Long id goes into items.
    */
   public ComposeReviewAdapter(Modifier modifier, ReviewData reviewData, ReviewRepository repository, String label, Function1 callback, Long id, Function3 onAction, Function1 onSelect, Function0 onClick, int changed, int changedFlags) {
      this.kind = 1;
      this.target = modifier;
      this.payload = reviewData;
      this.extra = repository;
      this.label = label;
      this.callback = callback;
      this.items = id;
      this.secondary = onAction;
      this.insets = onSelect;
      this.onClick = onClick;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   /**
    * For kind 0, label, subtitle and handler go into label, payload and extra. The parameter order
    * differs from the kind 1 constructor, and the leading ImageVector versus Modifier type tells
    * the overloads apart.
    */
   public ComposeReviewAdapter(ImageVector icon, String label, String subtitle, MultiRoleHandler handler, Function0 onClick, ImmutableList items, ImmutableList secondaryItems, Function1 callback, WindowInsets insets, int changed, int changedFlags) {
      this.kind = 0;
      this.target = icon;
      this.label = label;
      this.payload = subtitle;
      this.extra = handler;
      this.onClick = onClick;
      this.items = items;
      this.secondary = secondaryItems;
      this.callback = callback;
      this.insets = insets;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      Integer changedValue = (Integer)changedArg;
      switch(kind) {
      case 0: {
         changedValue.intValue();
         // A stored mask of 2 is sent as 3 before normalizing, forcing TitleBar to recompose
         // rather than skip.
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         WindowInsets windowInsets = (WindowInsets)this.insets;
         int defaultFlags = this.changedFlags;
         TitleBarKt.TitleBar((ImageVector)this.target, this.label, (String)this.payload, (MultiRoleHandler)this.extra, this.onClick, (ImmutableList)this.items, (ImmutableList)this.secondary, this.callback, windowInsets, composer, updatedChanged, defaultFlags);
         break;
      }
      default: {
         changedValue.intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         ReviewRepository repository = (ReviewRepository)this.extra;
         Function0 click = this.onClick;
         int defaultFlags = this.changedFlags;
         // These casts hold because kind is only ever 0 or 1. Any instance reaching this branch
         // was built by the kind 1 constructor, which stored exactly these types.
         ReviewViewKt.reviewView((Modifier)this.target, (ReviewData)this.payload, repository, this.label, this.callback, (Long)this.items, (Function3)this.secondary, (Function1)this.insets, click, composer, updatedChanged, defaultFlags);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
