package app.ui.resources.manager;

/**
 * Manager for the consumer's visits, handed out by the SDK.
 */
public interface VisitManager {
}
