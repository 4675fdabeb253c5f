/*
 * Paged result of practice follow-up items, paired with the practice request type, whose
 * getSearchItems hands back the inherited items list under the public PracticeFollowUpItem type.
 */
package com.taldavo.sdk.internal.entity.consumer.search;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.practice.PracticeFollowUpItem;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.practice.PracticeFollowUpItemImpl;

import java.util.List;

public class PracticeFollowUpSearchResultImpl extends BasePageResultImpl<PracticeFollowUpSearchRequestImpl, PracticeFollowUpItemImpl>
        implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<PracticeFollowUpSearchResultImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(PracticeFollowUpSearchResultImpl.class);

    @NonNull
    @Override
    public List<PracticeFollowUpItem> getSearchItems() {
        // The cast through raw List returns the same list object; its elements are neither checked
        // nor copied.
        return (List<PracticeFollowUpItem>) (List) items;
    }
}
