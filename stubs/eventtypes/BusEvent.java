// Stand-in for Firebase's event bus event type.
package eventtypes;

public class BusEvent {
}
