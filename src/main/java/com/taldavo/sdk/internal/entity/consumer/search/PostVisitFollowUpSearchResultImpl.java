/*
 * Paged result of post-visit follow-up items, tied to the post-visit request type, that exposes
 * the inherited items list under the public PostVisitFollowUpItem type.
 */
package com.taldavo.sdk.internal.entity.consumer.search;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.PostVisitFollowUpItem;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.visit.PostVisitFollowUpItemImpl;

import java.util.List;

public class PostVisitFollowUpSearchResultImpl extends BasePageResultImpl<PostVisitFollowUpSearchRequestImpl, PostVisitFollowUpItemImpl>
        implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<PostVisitFollowUpSearchResultImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(PostVisitFollowUpSearchResultImpl.class);

    @NonNull
    @Override
    public List<PostVisitFollowUpItem> getSearchItems() {
        // The double cast only changes the static type; the same list object is returned without
        // copying or checking its elements.
        return (List<PostVisitFollowUpItem>) (List) items;
    }
}
