/*
 * Robolectric tests for the messaging screens, driven through the "messaging" method channel of
 * the Flutter engine in MainActivity. Each test starts a MessagingServer, registers channel key
 * key-1 and exposes the server URL as the messaging.url system property before the activity is
 * built. The tests then send calls as if from Dart: initialize first, then createConversation,
 * sendMessage or showMessaging. Robolectric does not launch the activities these calls start, so
 * each test builds the screen from the captured intent. waitFor pumps the main looper until the
 * asynchronous network and UI work has settled. The server, the messenger and conversationId are
 * shared within one test; the server both records what the client sent and injects replies,
 * refusals and typing events.
 */
package app.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import org.robolectric.shadows.ShadowNotificationManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.shadows.ShadowActivity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;
import android.widget.ListView;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;
import com.ht.iq.MainActivity;
import com.ht.iq.R;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import messaging.server.MessagingServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity;

/** The messaging screens, opened through the messaging plug-in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConversationScreenTest {
    /**
     * Started in setUp and shut down in tearDown. Tests read its stored conversations, messages,
     * postbacks and activities, and steer it with replies, refusals and typing events.
     */
    protected final MessagingServer server = new MessagingServer();
    /**
     * The Dart executor of the activity's Flutter engine; call() feeds method calls into it as if
     * they came from Dart.
     */
    private DartExecutor messenger;

    @Before
    public void setUp() {
        // This is set before MainActivity is built, so any read of messaging.url during the
        // activity's start-up already sees this server's URL.
        System.setProperty("messaging.url", server.start());
        server.addApp("key-1", "app-1");
        messenger = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        // Every message sent toward Dart gets a null reply when it has a reply callback. Without
        // this, native code waiting on a Dart answer would wait forever, because no Dart code runs
        // in these tests.
        messenger.setDartSide((channel, message, reply) -> {
            if (reply != null) reply.reply(null);
        });
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /**
     * Builds the argument map from alternating keys and values. For example, call("sendMessage",
     * "conversationId", id, "text", "Hello") gives {conversationId=id, text=Hello}. An odd number
     * of arguments makes pairs[i + 1] throw on the last key.
     */
    private Object call(String method, Object... pairs) throws Exception {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) args.put((String) pairs[i], pairs[i + 1]);
        // The decoded envelope is wrapped in a one-element array so that a null success result
        // still marks the reply as received.
        AtomicReference<Object[]> result = new AtomicReference<>();
        messenger.handleMessageFromDart("messaging", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                reply -> result.set(new Object[] {StandardMethodCodec.INSTANCE.decodeEnvelope(reply)}));
        waitFor(() -> result.get() != null);
        // Returns the call's success value. For createConversation, the tests read this as a map
        // whose success entry is a map holding the id.
        return result.get()[0];
    }

    /**
     * Polls at most 1000 times. Each pass advances the main looper's clock by 10 ms and also
     * sleeps 10 ms of real time so background threads can progress, which is about 10 s at most.
     * It never fails by itself: on timeout it just returns, and the caller's next assert reports
     * the failure.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The final idle runs tasks posted during the last pass, even when the condition was
        // already true on the first check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Flattens the log into content|receipt| for each row: a sent text Second gives Second|Sent|,
     * and a row with an empty receipt gives Old 0||. Tests match these substrings. Rows are
     * inflated fresh with no recycled view, so each reflects the adapter's current data.
     */
    static String logText(ConversationActivity activity) {
        StringBuilder text = new StringBuilder();
        ListView log = ((MessageLogView) activity.findViewById(R.id.zma_message_log)).z;
        for (int i = 0; i < log.getAdapter().getCount(); i++) {
            View row = log.getAdapter().getView(i, null, log);
            for (int id : new int[] {R.id.zma_message_content, R.id.zma_message_receipt}) {
                text.append(((TextView) row.findViewById(id)).getText()).append('|');
            }
        }
        return text.toString();
    }

    /**
     * Set by openConversation, or directly by tests from the createConversation reply. Later
     * plug-in calls and server lookups use it.
     */
    protected String conversationId;

    /** The plug-in's showMessaging: with several conversations allowed, messaging opens on their list. */
    private ConversationsListActivity openList() throws Exception {
        call("showMessaging");
        // showMessaging starts the list from the application context, so the intent is taken from
        // the application's shadow rather than from an activity's.
        Intent intent = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConversationsListActivity list = Robolectric.buildActivity(ConversationsListActivity.class, intent).setup().get();
        // Waits for at least one row. With no conversations this runs out the full timeout, and
        // the list is returned empty.
        waitFor(() -> listView(list).getAdapter().getCount() > 0);
        return list;
    }

    private static ListView listView(ConversationsListActivity list) {
        return list.findViewById(R.id.zma_conversations_list);
    }

    private static View listRow(ConversationsListActivity list, int position) {
        // Inflates the row at position fresh from the adapter, with no recycled view, so its text
        // is current.
        return listView(list).getAdapter().getView(position, null, listView(list));
    }

    /** Starts messaging with a conversation (a message each way) and opens it through the plug-in. */
    protected ConversationActivity openConversation() throws Exception {
        call("initialize", "channelKey", "key-1");
        Object created = call("createConversation");
        // A reply without a success map makes this cast chain throw, failing the test before any
        // message is sent.
        conversationId = (String) ((Map<?, ?>) ((Map<?, ?>) created).get("success")).get("id");
        call("sendMessage", "conversationId", conversationId, "text", "Hello");
        // Adds a business reply on the server side, so the conversation holds one message each
        // way.
        server.reply(conversationId, "How can we help?");
        call("showMessaging");

        ConversationsListActivity list = openList();
        // Clicking the first row is expected to start ConversationActivity with a CONVERSATION_ID
        // extra. The next line checks that extra against the created id.
        listRow(list, 0).performClick();
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(conversationId, intent.getStringExtra("CONVERSATION_ID"));
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        // Waits for both messages to be in the log. "Hello|" includes the separator so only a row
        // whose content ends exactly in Hello matches.
        waitFor(() -> logText(activity).contains("How can we help?") && logText(activity).contains("Hello|"));
        return activity;
    }

    @Test
    public void showsConversationAndSendsTypedText() throws Exception {
        ConversationActivity activity = openConversation();
        assertTrue(logText(activity), logText(activity).contains("Hello|"));

        ((EditText) activity.findViewById(R.id.zma_composer_text)).setText("Second");
        // Sending is expected to add a row for Second whose receipt reads Sent once the server has
        // accepted it.
        activity.findViewById(R.id.zma_send_button).performClick();
        waitFor(() -> logText(activity).contains("Second|Sent"));
        assertTrue(logText(activity), logText(activity).contains("Second|Sent"));
        // Checks that the text reached the server's stored messages, not only the local log.
        assertTrue(server.getConversations().get(conversationId).getMessages().toString().contains("Second"));

        server.reply(conversationId, "See https://example.com/help");
        waitFor(() -> logText(activity).contains("example.com"));
        ListView log = ((MessageLogView) activity.findViewById(R.id.zma_message_log)).z;
        // The reply containing the link is the last row. Clicking it is expected to start an
        // ACTION_VIEW intent for that URL.
        log.getAdapter().getView(log.getAdapter().getCount() - 1, null, log).performClick();
        // Runs the work posted by the click before the started activity is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent link = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/help", link.getDataString());
    }

    @Test
    public void galleryImageIsUploadedAndOpensInImageViewer() throws Exception {
        ConversationActivity activity = openConversation();
        // No camera feature is declared in this test, unlike in
        // cameraPermissionIsAskedAndThePictureSent. The attach button is therefore expected to
        // start a GET_CONTENT picker for a result.
        activity.findViewById(R.id.zma_attach_button).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // A 2x2 bitmap is written as PNG into the cache directory under a .jpg name, then returned
        // as a file Uri in the picker's result.
        File image = new File(activity.getCacheDir(), "cat.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The row's content text containing /media/ shows that it now refers to a server media
        // path after the upload.
        waitFor(() -> logText(activity).contains("/media/"));
        assertTrue(logText(activity), logText(activity).contains("/media/"));
        // Checks the server side: the stored messages include one of type image.
        assertTrue(server.getConversations().get(conversationId).getMessages().toString().contains("\"type\":\"image\""));

        ListView log = ((MessageLogView) activity.findViewById(R.id.zma_message_log)).z;
        View imageRow = log.getAdapter().getView(log.getAdapter().getCount() - 1, null, log);
        imageRow.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        // The viewer intent is expected to carry the credentials as the string channelKey=key-1.
        assertEquals("channelKey=key-1", viewer.getStringExtra("CREDENTIALS"));
        ImageViewerActivity viewerActivity = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get();
        waitFor(() -> viewerActivity.h != null);
        android.widget.ImageView shown = viewerActivity.findViewById(R.id.zma_image_view);
        // The image view's content description is expected to hold the media path; the drawable is
        // loaded asynchronously, hence the wait that follows.
        assertTrue(String.valueOf(shown.getContentDescription()).contains("/media/"));
        waitFor(() -> shown.getDrawable() != null);
        assertTrue(shown.getDrawable() != null);
        // A tap on the shown image is expected to finish the viewer.
        shown.performClick();
        assertTrue(viewerActivity.isFinishing());
    }

    @Test
    public void cameraPermissionIsAskedAndThePictureSent() throws Exception {
        // Declaring any camera makes the attach button take the camera route, which asks for the
        // CAMERA permission first.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("android.hardware.camera.any", true);
        ConversationActivity activity = openConversation();
        activity.findViewById(R.id.zma_attach_button).performClick();
        waitFor(() -> Shadows.shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.CAMERA, Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand under request code 2, because Robolectric never answers
        // permission requests itself. The activity is then expected to show the rationale view.
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        waitFor(() -> activity.findViewById(R.id.zma_permission_rationale).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zma_permission_rationale).getVisibility());

        // After granting, a second attach click is expected to start IMAGE_CAPTURE instead of
        // asking again.
        Shadows.shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.zma_attach_button).performClick();
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent camera = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera result carries only a thumbnail bitmap in the data extra and no file Uri.
        // This path must still upload an image.
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)));
        waitFor(() -> logText(activity).contains("/media/"));
        assertTrue(logText(activity), logText(activity).contains("/media/"));
    }

    @Test
    public void newMessageOffScreenRaisesNotification() throws Exception {
        // No conversation screen is open here, so the business reply arrives while messaging is
        // off screen.
        call("initialize", "channelKey", "key-1");
        Object created = call("createConversation");
        conversationId = (String) ((Map<?, ?>) ((Map<?, ?>) created).get("success")).get("id");
        call("sendMessage", "conversationId", conversationId, "text", "Hello");
        server.reply(conversationId, "We are on it");
        ShadowNotificationManager notifications = Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        // Waits for any notification to be posted. The first one is expected to carry the reply
        // text.
        waitFor(() -> notifications.size() > 0);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("We are on it", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's content PendingIntent is expected to open this conversation through
        // its CONVERSATION_ID extra.
        Intent open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(conversationId, open.getStringExtra("CONVERSATION_ID"));
        assertEquals(1, ((app.messaging.MessagingClient) android.support.v4.media.session.e_2.h()).messageCount());
    }

    @Test
    public void listWithoutConversationsStopsLoading() throws Exception {
        call("initialize", "channelKey", "key-1");
        call("showMessaging");
        Intent intent = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConversationsListActivity list = Robolectric.buildActivity(ConversationsListActivity.class, intent).setup().get();
        // The expected status is the plural string for a count of 0, resolved from the same
        // resources. The check therefore follows whatever wording and plural rule the resources
        // define.
        String none = list.getResources().getQuantityString(R.plurals.zma_conversations_count, 0, 0);
        waitFor(() -> none.contentEquals(((TextView) list.findViewById(R.id.zma_list_status)).getText()));
        assertEquals(none, ((TextView) list.findViewById(R.id.zma_list_status)).getText().toString());
    }

    @Test
    public void listShowsConversationsAndStartsNewOne() throws Exception {
        call("initialize", "channelKey", "key-1");
        Object created = call("createConversation");
        conversationId = (String) ((Map<?, ?>) ((Map<?, ?>) created).get("success")).get("id");
        call("sendMessage", "conversationId", conversationId, "text", "Hello");
        ConversationsListActivity list = openList();
        // The first row is a TextView whose text includes the conversation's last message, Hello.
        assertTrue(((TextView) listRow(list, 0)).getText().toString().contains("Hello"));

        // The new-conversation button is expected to create a conversation on the server and open
        // it. The opened id must exist on the server and differ from the earlier one.
        list.findViewById(R.id.zma_new_conversation).performClick();
        waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        String opened = Shadows.shadowOf(list).getNextStartedActivity().getStringExtra("CONVERSATION_ID");
        assertTrue(server.getConversations().containsKey(opened));
        assertTrue(!opened.equals(conversationId));
    }

    @Test
    public void listRetriesAFailedLoad() throws Exception {
        call("initialize", "channelKey", "key-1");
        call("createConversation");
        // One conversation exists, but the server refuses conversation lists, so the first load
        // fails and the retry view is expected to appear.
        server.setRefuseConversations(true);
        call("showMessaging");
        Intent intent = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConversationsListActivity list = Robolectric.buildActivity(ConversationsListActivity.class, intent).setup().get();
        View retry = list.findViewById(R.id.zma_list_retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());

        server.setRefuseConversations(false);
        retry.performClick();
        waitFor(() -> listView(list).getAdapter().getCount() > 0);
        // After a successful retry, the list shows exactly the one conversation and the retry view
        // is hidden again.
        assertEquals(1, listView(list).getAdapter().getCount());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void listLoadsMoreAtItsEnd() throws Exception {
        call("initialize", "channelKey", "key-1");
        // Eleven conversations are created, one more than the ten rows the first page is expected
        // to show.
        for (int i = 0; i < 11; i++) call("createConversation");
        ConversationsListActivity list = openList();
        waitFor(() -> listView(list).getAdapter().getCount() == 10);
        // Scrolled to its end, the list shows a loading row, then the next page in its place.
        listView(list).setSelection(9);
        String loading = list.getString(R.string.zma_conversations_load_more);
        // Row 10 must exist and must no longer show the loading text, which means the eleventh
        // conversation has replaced the loading row.
        waitFor(() -> listView(list).getAdapter().getCount() == 11 && !loading.contentEquals(((TextView) listRow(list, 10)).getText()));
        assertEquals(11, listView(list).getAdapter().getCount());
        assertTrue(!loading.contentEquals(((TextView) listRow(list, 10)).getText()));
    }

    @Test
    public void refusedMessageIsRetriedFromTheLog() throws Exception {
        ConversationActivity activity = openConversation();
        // While messages are refused, the send fails and the row's receipt is expected to read Not
        // sent.
        server.setRefuseMessages(true);
        ((EditText) activity.findViewById(R.id.zma_composer_text)).setText("Lost");
        activity.findViewById(R.id.zma_send_button).performClick();
        waitFor(() -> logText(activity).contains("Lost|Not sent"));
        assertTrue(logText(activity), logText(activity).contains("Lost|Not sent"));

        server.setRefuseMessages(false);
        ListView log = ((MessageLogView) activity.findViewById(R.id.zma_message_log)).z;
        // Clicks every row whose content is exactly Lost. With refusals lifted, the click is
        // expected to resend it, and the receipt then turns to Sent.
        for (int i = 0; i < log.getAdapter().getCount(); i++) {
            View row = log.getAdapter().getView(i, null, log);
            if ("Lost".contentEquals(((TextView) row.findViewById(R.id.zma_message_content)).getText())) {
                row.performClick();
            }
        }
        waitFor(() -> logText(activity).contains("Lost|Sent"));
        assertTrue(logText(activity), logText(activity).contains("Lost|Sent"));
    }

    /** The log's row showing text (or, for null, the row with a form). */
    static View row(ConversationActivity activity, String text) {
        ListView log = ((MessageLogView) activity.findViewById(R.id.zma_message_log)).z;
        for (int i = 0; i < log.getAdapter().getCount(); i++) {
            View row = log.getAdapter().getView(i, null, log);
            // With null text, the first row whose form container has children is returned.
            // Otherwise the content must equal text exactly, whatever the form. Returns null when
            // nothing matches, which the waitFor conditions rely on.
            boolean form = ((android.view.ViewGroup) row.findViewById(R.id.zma_message_form)).getChildCount() > 0;
            if (text == null ? form : ((TextView) row.findViewById(R.id.zma_message_content)).getText().toString().equals(text)) return row;
        }
        return null;
    }

    /**
     * Clicks every child of container whose text equals label, so duplicate labels are all
     * clicked. If no child matches, nothing happens. Each child must be a TextView or the cast
     * throws.
     */
    static void tap(View row, int container, String label) {
        android.view.ViewGroup buttons = row.findViewById(container);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (label.contentEquals(((TextView) buttons.getChildAt(i)).getText())) buttons.getChildAt(i).performClick();
        }
    }

    @Test
    public void quickReplyAndPostbackAreSent() throws Exception {
        ConversationActivity activity = openConversation();
        // A business message with one reply action and one postback action. org.json accepts the
        // unquoted keys and single-quoted strings used here.
        server.reply(conversationId, "Pick one", "text", new org.json.JSONObject("{actions:["
                + "{_id:'r1',type:'reply',text:'Yes',payload:'YES'},{_id:'p1',type:'postback',text:'Call me',payload:'CALL'}]}"));
        waitFor(() -> row(activity, "Pick one") != null);
        tap(row(activity, "Pick one"), R.id.zma_quick_reply, "Call me");
        // The postback is expected to be recorded on the server by its action id p1, not added to
        // the log as a message.
        waitFor(() -> server.getPostbacks().contains("p1"));
        assertTrue(server.getPostbacks().contains("p1"));

        // Yes is a reply action, so it is expected to be sent as a user message with the receipt
        // Sent.
        tap(row(activity, "Pick one"), R.id.zma_quick_reply, "Yes");
        waitFor(() -> logText(activity).contains("Yes|Sent"));
        assertTrue(logText(activity), logText(activity).contains("Yes|Sent"));
        // Once answered, the quick replies are gone; the postback stays.
        assertEquals(1, ((android.view.ViewGroup) row(activity, "Pick one").findViewById(R.id.zma_quick_reply)).getChildCount());
    }

    @Test
    public void formDraftIsKeptAndTheResponseSent() throws Exception {
        ConversationActivity activity = openConversation();
        // A form message with empty text and two fields, Name of type text and Email of type
        // email. Its row is found with row(activity, null).
        server.reply(conversationId, "", "form", new org.json.JSONObject("{fields:["
                + "{id:'f1',name:'name',label:'Name',type:'text'},{id:'f2',name:'email',label:'Email',type:'email'}]}"));
        waitFor(() -> row(activity, null) != null);
        android.view.ViewGroup form = row(activity, null).findViewById(R.id.zma_message_form);
        ((EditText) form.getChildAt(0)).setText("Ann");
        // Finds the form's item id by filtering the log view's state for the MessageItem whose
        // content is a Form.
        String formId = ((items.MessageItem) ((MessageLogView) activity.findViewById(R.id.zma_message_log)).D.state.messageLog.stream()
                .filter(e -> e instanceof items.MessageItem && ((items.MessageItem) e).message.getContent() instanceof
                        zendesk.conversationkit.android.model.MessageContent.Form).findFirst().get()).id;
        // Waits until the stored record's c map has the form id as a key, before the screen is
        // finished. The reopened screen is then expected to show Ann again.
        waitFor(() -> MessagingStorage.shared.read(conversationId).c.containsKey(formId));

        // Reusing the same intent reopens the same conversation in a new activity.
        Intent again = activity.getIntent();
        activity.finish();
        ConversationActivity reopened = Robolectric.buildActivity(ConversationActivity.class, again).setup().get();
        waitFor(() -> row(reopened, null) != null
                && "Ann".contentEquals(((EditText) ((android.view.ViewGroup) row(reopened, null).findViewById(R.id.zma_message_form)).getChildAt(0)).getText()));
        form = row(reopened, null).findViewById(R.id.zma_message_form);
        assertEquals("Ann", ((EditText) form.getChildAt(0)).getText().toString());
        ((EditText) form.getChildAt(1)).setText("ann@example.com");
        tap(form, R.id.zma_message_form, "Send");
        // The form response is expected as label: value lines joined by a newline, with receipt
        // Sent.
        waitFor(() -> logText(reopened).contains("Name: Ann\nEmail: ann@example.com|Sent"));
        assertTrue(logText(reopened), logText(reopened).contains("Name: Ann\nEmail: ann@example.com|Sent"));
        // The stored server message is expected to quote the form through its quotedMessageId.
        assertTrue(server.getConversations().get(conversationId).getMessages().toString().contains("\"quotedMessageId\":\"" + formId));
        // After the response is sent, the form id is expected to be gone from the stored record's
        // c map.
        assertTrue(!MessagingStorage.shared.read(conversationId).c.containsKey(formId));
    }

    @Test
    public void typingIsSentAndTheBusinessTypingShown() throws Exception {
        ConversationActivity activity = openConversation();
        java.util.List<String> activities = server.getConversations().get(conversationId).getActivities();
        EditText composer = activity.findViewById(R.id.zma_composer_text);
        // Three quick edits. A typing start is expected on the server, and the stored b value is
        // expected to end as the last text, Hel.
        composer.setText("H");
        composer.setText("He");
        composer.setText("Hel");
        waitFor(() -> activities.contains("typing:start"));
        // Typed faster than the composer hands text on, the last text is still kept as the draft.
        waitFor(() -> "Hel".equals(MessagingStorage.shared.read(conversationId).b));
        assertEquals("Hel", MessagingStorage.shared.read(conversationId).b);
        activity.findViewById(R.id.zma_send_button).performClick();
        waitFor(() -> activities.contains("typing:stop"));
        // Sending must record typing:stop after typing:start in the server's activity list.
        assertTrue(activities.toString(), activities.indexOf("typing:start") < activities.indexOf("typing:stop"));

        TextView typing = activity.findViewById(R.id.zma_typing_indicator);
        // Business typing events are expected to show and then hide the indicator, with the text
        // shown below.
        server.businessTyping(conversationId, true);
        waitFor(() -> typing.getVisibility() == View.VISIBLE);
        assertEquals("business is typing…", typing.getText().toString());
        server.businessTyping(conversationId, false);
        waitFor(() -> typing.getVisibility() == View.GONE);
        assertEquals(View.GONE, typing.getVisibility());
    }

    @Test
    public void earlierMessagesAreLoaded() throws Exception {
        call("initialize", "channelKey", "key-1");
        conversationId = (String) ((Map<?, ?>) ((Map<?, ?>) call("createConversation")).get("success")).get("id");
        // Twelve business messages, m0 to m11, are inserted straight into the server's store.
        // Their received times are 1.8e9 + i, so m11 is the newest.
        for (int i = 0; i < 12; i++) {
            server.getConversations().get(conversationId).getMessages().add(new org.json.JSONObject().put("id", "m" + i)
                    .put("authorId", "business").put("role", "business").put("received", 1.8e9 + i).put("type", "text").put("text", "Old " + i));
        }
        // Started again, the client loads the conversation's latest page.
        call("initialize", "channelKey", "key-1");
        ConversationsListActivity list = openList();
        listRow(list, 0).performClick();
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        View loadMore = activity.findViewById(R.id.zma_messages_load_more);
        waitFor(() -> logText(activity).contains("Old 11|") && loadMore.getVisibility() == View.VISIBLE);
        // The first page holds Old 2 to Old 11, which is ten of the twelve messages. The separator
        // keeps "Old 1|" from matching "Old 11|", so this proves Old 1 is not shown yet.
        assertTrue(logText(activity), logText(activity).contains("Old 2|") && !logText(activity).contains("Old 1|"));

        loadMore.performClick();
        waitFor(() -> logText(activity).contains("Old 0|"));
        // After load more, the two oldest rows appear before Old 2, in order and with empty
        // receipts. The load-more view is expected to hide because no older messages remain.
        assertTrue(logText(activity), logText(activity).contains("Old 0||Old 1||Old 2||"));
        assertEquals(View.GONE, loadMore.getVisibility());
    }

    @Test
    public void composerDraftIsKeptWhenTheScreenOpensAgain() throws Exception {
        ConversationActivity activity = openConversation();
        ((EditText) activity.findViewById(R.id.zma_composer_text)).setText("Half a thought");
        // Waits until the stored b value equals the typed text before finishing, so the reopened
        // screen has it to restore.
        waitFor(() -> MessagingStorage.shared.read(conversationId).b.equals("Half a thought"));
        Intent again = activity.getIntent();
        activity.finish();
        ConversationActivity reopened = Robolectric.buildActivity(ConversationActivity.class, again).setup().get();
        waitFor(() -> "Half a thought".contentEquals(((EditText) reopened.findViewById(R.id.zma_composer_text)).getText()));
        assertEquals("Half a thought", ((EditText) reopened.findViewById(R.id.zma_composer_text)).getText().toString());
    }
}
