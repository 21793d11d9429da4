/*
 * Static case-blind suffix test.
 */
package text;

public final class StringHelper {

    /**
     * True when path ends with suffix, ignoring case.
     */
    public static boolean endsWithPath(String path, String suffix) {
        // For "a.JPG" and ".jpg", start is 5 - 4 = 1 and the tail matches; a longer suffix gives a
        // negative start and false.
        int start = path.length() - suffix.length();
        return start >= 0 && path.regionMatches(true, start, suffix, 0, suffix.length());
    }
}
