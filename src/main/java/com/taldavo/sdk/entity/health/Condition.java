package com.taldavo.sdk.entity.health;

/**
 * A medical condition a consumer has or had.
 */
public interface Condition extends ConsumerHealthItem {
}
