// A stand-in for uCrop's UCropFragment (uCrop is served only by JitPack, not Maven Central). It shows the input image and, on
// cropAndSaveImage, crops the largest centred area of the requested aspect ratio, scales it down to the maximum size and writes
// it to the output uri in the requested format, then reports to the host's UCropFragmentCallback. There are no crop gestures.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {

    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";
    public static final String EXTRA_COMPRESSION_FORMAT_NAME = EXTRA_PREFIX + ".CompressionFormatName";
    public static final String EXTRA_COMPRESSION_QUALITY = EXTRA_PREFIX + ".CompressionQuality";

    private UCropFragmentCallback callback;

    /** The result that onCropFinish hands to the host. */
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) parent;
        } else if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        } else {
            throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Uri input = inputUri();
        if (input != null) {
            imageView.setImageURI(input);
        }
        callback.loadingProgress(false);
        return imageView;
    }

    /** Crops the image on a background thread; the host hears loadingProgress and then onCropFinish. */
    public void cropAndSaveImage() {
        final Context context = requireContext().getApplicationContext();
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final Handler main = new Handler(Looper.getMainLooper());
        callback.loadingProgress(true);
        new Thread(() -> {
            UCropResult result;
            try {
                Uri output = crop(context, args);
                Intent data = new Intent().putExtra(EXTRA_OUTPUT_URI, output);
                result = new UCropResult(Activity.RESULT_OK, data);
            } catch (Exception e) {
                result = new UCropResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
            }
            final UCropResult finished = result;
            main.post(() -> {
                callback.loadingProgress(false);
                callback.onCropFinish(finished);
            });
        }, "UCropFragment").start();
    }

    @Nullable
    private Uri inputUri() {
        Bundle args = getArguments();
        return args != null ? args.getParcelable(EXTRA_INPUT_URI) : null;
    }

    private static Uri crop(Context context, Bundle args) throws Exception {
        Uri input = args.getParcelable(EXTRA_INPUT_URI);
        Uri output = args.getParcelable(EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            throw new IllegalArgumentException("Both input and output Uri must be specified");
        }
        Bitmap source;
        try (InputStream in = context.getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IllegalStateException("Cannot decode " + input);
        }

        // The largest centred area of the requested ratio; without a ratio the whole image is kept.
        float ratioX = args.getFloat(EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = args.getFloat(EXTRA_ASPECT_RATIO_Y, 0f);
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0f && ratioY > 0f) {
            float ratio = ratioX / ratioY;
            if ((float) width / height > ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);

        // Scaled down, keeping the ratio, to fit the maximum size.
        int maxX = args.getInt(EXTRA_MAX_SIZE_X, 0);
        int maxY = args.getInt(EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min((float) maxX / width, (float) maxY / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }

        String formatName = args.getString(EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(formatName);
        int quality = args.getInt(EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(format, quality, out)) {
                throw new IllegalStateException("Cannot write " + output);
            }
        }
        return output;
    }
}
