/*
 * Turns zooming off on the given ZoomableImageView when run; kind 0, 1 and any other value all
 * reach the same setZoomable(false) call.
 */
package app.dive.sharing;

import app.widget.ZoomableImageView;

public final class ZoomResetRunnable implements Runnable {
   public final int kind;
   public final ZoomableImageView photoView;

   public ZoomResetRunnable(ZoomableImageView photoView, int kind){
      this.kind = kind;
      this.photoView = photoView;
   }

   @Override
   public final void run() {
      switch(this.kind){
      case 0:
         this.photoView.setZoomable(false);
         break;
      case 1:
      default:
         this.photoView.setZoomable(false);
      }
   }
}
