// Stand-in for the lifecycle library's state enum, which the code names androidx.lifecycle.m_2;
// no registry serves it under that name.
package androidx.lifecycle;

/**
 * The states a lifecycle passes through, in order.
 */
public enum m_2 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
