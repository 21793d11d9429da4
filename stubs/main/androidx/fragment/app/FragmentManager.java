// Stand-in for the fragment library's FragmentManager, of which the code names only the type;
// nothing here makes one.
package androidx.fragment.app;

public class FragmentManager {
}
