/*
 * Translates an error state into an index; state 3 maps to 0, while states 1 and 2 keep their own
 * numbers, so the index differs from the state only for 3.
 */
package mapping;

public final class ErrorStateMapper {

    /**
     * Picks showError's message pair: 0 for the launch error, 1 for offline, 2 for a server
     * error. Any other state gives -1, which showError rejects.
     */
    public static int toIndex(int state) {
        switch (state) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 0;
            default:
                return -1;
        }
    }
}
