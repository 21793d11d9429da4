/*
 * True while the page loads; SplashScreenController cancels each draw until it turns false.
 */
package splash;

public interface SplashKeepCondition {

    boolean isPageLoading();
}
