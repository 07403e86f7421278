// Stand-in for the face SDK's group update request (id, name, metadata; its JSON).
package updates;

public class TicketUpdateRequest {
    public Object id;
    public String name;
    public Object metadata;

    public json.JsonObject toJson() {
        return null;
    }
}
