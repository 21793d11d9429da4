/*
 * Holds one shared static WeakHashMap; an entry goes once its key is collected.
 */
package views;

import java.util.WeakHashMap;

public final class ViewCompatTags {

    public static final WeakHashMap tagMap = new WeakHashMap();
}
