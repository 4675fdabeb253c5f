package app.ui.resources.manager;

/**
 * Manager for the consumer's health plan subscriptions, handed out by the SDK.
 */
public interface ConsumerSubscriptionManager {
}
