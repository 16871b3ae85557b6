/*
 * Click handler that forwards carousel taps to the adapter's callbacks. Kind 0 calls onOpenClicked
 * and every other kind calls onCloseClicked, and nothing happens while the adapter has no
 * listener.
 */
package app.carousel;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public ClickListener(CarouselAdapter adapter, int i) {
        kind = i;
        owner = adapter;
    }

    public final int kind;
    public final CarouselAdapter owner;

    public final void onClick(View view) {
        CarouselCallbacks carouselCallback;
        switch (kind) {
            case 0:
                // The listener is read on each click rather than captured at construction, so a
                // listener set after binding is still reached.
                carouselCallback = owner.getListener();
                if (carouselCallback != null) {
                    carouselCallback.onOpenClicked();
                }
                break;
            default:
                carouselCallback = owner.getListener();
                if (carouselCallback != null) {
                    carouselCallback.onCloseClicked();
                }
                break;
        }
    }
}
