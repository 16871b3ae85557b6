/*
 * Shared restart lambda that lets Compose re-run one of thirty call targets with the arguments of
 * its first call. Each constructor stores a target and an argument as plain Objects, plus the
 * caller's changed mask. invoke casts them back to the types of the call chosen by variant, so a
 * variant paired with wrongly typed fields fails with ClassCastException, and only when
 * recomposition happens. Variants 0 to 27 re-invoke their composable with a forced mask and return
 * Unit, while 28 and the default pass the raw masks to a helper and return its result.
 */
package wifisettings.ui.compose;

import app.badges.BadgesCardKt;
import mivivel.DiverMiviVelDataObject;
import mivivel.DiverMiviVelViewKt;
import app.explore.report.ReportElementViewKt;
import app.readiness2.ReadinessDayData;
import app.readiness2.views.ReadinessDayDetailsKt;
import app.readiness2.views.ReadinessDayViewKt;
import app.reviews.EditReviewViews;
import app.reviews.ReviewLikeManager;
import app.security.ui.LoadingViewKt;
import app.ui.components.DataBricks;
import app.ui.components.HeaderTextKt;
import android.net.Uri;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO;
import com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewFragment;
import com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewSectionItem;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectBirthdateFragment;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.EditSleepScheduleSheetFragment;
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkFragment;
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiIntroFragment;
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiPasswordFragment;
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel;
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity;
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbPasswordHelpActivity;
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity;
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationReadyToStartFragmentKt;
import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity;

import explore.drawer.compose.ExploreSearchDetailHeaderKt;
import explore.drawer.compose.ExploreSearchOverview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Restart lambda for several composables; variant selects which one is recomposed.
public final class ScannedNetworksDispatchLambda implements kotlin.jvm.functions.Function2 {
   /**
    * Index of the branch invoke takes. Values 0 to 28 select explicit cases, and any other value,
    * negative included, falls to the default.
    */
   public final int variant;
   /**
    * Second value stored for the call. Depending on the variant it is a Modifier, state, callback,
    * list or id, and it is not always the callee's second parameter.
    */
   public final Object argument;
   public final Object target;
   /**
    * Mask received by the original call. Branches 0 to 27 force it before reuse, while branch 28
    * and the default pass it unchanged as a separate argument.
    */
   public final int changedFlags;

   /**
    * Stores the Modifier in argument, so it suits only variants whose branch casts argument to
    * Modifier, such as 0, 2, 17 and 20.
    */
   public ScannedNetworksDispatchLambda(Modifier modifier, Object target, int changedFlags, int variant) {
      this.variant = variant;
      this.argument = modifier;
      this.target = target;
      this.changedFlags = changedFlags;
   }

   /**
    * Builds the variant 16 lambda for ReviewsContent, with the review id as argument and the
    * activity as target.
    */
   public ScannedNetworksDispatchLambda(MyDiveReviewsActivity activity, Long id, int changedFlags) {
      this.variant = 16;
      // Reading this static field makes the JVM initialize ReviewLikeManager first, if it has not
      // been already.
      ReviewLikeManager manager = ReviewLikeManager.INSTANCE;
      this.target = activity;
      this.argument = id;
      this.changedFlags = changedFlags;
   }

   /**
    * General form: the caller picks the variant and must supply target and argument in the types
    * that branch casts to.
    */
   public ScannedNetworksDispatchLambda(Object target, Object argument, int changedFlags, int variant) {
      this.variant = variant;
      this.target = target;
      this.argument = argument;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object target = this.target;
      int changedFlags = this.changedFlags;
      Object argument = this.argument;
      Composer composer = (Composer) o;
      // Unboxing fails with NullPointerException on a null mask. Only branch 28 and the default
      // use this value.
      int changed = (Integer) o1;
      switch (variant) {
         case 0: {
            int defaultFlags = ScannedNetworksActivity.DEFAULT_FLAGS;
            // Setting bit 0 marks the re-run as forced, so the composable recomposes instead of
            // skipping. Each of branches 0 to 27 does the same before its call.
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((ScannedNetworksActivity) target).EmptyNetworks((Modifier) argument, composer, flags);
            return unit;
         }
         case 1: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            com.bumptech.glide.CommonHelpers.a((DeviceInfo) target, (kotlin.jvm.functions.Function0) argument, composer, flags);
            return unit;
         }
         case 2: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // Parameter order is reversed relative to the fields: argument supplies the leading
            // Modifier and target the DeviceInfo.
            LoadingViewKt.LoadingView((Modifier) argument, (DeviceInfo) target, composer, flags);
            return unit;
         }
         case 3: {
            int defaultFlags = DeviceBackupListActivity.DEFAULT_FLAGS;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((DeviceBackupListActivity) target).BackupList((List) argument, composer, flags);
            return unit;
         }
         case 4: {
            int defaultFlags = DeviceBackupListActivity.DEFAULT_FLAGS;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((DeviceBackupListActivity) target).BackupItem((UserDeviceBackupDTO) argument, composer, flags);
            return unit;
         }
         case 5: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // target must be an ArrayList here, a narrower type than the List held in argument.
            BadgesCardKt.BadgesCard((ArrayList) target, (List) argument, composer, flags);
            return unit;
         }
         case 6: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            DiverMiviVelViewKt.CardImage((ImageBitmap) target, (kotlin.jvm.functions.Function0) argument, composer, flags);
            return unit;
         }
         case 7: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // target carries the box scope receiver that the composable was originally called
            // with.
            DiverMiviVelViewKt.CardDetails((BoxScopeInstance) target,
                  (DiverMiviVelDataObject) argument, composer, flags);
            return unit;
         }
         case 8: {
            // Reading this static field initializes SelectBirthdateFragment, if needed, before the
            // picker is re-run.
            String birthdate = SelectBirthdateFragment.defaultBirthdate;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((SelectBirthdateFragment) target).BirthdatePicker((MutableState) argument, composer, flags);
            return unit;
         }
         case 9: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((SelectGenderFragment) target).GenderPicker((MutableState) argument, composer, flags);
            return unit;
         }
         case 10: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((DataBricks) target).BrickRow((RowScope) argument, composer, flags);
            return unit;
         }
         case 11: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // target is the header text and argument the nested composable content as a Function2.
            HeaderTextKt.renderHeader((String) target, (kotlin.jvm.functions.Function2) argument, composer, flags);
            return unit;
         }
         case 12: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((EditSleepScheduleSheetFragment) target).SleepScheduleEditor((MutableState) argument, composer, flags);
            return unit;
         }
         case 13: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((WifiIntroFragment) target).IntroContent((DeviceRecord) argument, composer, flags);
            return unit;
         }
         case 14: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((WifiPasswordFragment) target)
                  .PasswordContent((WifiAddManualNetworkFragment.WifiSecurityType) argument, composer, flags);
            return unit;
         }
         case 15: {
            int defaultFlags = TsbPasswordHelpActivity.DEFAULT_FLAGS;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // argument must be a String or null; any other type fails the cast before HelpContent
            // runs.
            String text = (String) argument;
            ((TsbPasswordHelpActivity) target).HelpContent(text, composer, flags);
            return unit;
         }
         case 16: {
            int defaultFlags = MyDiveReviewsActivity.DEFAULT_FLAGS;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ReviewLikeManager manager = ReviewLikeManager.INSTANCE;
            // Matches the dedicated constructor, which stores the Long id in argument and the
            // activity in target.
            Long id = (Long) argument;
            ((MyDiveReviewsActivity) target).ReviewsContent(id, composer, flags);
            return unit;
         }
         case 17: {
            int defaultFlags = MyDiveReviewsActivity.DEFAULT_FLAGS;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((MyDiveReviewsActivity) target).EmptyReviews((Modifier) argument, composer, flags);
            return unit;
         }
         case 18: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ReadinessDayViewKt.ReadinessDayView((ReadinessDayData) target, (kotlin.jvm.functions.Function0) argument, composer, flags);
            return unit;
         }
         case 19: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ReadinessDayDetailsKt.ReadinessDayDetails((ReadinessDayData) target, (MutableState) argument, composer,
                  flags);
            return unit;
         }
         case 20: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // As in branch 2, argument supplies the first parameter, a Modifier, and target the
            // ExploreSearchOverview.
            ExploreSearchDetailHeaderKt.ExploreSearchDetailHeader((Modifier) argument, (ExploreSearchOverview) target,
                  composer, flags);
            return unit;
         }
         case 21: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // Both fields hold Function0 callbacks, with target passed first and argument second.
            // Swapping them at construction swaps the two actions.
            ReportElementViewKt.ReportButtons((kotlin.jvm.functions.Function0) target, (kotlin.jvm.functions.Function0) argument, composer, flags);
            return unit;
         }
         case 22: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ReportElementViewKt.ReportForm((MutableState) target, (ScrollState) argument, composer, flags);
            return unit;
         }
         case 23: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // target holds the media Uri and argument the Modifier, passed in that order.
            TsbCalibrationReadyToStartFragmentKt.CalibrationMedia((Uri) target, (Modifier) argument, composer, flags);
            return unit;
         }
         case 24: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((WhatsNewFragment) target).Title((String) argument, composer, flags);
            return unit;
         }
         case 25: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((WhatsNewFragment) target).ContinueButton((kotlin.jvm.functions.Function0) argument, composer, flags);
            return unit;
         }
         case 26: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((WhatsNewFragment) target).SectionItem((WhatsNewSectionItem) argument, composer, flags);
            // Branches 24 to 26 all target WhatsNewFragment and differ only in argument's type:
            // String, Function0 or WhatsNewSectionItem.
            return unit;
         }
         case 27: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // EditReviewScreen takes the view model from target and a Function0 from argument, the
            // same split as branches 6 and 18.
            EditReviewViews.EditReviewScreen((EditReviewViewModel) target, (kotlin.jvm.functions.Function0) argument, composer, flags);
            return unit;
         }
         case 28: {
            Collection collection = (Collection) argument;
            // Unlike the earlier branches, the stored mask is passed unchanged with the incoming
            // mask beside it, and the helper's return value is returned instead of Unit.
            return DialogHostKt.e((List) target, collection, changedFlags, composer, changed);
         }
         default: {
            kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) argument;
            // Same calling shape as branch 28, with a SaveableStateHolder target and a Function2
            // argument; the helper's result is returned.
            return NavBackStackEntryProviderKt.b((SaveableStateHolder) target, content, changedFlags, composer, changed);
         }
      }
   }
}
