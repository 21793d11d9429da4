/*
 * Holds the one registry CompatActivity fills on create and save.
 */
package savedstate;

/**
 * The activity's saved state; savedStateRegistry is its registry.
 */
public final class SavedStateController {

    public final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
}
