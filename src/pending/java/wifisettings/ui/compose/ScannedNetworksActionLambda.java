/*
 * Restart lambda that lets Compose re-run one of three composables with the arguments of its first
 * call. Both constructors store arguments in untyped fields, and invoke casts them back according
 * to variant. Each field's runtime type must therefore match the chosen branch. Variant 0 re-calls
 * the activity's NetworkList, 1 re-calls DeviceRequestView, and any other value re-calls
 * DeviceFailureView.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.security.ui.DeviceRequest;
import app.security.ui.DeviceRequestViewsKt;

import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity;
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel;

import java.util.List;

public final class ScannedNetworksActionLambda implements kotlin.jvm.functions.Function2 {
   public final int variant;
   public final Modifier modifier;
   public final Object receiver;
   public final Object data;
   public final kotlin.jvm.functions.Function0 onAction;
   public final kotlin.Function callback;
   public final Object content;
   public final int changedFlags;

   /**
    * Used for the device views. Variant 1 expects receiver to be a DeviceRequest and any other
    * value expects a kotlin.Result; callback must be a Function0 and content a ComposableLambda.
    */
   public ScannedNetworksActionLambda(Modifier modifier, Object receiver, DeviceInfo info, kotlin.jvm.functions.Function0 onAction,
         kotlin.jvm.functions.Function0 callback, ComposableLambda content, int changedFlags, int variant) {
      this.variant = variant;
      this.modifier = modifier;
      this.receiver = receiver;
      this.data = info;
      this.onAction = onAction;
      this.callback = callback;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   /**
    * Used for the network list. Variant is fixed at 0, the view model goes into content and the
    * Function1 callback into callback.
    */
   public ScannedNetworksActionLambda(ScannedNetworksActivity activity, Modifier modifier, List networks,
         kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 onAction, AddNetworkViewModel viewModel, int changedFlags) {
      this.variant = 0;
      this.receiver = activity;
      this.modifier = modifier;
      this.data = networks;
      this.callback = callback;
      this.onAction = onAction;
      this.content = viewModel;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object data = this.data;
      Object receiver = this.receiver;
      Object content = this.content;
      kotlin.Function callback = this.callback;
      int changedFlags = this.changedFlags;
      switch (variant) {
         case 0: {
            Composer composer = (Composer) o;
            ((Integer) o1).intValue();
            int defaultFlags = ScannedNetworksActivity.DEFAULT_FLAGS;
            // Setting bit 0 of the stored mask before re-invoking marks this call as a forced
            // recomposition, so the callee does not skip. Every branch follows the same pattern.
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            kotlin.jvm.functions.Function0 onAction = this.onAction;
            AddNetworkViewModel viewModel = (AddNetworkViewModel) content;
            ((ScannedNetworksActivity) receiver).NetworkList(modifier, (List) data, (kotlin.jvm.functions.Function1) callback, onAction,
                  viewModel, composer, flags);
            return unit;
         }
         case 1: {
            Composer composer = (Composer) o;
            ((Integer) o1).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) callback;
            ComposableLambda lambda = (ComposableLambda) content;
            // Argument order differs from the field names: receiver supplies the request, data the
            // device info, and onAction and callback the two actions.
            DeviceRequestViewsKt.DeviceRequestView(modifier, (DeviceRequest) receiver, (DeviceInfo) data,
                  this.onAction, action, lambda, composer, flags);
            return unit;
         }
         default: {
            Composer composer = (Composer) o;
            ((Integer) o1).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) callback;
            ComposableLambda lambda = (ComposableLambda) content;
            // receiver holds a kotlin.Result here, so a DeviceRequest stored with a variant other
            // than 1 fails this cast with ClassCastException.
            DeviceRequestViewsKt.DeviceFailureView(modifier, (kotlin.Result) receiver, (DeviceInfo) data, this.onAction,
                  action, lambda, composer, flags);
            return unit;
         }
      }
   }
}
