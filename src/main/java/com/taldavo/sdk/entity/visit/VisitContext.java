package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.legal.LegalText;

import java.util.List;

/**
 * Entity for the visit context for a given consumer/provider
 */

public interface VisitContext extends Parcelable {

    /** a list of legal texts associated with the visit **/
    @NonNull
    List<LegalText> getLegalTexts();
    /** check if there is a coupon code available as per the visit context **/
    @Nullable
    String getProposedCouponCode();


    /** check to see if the visit context has an appointment **/
    boolean hasAppointment();

}
