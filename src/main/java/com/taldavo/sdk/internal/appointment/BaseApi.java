/*
 * Shared base for the service classes. The constructor stores the SDK cast to AWSDKImpl and
 * creates one APIUtil and one ApiFactory; subclasses use them to look up auth headers, derive
 * endpoints and build Retrofit APIs. Small helpers build multipart bodies and log validation
 * errors. Image loading runs in three steps: loadImage returns a builder that records options,
 * build snapshots them into an ImageRequest, and load applies them to a Picasso RequestCreator
 * from APIUtil and loads the image into the ImageView.
 */
package com.taldavo.sdk.internal.appointment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.taldavo.sdk.internal.AWSDKImpl;
import com.taldavo.sdk.internal.util.APIUtil;
import com.taldavo.sdk.internal.util.ApiFactory;
import com.taldavo.sdk.internal.util.ValidationUtil;
import com.taldavo.sdk.internal.util.SdkLog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;

import app.ui.resources.AWSDK;
import app.ui.resources.service.image.ImageRequestContract;
import app.ui.resources.service.image.ImageRequestContract.ImageRequestBuilderContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

public abstract class BaseApi {

    private static final String TAG = BaseApi.class.getName();

    /**
     * Set by the cast in the constructor, so an AWSDK that is not an AWSDKImpl fails there with a
     * ClassCastException.
     */
    private AWSDKImpl sdk = null;

    protected APIUtil apiUtil = null;
    /**
     * Built from the same sdk as the auth lookups; subclasses call requestHelper.create(url, api)
     * for each request.
     */
    protected ApiFactory requestHelper = null;

    public BaseApi(AWSDK sdk) {
        this.sdk = (AWSDKImpl) sdk;

        apiUtil = new APIUtil();
        requestHelper = new ApiFactory(this.sdk);
    }

    protected AWSDKImpl getSdk() {
        return sdk;
    }

    /**
     * Auth header for the given link, as the SDK resolves it. Callers pass the result to NonEmptyCheck
     * before sending anything.
     */
    protected String getUserAuth(@NonNull final String url) {
        return getSdk().getUserAuth(url);
    }

    /**
     * Same lookup by URL as getUserAuth, but through the SDK's user-or-anonymous variant.
     */
    protected String getUserOrAnonymousAuth(@NonNull final String url) {
        return getSdk().getUserOrAnonymousAuth(url);
    }

    /**
     * Needs no URL, unlike the two user lookups above.
     */
    protected String getAnonymousAuth() {
        return getSdk().getAnonymousAuth();
    }

    String getEndpoint(final String url) {
        // Subclasses send this alongside the auth header, and requestHelper is built from the full
        // URL.
        return apiUtil.getEndpoint(url);
    }

    RequestBody createStringBody(final String value) {
        // A null value gives a null body rather than an empty part; otherwise the string is sent
        // with type multipart/form-data.
        return value == null ? null : RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    RequestBody createByteBody(final byte[] bytes) {
        // Byte form of createStringBody, with the same null-in, null-out rule.
        return bytes == null ? null : RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
    }

    void logFailure(final String method, final Map<String, String> errors) {
        ValidationUtil.logValidationErrors(method, errors);
    }

    protected ImageRequestBuilderContract loadImage(final String url, final ImageView imageView) {
        // Nothing is loaded until the caller calls build() and then load() on the result.
        return new ImageRequest.ImageRequestBuilder(apiUtil, url, imageView);
    }

    private static class ImageRequest implements ImageRequestContract {

        /**
         * -1 marks "not set". A size counts as set only when it is greater than this, a rotation
         * when it differs from it, so 0 is a real value: resize(0, 0) and rotate(0) are both
         * passed on.
         */
        static int defaultWidth = -1;
        static int defaultHeight = -1;
        static int defaultRotation = -1;

        String url;
        ImageView imageView;
        Drawable placeholder;
        Drawable errorDrawable;
        APIUtil apiUtil;
        Callback callback;
        boolean fit;
        boolean centerInside;
        boolean centerCrop;
        int resizeWidth;
        int resizeHeight;
        float rotation;
        boolean cacheImage;
        boolean checkCache;

        /**
         * Each builder option is copied into its own field, so later builder calls do not change a
         * request that has already been built.
         */
        private ImageRequest(final APIUtil apiUtil, final String url, final ImageView imageView, final Drawable placeholder,
                final Drawable errorDrawable, final Callback callback, final boolean fit, final boolean centerInside, final boolean centerCrop,
                final int resizeWidth, final int resizeHeight, final float rotation, final boolean cacheImage, final boolean checkCache) {

            this.apiUtil = apiUtil;
            this.url = url;
            this.imageView = imageView;
            this.placeholder = placeholder;
            this.errorDrawable = errorDrawable;
            this.callback = callback;
            this.fit = fit;
            this.centerInside = centerInside;
            this.centerCrop = centerCrop;
            this.resizeWidth = resizeWidth;
            this.resizeHeight = resizeHeight;
            this.rotation = rotation;
            this.cacheImage = cacheImage;
            this.checkCache = checkCache;

        }

        public void load() {
            SdkLog.i(TAG, "Loading image from " + url + " into imageview");

            // Picasso is obtained through APIUtil from the target ImageView's context.
            final RequestCreator requestCreator = apiUtil.getPicasso(this.imageView.getContext()).load(url);

            if (this.placeholder != null) {
                requestCreator.placeholder(this.placeholder);
            }

            if (this.errorDrawable != null) {
                requestCreator.error(this.errorDrawable);
            }

            if (this.fit) {
                requestCreator.fit();
            }

            if (this.centerInside) {
                requestCreator.centerInside();
            }

            if (this.centerCrop) {
                requestCreator.centerCrop();
            }

            // Width and height must both be above -1; for example resize(200, -1) leaves the image
            // unresized.
            if (this.resizeWidth > defaultWidth && this.resizeHeight > defaultHeight) {
                requestCreator.resize(this.resizeWidth, this.resizeHeight);
            }

            // Only the -1 sentinel is dropped, so negative angles such as rotate(-90) are passed.
            if (this.rotation != defaultRotation) {
                requestCreator.rotate(this.rotation);
            }

            // The two flags map to Picasso memory policies: both false gives NO_STORE and
            // NO_CACHE; cacheImage false with checkCache true gives NO_STORE only; cacheImage true
            // with checkCache false gives NO_CACHE; both true, the builder default, sets no
            // policy.
            if (!this.cacheImage) {
                if (!this.checkCache) {
                    requestCreator.memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE);
                } else {
                    requestCreator.memoryPolicy(MemoryPolicy.NO_STORE);
                }
            } else if (!this.checkCache) {
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
            }

            // The callback is null unless the builder set one.
            requestCreator.into(this.imageView, this.callback);
        }

        /**
         * Each contract method hands off to a matching set method that returns this same builder,
         * so calls can be chained before build().
         */
        static class ImageRequestBuilder implements ImageRequestBuilderContract {

            APIUtil apiUtil;
            String url;
            ImageView imageView;
            Drawable placeholder = null;
            Drawable errorDrawable = null;
            Callback callback = null;
            boolean fit = false;
            boolean centerInside = false;
            boolean centerCrop = false;
            /**
             * Size and rotation start at the -1 sentinels, so load skips resize and rotate unless
             * they are set.
             */
            int resizeWidth = defaultWidth;
            int resizeHeight = defaultHeight;
            float rotation = defaultRotation;
            /**
             * Both start true, so by default load sets no memory policy.
             */
            boolean cacheImage = true;
            boolean checkCache = true;

            private ImageRequestBuilder(final APIUtil apiUtil, final String url, final ImageView imageView) {
                this.apiUtil = apiUtil;
                this.url = url;
                this.imageView = imageView;
            }

            @Override
            public ImageRequestContract build() {
                // Each call makes a new ImageRequest from the builder's current values.
                return createRequest();
            }

            @Override
            public ImageRequestBuilderContract cacheImage(final boolean cacheImage) {
                return setCacheImage(cacheImage);
            }

            @Override
            public ImageRequestBuilderContract callback(final Callback callback) {
                return setCallback(callback);
            }

            @Override
            public ImageRequestBuilderContract centerCrop(final boolean centerCrop) {
                return setCenterCrop(centerCrop);
            }

            @Override
            public ImageRequestBuilderContract centerInside(final boolean centerInside) {
                return setCenterInside(centerInside);
            }

            @Override
            public ImageRequestBuilderContract checkCache(final boolean checkCache) {
                return setCheckCache(checkCache);
            }

            @Override
            public ImageRequestBuilderContract error(final Drawable errorDrawable) {
                return setError(errorDrawable);
            }

            @Override
            public ImageRequestBuilderContract fit(final boolean fit) {
                return setFit(fit);
            }

            @Override
            public ImageRequestBuilderContract placeholder(final Drawable placeholder) {
                return setPlaceholder(placeholder);
            }

            @Override
            public ImageRequestBuilderContract resize(final int width, final int height) {
                return setResize(width, height);
            }

            @Override
            public ImageRequestBuilderContract rotate(final float degrees) {
                return setRotate(degrees);
            }

            public ImageRequest createRequest() {
                return new ImageRequest(apiUtil, url, imageView, placeholder, errorDrawable, callback, fit, centerInside, centerCrop, resizeWidth,
                        resizeHeight, rotation, cacheImage, checkCache);
            }

            public ImageRequestBuilder setCacheImage(final boolean cacheImage) {
                this.cacheImage = cacheImage;
                return this;
            }

            public ImageRequestBuilder setCallback(final Callback callback) {
                this.callback = callback;
                return this;
            }

            public ImageRequestBuilder setCenterCrop(final boolean centerCrop) {
                this.centerCrop = centerCrop;
                return this;
            }

            public ImageRequestBuilder setCenterInside(final boolean centerInside) {
                this.centerInside = centerInside;
                return this;
            }

            public ImageRequestBuilder setCheckCache(final boolean checkCache) {
                this.checkCache = checkCache;
                return this;
            }

            public ImageRequestBuilder setError(final Drawable errorDrawable) {
                this.errorDrawable = errorDrawable;
                return this;
            }

            public ImageRequestBuilder setFit(final boolean fit) {
                this.fit = fit;
                return this;
            }

            public ImageRequestBuilder setPlaceholder(final Drawable placeholder) {
                this.placeholder = placeholder;
                return this;
            }

            public ImageRequestBuilder setResize(final int width, final int height) {
                this.resizeWidth = width;
                this.resizeHeight = height;
                return this;
            }

            public ImageRequestBuilder setRotate(final float degrees) {
                this.rotation = degrees;
                return this;
            }

        }

    }

}
