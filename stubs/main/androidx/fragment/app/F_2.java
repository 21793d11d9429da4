// Stand-in for the fragment library's class that the code names androidx.fragment.app.F_2; no
// registry serves it under that name. Only its type is used: nothing here makes one.
package androidx.fragment.app;

public class F_2 {
}
