package app.ui.resources.manager;

/**
 * Manager for the pairing of devices with a consumer, handed out by the SDK.
 */
public interface DevicePairingManager {
}
