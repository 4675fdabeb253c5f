/*
 * Paged result of a document-record search whose items list comes from BasePageResultImpl;
 * getSearchItems exposes it under the public element type.
 */
package com.taldavo.sdk.internal.entity.consumer.search;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.consumer.DocumentRecord;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.consumer.DocumentRecordImpl;

import java.util.List;

public class DocumentRecordSearchResultImpl
        extends BasePageResultImpl<DocumentRecordSearchRequestImpl, DocumentRecordImpl>
        implements Parcelable {
    public static final AbsParcelableEntity.ParcelableCreator<DocumentRecordSearchResultImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(DocumentRecordSearchResultImpl.class);

    @NonNull
    @Override
    public List<DocumentRecord> getSearchItems() {
        // The raw List step lets the cast compile; nothing is converted or copied, so callers get
        // the very same list as items.
        return (List<DocumentRecord>) (List) items;
    }

}
