/*
 * Contract the carousel adapter uses to report item clicks and open or close taps.
 */
package app.carousel;

import android.view.View;


public interface CarouselCallbacks {
    void onItemClicked(int position, CarouselAdapter.ViewType viewType, View view);

    void onOpenClicked();

    void onCloseClicked();
}
