package app.control;

/**
 * The owner of a ServiceController (CallHistoryFragment); the controller keeps it but calls nothing on it.
 */
public interface ServiceHelper {
}
