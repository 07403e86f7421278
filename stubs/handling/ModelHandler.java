// Stand-in for a bundled library's model handler.
package handling;

public class ModelHandler {
}
