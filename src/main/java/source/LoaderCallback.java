/*
 * A callback told when a loadable source is detached.
 */
package source;

public interface LoaderCallback {
    void onDetach(LoadableSource source);
}
