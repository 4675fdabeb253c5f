package com.taldavo.sdk.internal.entity.consumer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.consumer.ExamDataRequest;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.util.DateFormatter;

import java.util.Date;

/**
 * Implementation of {@link ExamDataRequest}: a device product's reading, sent with its product id,
 * the time it was taken and its name.
 */
public class ExamDataRequestImpl extends AbsExamDataImpl implements ExamDataRequest {

    public static final AbsParcelableEntity.ParcelableCreator<ExamDataRequestImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(ExamDataRequestImpl.class);

    @Expose
    @SerializedName("name")
    private String name;

    public ExamDataRequestImpl(String productId, Date productDataDate, String productDataName) {
        this.id = productId;
        this.dateTime = productDataDate;
        this.dateTimeText = DateFormatter.format(productDataDate);
        this.name = productDataName;
    }
}
