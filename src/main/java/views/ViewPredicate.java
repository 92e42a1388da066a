/*
 * A callback that returns a boolean test of a view.
 */
package views;

public interface ViewPredicate {
    boolean matchesAnyClass(android.view.View view);
}
