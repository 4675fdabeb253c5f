package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.provider.Provider;

/**
 * Object modeling a Visit
 */
@SuppressWarnings("unused")
public interface Visit extends Parcelable {

    /**
     * Retrieves the disposition of the visit
     *
     * @return disposition
     */
    String getDisposition();

    /**
     * Returns the provider who is assigned to the visit.
     *
     * @return provider
     */
    @NonNull
    Provider getAssignedProvider();

    /**
     * Returns the consumer associated with the visit.
     *
     * @return consumer
     */
    @NonNull
    Consumer getConsumer();

    /**
     * Retrieves any suggested transfer for the visit, if applicable.
     *
     * @return consumer's provider recommendations
     */
    @Nullable
    VisitTransfer getSuggestedTransfer();

    /**
     * Retrieves any declined and transferred information, if applicable.
     *
     * @return provider recommendations
     */
    @Nullable
    VisitTransfer getDeclineAndTransfer();

    /**
     * Cost information for the visit
     *
     * @return cost information
     */
    @Nullable
    VisitCost getVisitCost();

    /**
     * If this visit has a pending consumer initiated IVR request, this will return that status as a string.
     * Be sure to check {@link Visit#getHasConsumerInitiatedIVR()} to know if this visit has an
     * IVR status, as the status could be null if the consumer has no pending requests.
     *
     * @return a string representing the status of the vendor IVR request, if one exists
     */
    @Nullable
    String getConsumerInitiatedIVRStatus();

    /**
     * If this visit has a pending consumer initiated IVR request, this will return true. Use in
     * conjunction with {@link Visit#getConsumerInitiatedIVRStatus()} to populate UI.
     *
     * @return wether or not this vist has a pending IVR request
     */
    boolean getHasConsumerInitiatedIVR();

    /**
     * IVR retry count for the visit. Being a primitive int, it never carries a null the way
     * getConsumerInitiatedIVRStatus can, so it still returns a number when
     * getHasConsumerInitiatedIVR is false; check that flag before giving the count any meaning.
     */
    int getIVRRetryCount();

    /**
     * Returns whether the video callback return was canceled
     *
     * @return {@code true} if the video callback return was canceled
     */
    boolean isVideoCallbackReturnCanceled();

    /**
     * Returns whether the video callback return was initiated
     *
     * @return {@code true} if the video callback return was initiated
     */
    boolean isVideoCallbackReturnInitiated();
}
