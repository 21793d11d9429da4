/*
 * Static host-to-domain check.
 */
package text;

import java.util.Locale;

public final class TextMatch {

    /**
     * True when host is domain or a subdomain of it, ignoring case.
     */
    public static boolean matches(String host, String domain) {
        String lower = host.toLowerCase(Locale.ROOT);
        String lowerDomain = domain.toLowerCase(Locale.ROOT);
        // Host "A.B.C" matches domain "b.c" through the ".b.c" tail, while "xb.c" fails both
        // tests; the leading dot stops partial-label matches.
        return lower.equals(lowerDomain) || lower.endsWith("." + lowerDomain);
    }
}
