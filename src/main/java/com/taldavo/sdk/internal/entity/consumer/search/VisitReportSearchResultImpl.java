/*
 * Paged result of visit reports, tied to the visit-report request type, that exposes the inherited
 * items list as the public VisitReport type.
 */
package com.taldavo.sdk.internal.entity.consumer.search;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.VisitReport;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.visit.VisitReportImpl;

import java.util.List;

public class VisitReportSearchResultImpl extends BasePageResultImpl<VisitReportSearchRequestImpl, VisitReportImpl>
        implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<VisitReportSearchResultImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(VisitReportSearchResultImpl.class);

    @NonNull
    @Override
    public List<VisitReport> getSearchItems() {
        // Reinterprets items through a raw List without copying, so the returned list is the
        // inherited field itself.
        return (List<VisitReport>) (List) items;
    }
}
