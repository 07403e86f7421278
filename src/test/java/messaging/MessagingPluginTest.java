/*
 * Drives the app's messaging plug-in through its messaging method channel on a real Flutter engine
 * under Robolectric, against a local MessagingServer started for each test. Setup points the
 * plug-in at that server, registers one channel key and replaces the Dart side with a recorder of
 * the events the plug-in sends back. Replies arrive asynchronously, so the call helper pumps the
 * main looper until a result shows up. The tests cover initialization, push tokens, JWT login,
 * conversations and messages, realtime events, forms, retries, uploads and proactive messages.
 */
package messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.ht.iq.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import messaging.server.MessagingServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The messaging jobs, driven through the plug-in's channel against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagingPluginTest {
    /**
     * A three-part token in JWT form, used as the login credential; the tests never read its
     * contents.
     */
    private static final String JWT = "eyJhbGciOiJIUzI1NiJ9.eyJleHRlcm5hbF9pZCI6InVzZXItNyJ9.c2ln";
    /**
     * JUnit builds a fresh test instance for each test, so each test has its own server and event
     * list.
     */
    private final MessagingServer server = new MessagingServer();
    /**
     * Arguments of every call the plug-in makes to Dart, in order; tests search its toString.
     */
    private final List<Object> events = new ArrayList<>();
    private DartExecutor messenger;

    @Before
    public void setUp() {
        // start returns the address the plug-in is pointed at through the messaging.url property;
        // it is set before the activity and its engine are built.
        System.setProperty("messaging.url", server.start());
        // key-1 is the only channel key registered, so any other key is refused.
        server.addApp("key-1", "app-1");
        messenger = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        // Each outgoing message is decoded as a method call and its arguments recorded; a null
        // reply is sent when one is expected, so the plug-in is not left waiting.
        messenger.setDartSide((channel, message, reply) -> {
            events.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message).arguments);
            if (reply != null) reply.reply(null);
        });
    }

    /**
     * Returns the decoded success value or, for an error envelope, the exception message that
     * decodeEnvelope throws.
     */
    private Object call(String method, Map<String, Object> args) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        messenger.handleMessageFromDart("messaging", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)), reply -> {
            try {
                result.set(StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
            } catch (RuntimeException e) {
                result.set(e.getMessage());
            }
        });
        // Replies are posted to Robolectric's paused main looper and run only when it is idled;
        // this polls up to 1000 times with 10 ms sleeps, about 10 s, and a null result ends only
        // by that limit.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /**
     * Polls the status up to 200 times until the realtime connection is up; events pushed by the
     * server need that connection.
     */
    private void awaitRealtime() throws Exception {
        for (int i = 0; i < 200 && !"CONNECTED_REALTIME".equals(call("connectionStatus", args())); i++) Thread.sleep(10);
    }

    /**
     * Builds a map from alternating keys and values, e.g. args("a", 1, "b", 2) gives {a=1, b=2}; a
     * repeated key keeps its last value, and an odd count throws on the last key.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> success(Object reply) {
        return (Map<String, Object>) ((Map<String, Object>) reply).get("success");
    }

    @Test
    public void startRefusesUnknownKeyAndCreatesUser() throws Exception {
        // An unknown key comes back as an error whose message names the invalid channel key.
        assertTrue(String.valueOf(call("initialize", args("channelKey", "nope"))).contains("channelKey is invalid"));
        Map<String, Object> user = success(call("initialize", args("channelKey", "key-1")));
        assertTrue(server.getUsers().containsKey((String) user.get("id")));
        assertEquals("NEW", ((Map<?, ?>) call("clientState", args())).get("status"));
    }

    @Test
    public void pushTokenGoesToTheUsersClient() throws Exception {
        String id = (String) success(call("initialize", args("channelKey", "key-1"))).get("id");
        // The token is stored on the server user whose id initialize returned.
        call("updatePushToken", args("token", "token-1"));
        assertEquals("token-1", server.getUsers().get(id).getPushToken());
    }

    @Test
    public void loginCreateSendAndList() throws Exception {
        call("initialize", args("channelKey", "key-1"));
        assertEquals(true, success(call("loginUser", args("jwt", JWT))).get("jwt"));
        // Fields added before the conversation exists go into its metadata when it is created,
        // under a key ending in the field id.
        call("addConversationFields", args("fields", args("5", "a")));
        String id = (String) success(call("createConversation", args())).get("id");
        assertEquals("a", server.getConversations().get(id).getMetadata().get("zen:ticket_field:5"));
        call("sendMessage", args("text", "one"));
        // A field added afterwards is applied with the next message sent, as checked at 375.
        call("addConversationFields", args("fields", args("6", "b")));
        Map<String, Object> sent = success(call("sendMessage", args("text", "two")));
        assertEquals("b", server.getConversations().get(id).getMetadata().get("zen:ticket_field:6"));
        assertEquals("two", sent.get("content"));
        assertEquals(2, server.getConversations().get(id).getMessages().size());
        // The plug-in reports a Pending status to Dart while a send is in flight.
        assertTrue(events.toString().contains("status=Pending"));
        List<?> listed = (List<?>) success(call("getConversations", args("offset", 0))).get("conversations");
        assertEquals(1, listed.size());
    }

    @Test
    public void malformedJwtLoginFails() throws Exception {
        call("initialize", args("channelKey", "key-1"));
        // A malformed token produces a map with a failure entry, not an error envelope.
        assertTrue(((Map<?, ?>) call("loginUser", args("jwt", "not-a-jwt"))).containsKey("failure"));
    }

    @Test
    public void incomingMessageArrivesOverRealtime() throws Exception {
        call("initialize", args("channelKey", "key-1"));
        String id = (String) success(call("createConversation", args())).get("id");
        // The reply must arrive over the realtime connection, so the test waits for it before the
        // server replies.
        awaitRealtime();
        server.reply(id, "hi there");
        // Idles the looper until the pushed message has been recorded, up to 200 rounds.
        for (int i = 0; i < 200 && !events.toString().contains("hi there"); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(events.toString().contains("messageReceived"));
    }

    @Test
    public void conversationAddedLateKeepsTheMessagesSentSince() throws Exception {
        call("initialize", args("channelKey", "key-1"));
        awaitRealtime();
        // The latch holds back the server's conversation-added event until it is counted down.
        server.setHoldConversation(new java.util.concurrent.CountDownLatch(1));
        String id = (String) success(call("createConversation", args())).get("id");
        // the added event's copy of the conversation is taken before the message is sent, and arrives after
        for (int i = 0; i < 500 && server.getHeldConversations().get() == 0; i++) Thread.sleep(10);
        call("sendMessage", args("text", "Hello"));
        server.getHoldConversation().countDown();
        // Each status call also pumps the main looper, letting the delayed event reach the
        // recorder.
        for (int i = 0; i < 200 && !events.toString().contains("type=conversationAdded"); i++) call("connectionStatus", args());
        // The late event's older copy must not replace the conversation that already holds the
        // sent message.
        assertTrue(String.valueOf(call("getConversation", args("conversationId", id))).contains("Hello"));
    }

    @Test
    public void foreignPackageIsNotGoogleSigned() throws Exception {
        // A package checked with test signing allowed still reports false.
        assertEquals(false, call("isGoogleSigned", args("packageName", "com.ht.iq", "allowTest", true)));
    }

    @Test
    public void listModelShowsTheUsersConversations() throws Exception {
        call("initialize", args("channelKey", "key-1"));
        call("createConversation", args());
        call("sendMessage", args("text", "latest"));
        call("createConversation", args());
        // The list state carries a status, both conversations and each one's last message text.
        Map<?, ?> state = (Map<?, ?>) call("listConversations", args());
        assertEquals("SUCCESS", state.get("status"));
        assertEquals(2, ((List<?>) state.get("conversations")).size());
        assertTrue(state.toString().contains("lastMessage=latest"));
    }

    @Test
    public void refreshThenForbiddenAndEndedSession() throws Exception {
        call("initialize", args("channelKey", "key-1"));
        // Created by the anonymous user, so after the JWT login it belongs to another user.
        String other = (String) success(call("createConversation", args())).get("id");
        call("loginUser", args("jwt", JWT));
        assertEquals(true, success(call("refreshUser", args())).get("jwt"));
        awaitRealtime();
        // another user's conversation: 403 clears the user's local data and connection
        call("sendActivity", args("type", "typing:start", "conversationId", other));
        assertEquals("DISCONNECTED", call("connectionStatus", args()));
        call("logoutUser", args());
        // After logout, refreshing fails and the error message contains 401.
        assertTrue(String.valueOf(call("refreshUser", args())).contains("401"));
    }

    @Test
    public void conversationEventsAndReadReceipts() throws Exception {
        call("initialize", args("channelKey", "key-1"));
        awaitRealtime();
        String id = (String) success(call("createConversation", args())).get("id");
        // Sent without a conversation id; the plug-in applies it to the current conversation.
        call("sendActivity", args("type", "conversation:read"));
        server.businessRead(id);
        server.removeConversation(id);
        // Status calls pump the looper until the removal event arrives, up to 200 times.
        for (int i = 0; i < 200 && !events.toString().contains("conversationRemoved"); i++) call("connectionStatus", args());
        String seen = events.toString();
        assertTrue(seen.contains("type=conversationAdded"));
        // Counts occurrences by splitting: text with two matches splits into three parts, so the
        // count is length - 1, here the user's own read and the business read.
        assertEquals(2, seen.split("activity=conversation:read").length - 1);
        assertTrue(seen.contains("type=conversationRemoved"));
    }

    @Test
    public void formFailedSendRetryAndUpload() throws Exception {
        call("initialize", args("channelKey", "key-1"));
        String id = (String) success(call("createConversation", args())).get("id");
        Map<String, Object> field = args("id", "1", "name", "email", "label", "Email", "text", "a@b.c");
        assertEquals("Sent", success(call("sendForm", args("formId", "f1", "fields", java.util.Arrays.asList(field)))).get("status"));
        // While messages are refused the send fails with a 503 in its error message.
        server.setRefuseMessages(true);
        assertTrue(String.valueOf(call("sendMessage", args("text", "again"))).contains("503"));
        server.setRefuseMessages(false);
        // Retry resends the failed message once the server accepts again.
        assertEquals("Sent", success(call("retryMessage", args())).get("status"));
        // An empty temporary file is enough; it is sent with the image/jpeg type given.
        java.io.File file = java.io.File.createTempFile("photo", ".jpg");
        assertEquals("Sent", success(call("uploadFile", args("path", file.getPath(), "mimeType", "image/jpeg"))).get("status"));
        // The three messages are the form response, the retried text and the upload.
        assertEquals(3, server.getConversations().get(id).getMessages().size());
    }

    @Test
    public void openFromProactiveMessageThenGetIt() throws Exception {
        call("initialize", args("channelKey", "key-1"));
        String id = (String) success(call("createConversation", args())).get("id");
        // Opening proactive message 5 for the conversation adds the business's message to it.
        call("openProactiveMessage", args("proactiveMessageId", 5, "conversationId", id));
        // the referral adds the business's message, which the conversation then carries
        Object got = call("getConversation", args("conversationId", id));
        // The reply text is the assertion message, so a failure shows what was returned.
        assertTrue(String.valueOf(got), got.toString().contains("author=business"));
    }
}
