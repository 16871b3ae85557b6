/*
 * Supplies map tiles by blocking the calling thread on a coroutine that loads a bitmap for the
 * tile's x, y and zoom, then encodes that bitmap into the tile's bytes.
 */
package app.dive.lambdas;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import app.util6.ImageUtilsKtKt;

public final class BitmapTileProvider implements TileProvider {
   @Override
   public final Tile getTile(int x, int y, int zoom) {
      Tile tile = null;
      kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Bitmap>, Object> loader =
            (scope, continuation) -> HeatmapDataLoaderKt.HeatmapDataLoader(x, y, zoom, continuation);
      Bitmap bitmap;
      try {
         // runBlocking waits here until the loader finishes; a null bitmap leaves tile null, and
         // null is what gets returned.
         bitmap = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, loader);
      } catch (InterruptedException e) {
         throw new RuntimeException(e);
      }
      if (bitmap != null) {
         byte[] bytes = ImageUtilsKtKt.saveToByteArray(bitmap);
         tile = new Tile(bitmap.getWidth(), bitmap.getHeight(), bytes);
         // Recycled only after its size and encoded bytes have been read, since the bitmap can't
         // be used once recycled.
         bitmap.recycle();
      }
      return tile;
   }
}
