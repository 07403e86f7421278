// The messaging SDK's callback for a saved map.
package callbacks;

public class MapCallback {
}
