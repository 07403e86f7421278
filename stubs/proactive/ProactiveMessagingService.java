// Stand-in for the messaging SDK's proactive messaging REST service.
package proactive;

public interface ProactiveMessagingService {
}
