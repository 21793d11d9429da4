/*
 * Receives the parsed result for its key while that key is active.
 */
package results;

public interface ResultCallback {

    void onResult(Object value);
}
