package com.taldavo.sdk.internal.entity;

import java.util.Arrays;

/**
 * An entity whose equality and hash come from the values getHashable gives.
 */
public abstract class AbsHashableEntity extends AbsSDKEntity {

    protected abstract Object[] getHashable();

    @Override
    public boolean equals(Object o) {
        return this == o || (o != null && getClass() == o.getClass()
                && Arrays.deepEquals(getHashable(), ((AbsHashableEntity) o).getHashable()));
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(getHashable());
    }
}
