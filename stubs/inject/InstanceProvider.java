// Stand-in for the dependency injector's provider (the messaging SDK's components).
package inject;

public interface InstanceProvider {
    Object get();
}
