// Stand-in for the REST client's response.
package calls;

public class ApiResponse {
}
