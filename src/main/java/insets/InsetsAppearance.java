/*
 * Implemented by the WindowInsetsHelper chain, one class per API level.
 */
package insets;

/**
 * Light appearance (dark icons) of the system bars.
 */
public interface InsetsAppearance {

    void setAppearanceLightStatusBars(boolean light);

    void setAppearanceLightNavigationBars(boolean light);
}
