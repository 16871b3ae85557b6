/*
 * Holds one image selection row for the avatar adapter, with its binding's root view as the item
 * view and the binding kept for later updates.
 */
package app.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageSelectionBinding;

public final class SheetViewHolder extends RecyclerView.ViewHolder {
   public final AvatarAdapter adapter;
   public final ImageSelectionBinding binding;

   public SheetViewHolder(AvatarAdapter adapter, ImageSelectionBinding binding) {
      super(binding.root);
      this.adapter = adapter;
      this.binding = binding;
   }
}
