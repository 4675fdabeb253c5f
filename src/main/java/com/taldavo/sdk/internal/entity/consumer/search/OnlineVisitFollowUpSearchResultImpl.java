/*
 * Paged result of online-visit follow-ups, typed with the base request class, that exposes the
 * inherited items list as the public element type.
 */
package com.taldavo.sdk.internal.entity.consumer.search;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.OnlineVisitFollowUp;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.consumer.OnlineVisitFollowUpImpl;

import java.util.List;

public class OnlineVisitFollowUpSearchResultImpl extends
        BasePageResultImpl<BasePageRequestImpl, OnlineVisitFollowUpImpl> implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<OnlineVisitFollowUpSearchResultImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(OnlineVisitFollowUpSearchResultImpl.class);

    @Nullable
    @Override
    public List<OnlineVisitFollowUp> getSearchItems() {
        // The unchecked cast through raw List returns items itself, so it is null whenever items
        // is; the getter is marked nullable, so callers should check.
        return (List<OnlineVisitFollowUp>) (List) items;
    }
}
