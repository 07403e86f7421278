// Stand-in for Firebase's component container (the code's name for it): gives the component a key names.
// Nothing in the project builds a Firebase component container.
package components;

public interface ContextHolder {
    Object get(ActivityRunnable2 key);
}
