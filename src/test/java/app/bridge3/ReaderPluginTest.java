/*
 * Exercises the document reader plugin from the Dart side. Each test gets a fresh MainActivity,
 * sends method calls over ReaderPlugin.CHANNEL and reads back each reply as a string. Every
 * message the plugin sends back toward Dart, such as event-channel updates, is recorded in events.
 * Most tests initialize with the same refused licence and check how later calls answer; others use
 * local servers for database download and online processing. The reader core keeps statics and
 * files across tests, so some tests reset or remove what they rely on.
 */
package app.bridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import com.ht.iq.MainActivity;
import com.ralnevio.documentreader.api.DocumentReaderCore;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The document reader's jobs, driven through its plug-in channel as the Dart side would. */
@RunWith(RobolectricTestRunner.class)
public class ReaderPluginTest {
    /**
     * The image argument the recognize calls send.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
    private ActivityController<MainActivity> controller;
    private DartExecutor messenger;
    /**
     * Each entry is a channel name and the decoded message as JSON text, separated by one space;
     * tests split on that first space.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The device id is fixed before any reader call, so every test starts from the same value.
        Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        messenger = controller.get().getFlutterEngine().getDartExecutor();
        // Stands in for the Dart side, so outgoing event messages are recorded instead of dropped.
        messenger.setDartSide((channel, message, reply) -> events.add(channel + " " + JSONObject.wrap(StandardMethodCodec.INSTANCE.decodeEnvelope(message))));
    }

    @After
    public void stop() {
        // Destroys the activity after each test, so the next one builds its own engine and
        // messenger.
        controller.destroy();
    }

    private Object call(String channel, String method, Map<String, Object> args) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        messenger.handleMessageFromDart(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                reply -> result.set(reply == null ? "not implemented" : String.valueOf(StandardMethodCodec.INSTANCE.decodeEnvelope(reply))));
        // Idles the main looper for up to five seconds, until the reply has arrived.
        for (long end = System.currentTimeMillis() + 5000; result.get() == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    /**
     * Arguments come in pairs: call("recognize", "image", PNG, "scenario", "FullProcess") sends
     * {image, scenario}. No pairs gives an empty map, and an odd count runs past the array's end.
     */
    private Object call(String method, Object... keysAndValues) throws Exception {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return call(ReaderPlugin.CHANNEL, method, args);
    }

    /**
     * Keeps the main looper running for a fixed time when no reply marks the end, as with intents.
     */
    private void idleFor(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void initReportsTheCoreRefusingTheLicence() throws Exception {
        // The core refuses this licence with code 13 and stays uninitialized.
        assertEquals("{\"success\":false,\"error\":{\"code\":13,\"message\":\"License is not valid\"}}", call("initializeReader", "license", "AAECAw=="));
        assertTrue(!DocumentReaderCore.getInstance().isInitialized());
        // After a refused init, the document list comes back empty.
        assertEquals("", call("getDocumentList"));
    }

    @Test
    public void databaseIsDownloadedCheckedAndMovedIntoPlace() throws Exception {
        try (docreader.DatabaseServer server = new docreader.DatabaseServer()) {
            // Points database downloads at the local server until the finally block clears it
            // again.
            System.setProperty("docreader.db.url", server.url());
            byte[] database = new byte[300000];
            // Setting the last byte makes the byte-for-byte check below depend on the whole file
            // being written.
            database[299999] = 7;
            server.databases.put("Full", database);
            // With a null third argument, this resolves to the channel overload, sending "listen"
            // to the progress event channel.
            call(ReaderPlugin.EVENTS_PREFIX + "database_progress", "listen", null);
            assertEquals("{\"success\":true}", call("prepareDatabase", "databaseID", "Full"));
            File file = new File(DocumentReaderCore.getInstance().filesPath, "update/db.dat");
            assertTrue(java.util.Arrays.equals(database, Files.readAllBytes(file.toPath())));
            // One event per percent, in order: event n reports progress n.
            for (int percent = 0; percent <= 100; percent++) {
                assertEquals(percent, new JSONObject(events.get(percent).split(" ", 2)[1]).getInt("progress"));
            }
            // Exactly 101 events, the last giving the full byte count of 300000.
            assertTrue(events.size() == 101 && events.get(100).endsWith("{\"downloadedBytes\":300000,\"totalBytes\":300000,\"progress\":100}"));
            // Checked after the download while update/db.dat is in place.
            assertEquals("{\"success\":true}", call("checkDatabase", "databaseID", "Full"));
            // The download took db.dat's place (removed: the reader's folder outlives the test).
            assertTrue(new File(DocumentReaderCore.getInstance().filesPath, "db.dat").delete());
            // An unknown database ID fails with code 7.
            assertEquals("{\"success\":false,\"error\":{\"code\":7,\"message\":\"Couldn't find any database description for this ID\"}}",
                    call("prepareDatabase", "databaseID", "Missing"));
        } finally {
            // Cleared even on failure, so other tests use the default download address.
            System.clearProperty("docreader.db.url");
        }
    }

    @Test
    public void sessionDoesNotStartWithoutAValidLicence() throws Exception {
        call("initializeReader", "license", "AAECAw==");
        // With no accepted licence, starting a session answers code 500 and leaves no session id.
        assertEquals("{\"success\":false,\"error\":{\"code\":500,\"message\":\"Initialization has not performed yet\"}}", call("startNewSession"));
        assertNull(DocumentReaderCore.getInstance().sessionId);
    }

    @Test
    public void callsBeforeInitAreAnswered() throws Exception {
        // Resetting coreHelper makes the calls below behave as if no init had ever loaded the
        // core.
        media.NativeCore.coreHelper = null; // no init has loaded the core yet (the reader's statics outlive a test)
        String notInitialized = "{\"action\":4,\"error\":{\"code\":500,\"message\":\"Initialization has not performed yet\"}}";
        assertEquals(notInitialized, call("finalizePackage"));
        assertEquals(notInitialized, call("recognize", "image", PNG));
        // Two inits at once, the first without a licence: each gets the core's refusal.
        List<Object> inits = new ArrayList<>();
        // Map.of rejects null values, so singletonMap carries the missing licence.
        for (String license : new String[] {null, "AAECAw=="}) {
            // Both inits are sent before either reply is awaited, so they overlap.
            messenger.handleMessageFromDart(ReaderPlugin.CHANNEL, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("initializeReader",
                    java.util.Collections.singletonMap("license", license))), reply -> inits.add(StandardMethodCodec.INSTANCE.decodeEnvelope(reply)));
        }
        // Waits up to five seconds for both replies.
        for (long end = System.currentTimeMillis() + 5000; inits.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        String refused = "{\"success\":false,\"error\":{\"code\":13,\"message\":\"License is not valid\"}}";
        // Each init, with or without a licence, gets the same refusal.
        assertEquals(List.of(refused, refused), inits);
    }

    @Test
    public void recognitionScenarioReachesTheProcessingServer() throws Exception {
        try (docreader.ProcessingServer server = new docreader.ProcessingServer()) {
            // Turns on online processing against the local server; the finally block turns it off
            // for later tests.
            call("setOnlineProcessing", "enabled", true, "url", server.url());
            // Action 7 comes back at once, before the server has been reached.
            assertEquals("{\"action\":7}", call("recognize", "image", PNG, "scenario", "FullProcess"));
            // Polls without idling the looper until the server has logged a request.
            for (long end = System.currentTimeMillis() + 5000; server.requests.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            }
            // The scenario named in the call reaches the server inside processParam.
            assertEquals("FullProcess", new JSONObject(server.requests.get(0)).getJSONObject("processParam").getString("scenario"));
        } finally {
            call("setOnlineProcessing", "enabled", false);
        }
    }

    @Test
    public void recognitionIsRefusedByTheCoreLicence() throws Exception {
        call("initializeReader", "license", "AAECAw==");
        // Recognition after a refused init fails with code 21, not the not-initialized 500.
        assertEquals("{\"action\":4,\"error\":{\"code\":21,\"message\":\"License is not valid\"}}", call("recognize", "image", PNG));
    }

    @Test
    public void nfcTagIsNotReadBeforeInit() throws Exception {
        call(ReaderPlugin.EVENTS_PREFIX + "completion", "listen", null);
        // A mock tag with a four-byte id and one technology entry, delivered as the reader's NFC
        // intent.
        Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {3}, new Bundle[] {new Bundle()}, 0L);
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        // No reply marks when the intent has been handled, so the looper runs for a fixed 100 ms.
        idleFor(100);
        // The last completion event reports that the reader was never initialized.
        assertTrue(events.get(events.size() - 1).contains("Initialization has not performed yet"));
    }

    @Test
    public void logFileTakesTheReaderLog() throws Exception {
        call("initializeReader", "license", "AAECAw==");
        // Asks for a timestamped log file and receives its path back.
        String path = (String) call("setupLogFile", "debugSaveLogs", true, "timestamped", true);
        call("startNewSession");
        // Releasing the reader's resources comes before the file is read, so the session failure
        // is expected in it.
        DocumentReaderCore.getInstance().releaseResources();
        assertTrue(new String(Files.readAllBytes(new File(path).toPath())).contains("Start new session failed: DocumentReader not init"));
    }

    @Test
    public void customizationRestylesTheRfidScreen() throws Exception {
        Map<String, Object> font = new HashMap<>();
        font.put("name", "serif");
        font.put("size", 20);
        Map<String, Object> colors = new HashMap<>();
        colors.put("rfidProcessingScreenBackground", 0xff112233L);
        // An unknown key sits beside the known one; the known colour must still apply.
        colors.put("unknownKey", 1);
        Map<String, Object> fonts = new HashMap<>();
        fonts.put("rfidProcessingScreenHintLabel", font);
        call("setCustomization", "colors", colors, "fonts", fonts);
        android.widget.TextView label = new android.widget.TextView(controller.get());
        // Styles a fresh label from the stored customization, as the RFID screen would.
        theming.DrawableUtils.applyStyle(theme.LabelStyle.RFID_PROCESSING_SCREEN_HINT_LABEL, controller.get(), label);
        assertEquals(0xff112233L, theming.DrawableUtils.getThemeColor(theme.ColorKey.RFID_PROCESSING_SCREEN_BACKGROUND, controller.get().getResources()));
        // The font size 20 sent in the map comes back as the label's text size.
        assertEquals(20f, label.getTextSize(), 0.01f);
    }

    @Test
    public void chipSessionGoesOutThroughThePluginsConverters() throws Exception {
        // org.json accepts single-quoted JSON, which keeps the fixture readable.
        String session = "{'Applications':[{'ApplicationID':'A0','Files':[{'FileID':'0101','Type':1,'PA_Status':1,'DocFields_Text':[3,-100500],"
                + "'SecurityObject_Certificates':{'Certificate_Data':{'Data':'QQ==','Length':1}}}]}],'SecurityObjects':[{'SignerInfos':[{"
                + "'Issuer':{'Attributes':[{'Type':'C','Value':{'Data':'DE','Length':2}}]},'CertificateChain':[{'Extensions':[{'Type':'t','Data':'d'}]}]}]}]}";
        // The session sits in a result of type 104, where the completion builder reads RFID
        // session data.
        String core = "{'ContainerList':{'List':[{'result_type':104,'TDocBinaryInfo':{'RFID_BINARY_DATA':{'RFID_Session_Data':" + session + "}}}]}}";
        JSONObject rfid = new JSONObject(ImageUtils.generateCompletion(0, app.docreader.model.ScanResults.fromJson(new JSONObject(core).toString()), null))
                .getJSONObject("results").getJSONObject("rfidSessionData");
        JSONObject file = rfid.getJSONArray("applications").getJSONObject(0).getJSONArray("files").getJSONObject(0);
        // Keys come out renamed (FileID as fileID, PA_Status as pAStatus), and of DocFields_Text
        // [3, -100500] only 3 remains, giving "0101 1 [3] QQ==".
        assertEquals("0101 1 [3] QQ==", file.getString("fileID") + " " + file.getInt("pAStatus") + " " + file.getJSONArray("docFieldsText")
                + " " + file.getJSONObject("certificates").getJSONObject("securityObject").getString("data"));
        JSONObject signer = rfid.getJSONArray("securityObjects").getJSONObject(0).getJSONArray("signerInfos").getJSONObject(0);
        assertEquals("DE", signer.getJSONObject("issuer").getJSONArray("attributes").getJSONObject(0).getJSONObject("value").getString("data"));
        assertEquals("d", signer.getJSONArray("certificateChain").getJSONObject(0).getJSONArray("extensions").getJSONObject(0).getString("data"));
    }

    @Test
    public void processingStartsNoSessionWithoutAValidLicence() throws Exception {
        call("initializeReader", "license", "AAECAw==");
        // startProcessing answers true even though no session starts.
        assertEquals("true", call("startProcessing"));
        assertNull(DocumentReaderCore.getInstance().sessionId);
        // RFID is reported unavailable without an accepted licence.
        assertEquals("false", call("isRFIDAvailableForUse"));
    }

    @Test
    public void stoppingTheScannerReleasesTheReader() throws Exception {
        // setupLogFile creates the file even without an init.
        assertTrue(new File((String) call("setupLogFile", "debugSaveLogs", true, "timestamped", false)).exists());
        call("stopScanner");
        // Stopping the scanner drops the core's log file reference.
        assertNull(DocumentReaderCore.getInstance().logFile);
    }

    @Test
    public void databaseCheckFindsTheDatabaseInPlace() throws Exception {
        assertEquals("{\"success\":false,\"error\":{\"code\":7,\"message\":\"Database is not found\"}}", call("checkDatabase", "databaseID", "Full"));
        // Even a one-byte db.dat in the files folder makes the check succeed.
        Files.write(new File(DocumentReaderCore.getInstance().filesPath, "db.dat").toPath(), new byte[] {1});
        assertEquals("{\"success\":true}", call("checkDatabase", "databaseID", "Full"));
    }

    @Test
    public void packageIsNotFinalizedWithoutAValidLicence() throws Exception {
        call("initializeReader", "license", "AAECAw==");
        // Finalizing after a refused init answers action 4 with no error, unlike the before-init
        // case that carries code 500.
        assertEquals("{\"action\":4}", call("finalizePackage"));
    }
}
