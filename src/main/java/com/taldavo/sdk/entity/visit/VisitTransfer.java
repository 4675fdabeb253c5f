/*
 * Parcelable visit transfer, used by Visit for suggested and declined transfers: a non-null
 * provider plus a quick flag.
 */
package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.provider.Provider;

public interface VisitTransfer extends Parcelable {

    @NonNull
    Provider getProvider();

    boolean isQuick();

}
