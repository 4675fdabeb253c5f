/*
 * Wraps a language name. Equality uses the name with its case, through getHashable, while
 * LanguageComparator ignores case, so English and english sort as equal yet are not equal objects.
 */
package com.taldavo.sdk.internal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.Language;

import java.util.Comparator;

/**
 * Implementation of {@link Language}. Languages are equal when their names are.
 */
public class LanguageImpl extends AbsHashableEntity implements Language {

    public static final AbsParcelableEntity.ParcelableCreator<LanguageImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(LanguageImpl.class);

    @Expose
    @SerializedName("name")
    private String name;

    @Override
    protected Object[] getHashable() {
        return new Object[] {name};
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Orders languages by name, ignoring case.
     */
    public static class LanguageComparator implements Comparator<Language> {

        @Override
        public int compare(Language first, Language second) {
            // Compares any Language by its name; a null name throws a NullPointerException, as
            // CASE_INSENSITIVE_ORDER does.
            return String.CASE_INSENSITIVE_ORDER.compare(first.getName(), second.getName());
        }
    }
}
