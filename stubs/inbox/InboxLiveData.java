// Stand-in for the messaging UI kit's inbox configuration live data.
package inbox;

public class InboxLiveData {
}
