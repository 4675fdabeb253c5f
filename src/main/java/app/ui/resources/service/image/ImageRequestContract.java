package app.ui.resources.service.image;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Callback;

/**
 * One image load into a view, with its options fixed when it was built.
 */
public interface ImageRequestContract {

    /**
     * Starts loading the image into the view.
     */
    void load();

    /**
     * Collects the options of an image load; build() makes the request.
     */
    interface ImageRequestBuilderContract {

        ImageRequestContract build();

        ImageRequestBuilderContract cacheImage(boolean cacheImage);

        ImageRequestBuilderContract callback(Callback callback);

        ImageRequestBuilderContract centerCrop(boolean centerCrop);

        ImageRequestBuilderContract centerInside(boolean centerInside);

        ImageRequestBuilderContract checkCache(boolean checkCache);

        ImageRequestBuilderContract error(Drawable errorDrawable);

        ImageRequestBuilderContract fit(boolean fit);

        ImageRequestBuilderContract placeholder(Drawable placeholder);

        ImageRequestBuilderContract resize(int width, int height);

        ImageRequestBuilderContract rotate(float degrees);
    }
}
