package com.taldavo.sdk.entity.provider;

/**
 * A provider with full details.
 */
public interface Provider extends ProviderInfo {
}
