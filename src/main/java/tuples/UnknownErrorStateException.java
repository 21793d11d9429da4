package tuples;

/**
 * Thrown by showError for a state that has no message pair.
 */
public final class UnknownErrorStateException extends RuntimeException {
}
