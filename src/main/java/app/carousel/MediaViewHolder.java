/*
 * Carousel view holder for media items: kind 0 binds an image and any other kind binds a video,
 * both into the same binding's frame, text and image views. bind resolves the adapter's item
 * either as a model wrapper or as the raw media, sets the frame's click listener and launches a
 * load coroutine on the adapter's scope. getItem reads from the owning adapter, and getBinding and
 * getViewBinding return the same binding for both kinds.
 */
package app.carousel;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia;
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia;
import com.garmin.android.apps.dive.ui.common.ImageMediaModel;
import com.garmin.android.apps.dive.ui.common.VideoMediaModel;
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem;
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener;

import pridavex.GroupedViewHolder;

import app.converter.DecodeContext;

import views.ViewVisibility;

public final class MediaViewHolder extends GroupedViewHolder {

    /**
     * The binding goes to the superclass and is also kept here. The kind fixes image or video
     * behaviour for the holder's lifetime.
     */
    public MediaViewHolder(CarouselAdapter carouselAdapter, DecodeContext decodeContext, int i) {
        super(carouselAdapter, decodeContext);
        kind = i;
        owner = carouselAdapter;
        binding = decodeContext;
    }

    public final DecodeContext binding;
    public final int kind;
    public final CarouselAdapter owner;

    public ViewBinding getViewBinding() {
        switch (kind) {
            case 0:
                return binding;
            default:
                return binding;
        }
    }

    @Override
    public void bind(int index) {
        switch (kind) {
            case 0:
            super.bind(index);
            CarouselAdapter group = owner;
            IDiffItem item = getItem(index);
            // The ImageMediaModel wrapper is tried first and a bare ImageMedia is the fallback.
            // Any other item returns early and leaves the views as they were.
            ImageMediaModel imageModel = item instanceof ImageMediaModel ? (ImageMediaModel) item : null;
            ImageMedia image = imageModel != null ? imageModel.getImageMedia() : null;
            if (image == null) {
                IDiffItem modelItem = getItem(index);
                image = modelItem instanceof ImageMedia ? (ImageMedia) modelItem : null;
                if (image == null) {
                    return;
                }
            }
            // Reported images are dimmed, show the notice and take no clicks.
            ImageMedia modelImage = imageModel != null ? imageModel.getImageMedia() : null;
            // Only a wrapped image can be flagged as reported, so a bare ImageMedia is always
            // shown at full opacity and stays clickable.
            boolean visible = modelImage != null && modelImage.isReported();
            DecodeContext binding2 = binding;
            if (!visible) {
                DeviceClickListener listener =
                        new DeviceClickListener(group, this, image, 14);
                binding2.frameLayout.setOnClickListener(listener);
            } else {
                // The listener is cleared explicitly rather than left alone, so a listener from an
                // earlier item does not survive a rebind of this holder.
                binding2.frameLayout.setOnClickListener(null);
            }
            TextView imageInfo = binding2.textView;
            ViewVisibility.setVisible(imageInfo, visible);
            // Reported images are drawn at 0.4 alpha. Others are reset to 1.0, again so a previous
            // item's dimming does not linger.
            binding2.imageView.setAlpha(visible ? 0.4f : 1.0f);
            // Loading starts immediately on the adapter's scope, inheriting that scope's context.
            // The coroutine gets both the raw image and the possibly null model.
            ImageLoadCoroutine imageLoad = new ImageLoadCoroutine(this, image, imageModel);
            kotlinx.coroutines.BuildersKt.launch(group.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> imageLoad.invoke(scope, continuation));
            break;
            default:
                super.bind(index);
                CarouselAdapter group2 = owner;
                IDiffItem videoItem = getItem(index);
                // Videos use the same wrapper-then-raw lookup. The frame is always given a click
                // listener, since videos have no reported state here.
                VideoMediaModel videoModel = videoItem instanceof VideoMediaModel ? (VideoMediaModel) videoItem : null;
                VideoMedia video = videoModel != null ? videoModel.getVideoMedia() : null;
                if (video == null) {
                    IDiffItem modelItem = getItem(index);
                    video = modelItem instanceof VideoMedia ? (VideoMedia) modelItem : null;
                    if (video == null) {
                        return;
                    }
                }
                DecodeContext binding4 = binding;
                FrameLayout frame10 = binding4.frameLayout;
                final DeviceClickListener listener2 =
                        new DeviceClickListener(group2, this, video, 16);
                frame10.setOnClickListener(listener2);
                // The video load receives the adapter, video, holder and possibly null model.
                // Unlike the image load, it is invoked with only the continuation.
                VideoLoadCoroutine videoLoad = new VideoLoadCoroutine(group2, video, this, videoModel);
                kotlinx.coroutines.BuildersKt.launch(group2.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> videoLoad.invoke(continuation));
                break;
        }
    }

    @Override
    public IDiffItem getItem(int position) {
        // The adapter's item is cast to IDiffItem here, so an item of another type throws
        // ClassCastException before the instanceof checks in bind run.
        return (IDiffItem) owner.getItem(position);
    }

    @Override
    public DecodeContext getBinding() {
        switch (kind) {
            case 0:
                return binding;
            default:
                return binding;
        }
    }
}
