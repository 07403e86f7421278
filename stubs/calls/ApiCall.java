// Stand-in for the REST client's call.
package calls;

public interface ApiCall {
}
