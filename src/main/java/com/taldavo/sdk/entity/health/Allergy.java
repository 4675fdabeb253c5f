package com.taldavo.sdk.entity.health;

/**
 * An allergy a consumer has or had.
 */
public interface Allergy extends ConsumerHealthItem {
}
