// Stand-in for the face SDK's group update callback (apply the update to a request).
package updates;

public interface TicketUpdateCallback {
    void applyTicketUpdate(Object updatedTicket);
}
