package app.ui.resources.manager;

/**
 * Manager for the practices and their providers, handed out by the SDK.
 */
public interface PracticeProvidersManager {
}
