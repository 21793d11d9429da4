/*
 * Static guards that turn a missing value into an exception whose message names it; areEqual
 * compares with Objects.equals, so two nulls count as equal.
 */
package checks;

import java.util.Objects;

/**
 * Null checks for fields and values that must be set before use. Each check throws when it
 * fails.
 */
public final class Preconditions {

    public static void throwUninitializedPropertyAccessException(String name) {
        // Always throws; for name "binding" the message reads "Property binding has not been
        // initialized".
        throw new IllegalStateException("Property " + name + " has not been initialized");
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " must not be null");
        }
    }

    /**
     * Unlike checkNotNullParameter, the text given is used whole, with no "Parameter" prefix.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
