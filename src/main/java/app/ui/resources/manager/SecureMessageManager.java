package app.ui.resources.manager;

/**
 * Manager for the consumer's secure messages, handed out by the SDK.
 */
public interface SecureMessageManager {
}
