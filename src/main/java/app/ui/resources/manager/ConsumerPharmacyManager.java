package app.ui.resources.manager;

/**
 * Manager for the consumer's pharmacies, handed out by the SDK.
 */
public interface ConsumerPharmacyManager {
}
