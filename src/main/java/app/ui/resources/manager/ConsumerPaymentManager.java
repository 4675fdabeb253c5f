package app.ui.resources.manager;

/**
 * Manager for the consumer's payment methods, handed out by the SDK.
 */
public interface ConsumerPaymentManager {
}
