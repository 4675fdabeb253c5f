package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.DependentUpdate;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link DependentUpdate}: the name, sex, gender identity and date of birth of
 * a dependent, starting from the dependent's current names.
 */
public class DependentUpdateImpl extends BaseConsumerUpdateImpl implements DependentUpdate {

    public static final AbsParcelableEntity.ParcelableCreator<DependentUpdateImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(DependentUpdateImpl.class);

    /**
     * Field names to the server's names, for the editable check of HP dependents.
     */
    private static final Map<String, String> FIELD_MAP;

    @Expose
    @SerializedName("middleName")
    private String middleName;

    static {
        Map<String, String> map = new HashMap<>();
        map.put("firstName", "details.firstName");
        map.put("middleInitial", "details.middleInitial");
        map.put("middleName", "details.middleName");
        map.put("lastName", "details.lastName");
        map.put("dob", "details.birthDate");
        map.put("gender", "genderIdentity");
        map.put("biologicalSex", "details.gender");
        FIELD_MAP = Collections.unmodifiableMap(map);
    }

    public DependentUpdateImpl() {
        super();
    }

    public DependentUpdateImpl(Consumer dependent, @Nullable Set<String> restrictedFields) {
        super(dependent, restrictedFields);
        middleName = dependent.getMiddleName();
    }

    @Override
    protected Map<String, String> getFieldMap() {
        return FIELD_MAP;
    }

    @Nullable
    @Override
    public String getMiddleInitial() {
        // The first character of the middle name; null when there is none.
        return (middleName != null && middleName.length() > 0) ? middleName.substring(0, 1) : null;
    }

    @Nullable
    @Override
    public String getMiddleName() {
        return middleName;
    }

    @Override
    public void setMiddleInitial(@NonNull String middleInitial) {
        setMiddleName(middleInitial);
    }

    @Override
    public void setMiddleName(@NonNull String middleName) {
        this.middleName = middleName;
    }
}
