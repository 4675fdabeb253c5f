package com.taldavo.sdk.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * A base {@link Parcelable} implementation that uses its {@link com.google.gson.annotations.SerializedName @SerializedName} fields
 * by leveraging Gson.
 */

public abstract class AbsParcelableEntity implements Parcelable {

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // No file descriptors are parcelled.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        // The whole entity is written as one JSON string. A plain Gson serializes every
        // non-transient field, not only @Expose ones, and skips transient fields.
        dest.writeString(gson.toJson(this));
    }

    /**
     * The {@link Parcelable.Creator} implementation to use for all implementing classes.
     * @param <T> the class to parcel
     */
    public static class ParcelableCreator<T extends AbsParcelableEntity> implements Creator<T> {

        final Class<T> clazz;

        /**
         * Construct a new Creator for instances of the Class specified.
         * @param clazz The Class to create
         */
        public ParcelableCreator(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public T createFromParcel(Parcel in) {
            Gson gson = new Gson();
            // Reads back the single string written by writeToParcel. clazz fixes the result type,
            // so each subclass must pass its own class.
            return gson.fromJson(in.readString(), clazz);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            // Array.newInstance gives a real T[] at runtime, not an Object[].
            return (T[]) Array.newInstance(clazz, size);
        }
    }
}
