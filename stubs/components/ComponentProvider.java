// Stand-in for Firebase's component factory: builds a component from the container.
package components;

public interface ComponentProvider {
    Object provideExecutor(ContextHolder container);
}
