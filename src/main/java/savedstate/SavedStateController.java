package savedstate;

/**
 * The activity's saved state; b is its registry.
 */
public final class SavedStateController {

    public final SavedStateRegistry b = new SavedStateRegistry();
}
