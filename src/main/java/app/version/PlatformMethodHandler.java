/*
 * Answers platform-channel calls by method name. Most cases reach the activity through the
 * ActivityHolder cast from the handler's b field; the rest call the handler's own members or the
 * clipboard service. Each case casts the raw arguments to the type its method sends, parses them,
 * acts and then replies success. A parse failure replies with an error instead and skips the
 * action. JSON failures from cases with no catch of their own fall to the outer catch, and an
 * unknown method name replies notImplemented. Nothing is kept between calls.
 */
package app.version;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import androidx.activity.OnBackPressedDispatcherOwner;
import X5.BaseActivity;
import app.embedding.BackCallbackHolder;
import app.embedding.TextBuilder;
import app.localization.ClipFormat;
import app.platform.ActivityHolder;
import app.style.DocTypeList;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.platform.o_2;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform channel's method handler (flutter/platform: system sounds, haptics, orientation, task
 * description, system UI, back handling, clipboard), taken out of the merged ProxyHandler (kind 25).
 * Calls go to the platform plug-in's message handler the channel holds; with none set, nothing is answered.
 */
public final class PlatformMethodHandler implements MethodChannel.MethodCallHandler {
    /**
     * The channel's handler is read again in each case, so a handler set or replaced on the
     * channel takes effect on the next call without rebuilding this object.
     */
    public final PlatformChannel channel;

    public PlatformMethodHandler(PlatformChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, Result methodResult) {
        PlatformChannel platformChannel = this.channel;
        if (((o_2) platformChannel.handler) != null) {
            // The name picks the case. The arguments stay untyped here, and each case casts them
            // to what its method sends: a String, JSONArray, JSONObject or Boolean.
            String str2 = methodCall.method;
            Object obj = methodCall.arguments;
            // Catches only JSONException. The inner catches handle parse failures first, so only
            // the unguarded JSON reads and writes reach it.
            try {
                switch (str2) {
                    case "SystemSound.play":
                        try {
                            // An unknown sound name makes the parser throw NoSuchFieldException,
                            // so the catch below replies with its message before any sound plays
                            // or success is sent.
                            int soundType = TextBuilder.parseSoundType((String) obj);
                            ActivityHolder holder = (ActivityHolder) ((o_2) platformChannel.handler).b;
                            // Only sound type 1 plays anything, as effect 0
                            // (SoundEffectConstants.CLICK). Other parsed types still reply
                            // with success.
                            if (soundType == 1) {
                                ((Activity) holder.activity).getWindow().getDecorView().playSoundEffect(0);
                            } else {
                                holder.getClass();
                            }
                            ((Result) methodResult).success(null);
                        } catch (NoSuchFieldException e) {
                            ((Result) methodResult).error("error", e.getMessage(), null);
                        }
                        break;
                    case "HapticFeedback.vibrate":
                        try {
                            // Parsing comes first, so an unknown haptic name replies with an error
                            // and n is not called.
                            int hapticFeedbackType = TextBuilder.parseHapticType((String) obj);
                            ((o_2) platformChannel.handler).n(hapticFeedbackType);
                            ((Result) methodResult).success(null);
                        } catch (NoSuchFieldException e) {
                            ((Result) methodResult).error("error", e.getMessage(), null);
                        }
                        break;
                    case "SystemChrome.setPreferredOrientations":
                        try {
                            // The JSONArray is reduced to one int that is passed straight to
                            // setRequestedOrientation. A malformed array or an unknown name throws
                            // before that, so the activity keeps its current orientation and the
                            // call replies with an error.
                            int runtimeOrientation = PlatformChannel.parseOrientations(platformChannel, (JSONArray) obj);
                            ((Activity) ((ActivityHolder) ((o_2) platformChannel.handler).b).activity).setRequestedOrientation(runtimeOrientation);
                            ((Result) methodResult).success(null);
                        } catch (JSONException | NoSuchFieldException e) {
                            ((Result) methodResult).error("error", e.getMessage(), null);
                        }
                        break;
                    case "Share.invoke":
                        ActivityHolder holder2 = (ActivityHolder) ((o_2) platformChannel.handler).b;
                        holder2.getClass();
                        // Shares the String argument as the text extra of a plain-text ACTION_SEND
                        // intent, started through a chooser from the held activity. Success is
                        // sent once the chooser has started, not when a target is picked.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", (String) obj);
                        // The chooser is created with no title.
                        Intent chooser = Intent.createChooser(intent, null);
                        ((Activity) holder2.activity).startActivity(chooser);
                        ((Result) methodResult).success(null);
                        break;
                    case "SystemChrome.setApplicationSwitcherDescription":
                        try {
                            JSONObject jsonObject = (JSONObject) obj;

                            // getInt throws JSONException when primaryColor is missing or not a
                            // number; the catch below then replies with an error and no task
                            // description is set.
                            int color = jsonObject.getInt("primaryColor");

                            // A color of 0 stays 0. Any other value gets full alpha, e.g.
                            // 0x336699 becomes 0xFF336699, so a color sent without alpha
                            // does not come out fully transparent.
                            if (color != 0) {
                                color |= 0xFF << 24;
                            }
                            // The label is read after the color, so a missing label fails the same
                            // way and nothing is applied.
                            String string8 = jsonObject.getString("label");

                            // Both branches pass the same color and label on to the held activity.
                            o_2 viewsController2 = (o_2) platformChannel.handler;
                            // Below API 28 the label, icon and color constructor is used
                            // with no icon. Newer versions take the other branch.
                            if (Build.VERSION.SDK_INT < 28) {
                                ((Activity) ((ActivityHolder) viewsController2.b).activity).setTaskDescription(new ActivityManager.TaskDescription(string8, null, color));
                            } else {
                                ActivityManager.TaskDescription description = io.flutter.plugin.platform.e_2.b(color, string8);
                                ((Activity) ((ActivityHolder) viewsController2.b).activity).setTaskDescription(description);
                            }
                            ((Result) methodResult).success(null);
                        } catch (JSONException e) {
                            ((Result) methodResult).error("error", e.getMessage(), null);
                        }
                        break;
                    case "SystemChrome.setEnabledSystemUIOverlays":
                        try {
                            // The overlay names are parsed into a list before l is called, so a
                            // bad entry replies with an error and l receives nothing.
                            ArrayList oLabel = PlatformChannel.parseOverlays(platformChannel, (JSONArray) obj);
                            ((o_2) platformChannel.handler).l(oLabel);
                            ((Result) methodResult).success(null);
                        } catch (JSONException | NoSuchFieldException e) {
                            ((Result) methodResult).error("error", e.getMessage(), null);
                        }
                        break;
                    case "SystemChrome.setEnabledSystemUIMode":
                        try {
                            // The same order holds for the mode string: parseUiMode must succeed
                            // before m is called, otherwise the catch replies with an error.
                            int mode = PlatformChannel.parseUiMode(platformChannel, (String) obj);
                            ((o_2) platformChannel.handler).m(mode);
                            ((Result) methodResult).success(null);
                        } catch (JSONException | NoSuchFieldException e) {
                            ((Result) methodResult).error("error", e.getMessage(), null);
                        }
                        break;
                    case "SystemChrome.setSystemUIChangeListener":
                        ActivityHolder holder3 = (ActivityHolder) ((o_2) platformChannel.handler).b;
                        View decorView = ((Activity) holder3.activity).getWindow().getDecorView();
                        // A view holds one system UI visibility listener, so repeating this call
                        // replaces the previous listener instead of adding another.
                        decorView.setOnSystemUiVisibilityChangeListener(new io.flutter.plugin.platform.f_2(holder3, decorView));
                        ((Result) methodResult).success(null);
                        break;
                    // Reads no argument and leaves the work to the holder.
                    case "SystemChrome.restoreSystemUIOverlays":
                        ((ActivityHolder) ((o_2) platformChannel.handler).b).restoreSystemUiOverlays();
                        ((Result) methodResult).success(null);
                        break;
                    case "SystemChrome.setSystemUIOverlayStyle":
                        try {
                            // The whole style object is parsed before anything is applied, so one
                            // bad field replies with an error and leaves the current style
                            // unchanged.
                            DocTypeList docTypeList = PlatformChannel.parseOverlayStyle((JSONObject) obj, platformChannel);
                            ((ActivityHolder) ((o_2) platformChannel.handler).b).setSystemUiOverlayStyle(docTypeList);
                            ((Result) methodResult).success(null);
                        } catch (JSONException | NoSuchFieldException e) {
                            ((Result) methodResult).error("error", e.getMessage(), null);
                        }
                        break;
                    case "SystemNavigator.setFrameworkHandlesBack":
                        // The argument must be a Boolean; it is unboxed before the delegate is
                        // looked up.
                        boolean booleanValue = ((Boolean) obj).booleanValue();
                        BackCallbackHolder holder4 = (BackCallbackHolder) ((ActivityHolder) ((o_2) platformChannel.handler).b).delegate;
                        // With no delegate, the flag is dropped but the call still
                        // succeeds.
                        if (holder4 != null) {
                            ((BaseActivity) holder4).setFrameworkHandlesBack(booleanValue);
                        }
                        ((Result) methodResult).success(null);
                        break;
                    case "SystemNavigator.pop":
                        ActivityHolder holder5 = (ActivityHolder) ((o_2) platformChannel.handler).b;
                        Object onFlutterSystemPopped = holder5.delegate;
                        Activity activity = (Activity) holder5.activity;
                        // An activity that owns a back dispatcher gets the pop through it,
                        // so registered back callbacks receive it. Any other activity is
                        // finished outright.
                        if (activity instanceof OnBackPressedDispatcherOwner) {
                            OnBackPressedDispatcherOwner componentActivity = (OnBackPressedDispatcherOwner) activity;
                            componentActivity.getOnBackPressedDispatcher().onBackPressed();
                        } else {
                            activity.finish();
                        }
                        ((Result) methodResult).success(null);
                        break;
                    case "Clipboard.getData":
                        String contentToFetch = (String) obj;
                        ClipFormat clipFormat = null;
                        // A null argument skips parsing and passes a null format on to f.
                        if (contentToFetch != null) {
                            try {
                                clipFormat = ClipFormat.fromValue(contentToFetch);
                            } catch (NoSuchFieldException e) {
                                // The message names the rejected value: an argument of x replies
                                // "No such clipboard content format: x". The break leaves the
                                // whole switch, so f is not called and no success reply follows
                                // the error.
                                String string11 = "No such clipboard content format: ".concat(contentToFetch);
                                ((Result) methodResult).error("error", string11, null);
                                break;
                            }
                        }
                        // A non-null result is sent as a JSON object with the text under "text". A
                        // null result replies success with null, not an error, so no text is a
                        // normal answer.
                        CharSequence text = ((o_2) platformChannel.handler).f(clipFormat);
                        if (text != null) {
                            JSONObject json = new JSONObject();
                            // A JSONException from put skips both replies here and reaches the
                            // outer catch.
                            json.put("text", text);
                            ((Result) methodResult).success(json);
                        } else {
                            ((Result) methodResult).success(null);
                        }
                        break;
                    case "Clipboard.setData":
                        // getString throws when the "text" key is missing. This case has no try of
                        // its own, so the outer catch replies with the "JSON error: " message and
                        // the clipboard is left untouched.
                        String string12 = ((JSONObject) obj).getString("text");

                        // The text replaces the clipboard's primary clip as plain-text ClipData;
                        // whatever was there before is gone.
                        o_2 clipboardInterface = (o_2) platformChannel.handler;
                        ((ClipboardManager) ((Activity) ((ActivityHolder) clipboardInterface.b).activity).getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text label?", string12));
                        ((Result) methodResult).success(null);
                        break;
                    case "Clipboard.hasStrings":
                        // The answer comes from the clip's description only; its contents are
                        // never read.
                        ClipboardManager manager = (ClipboardManager) ((Activity) ((ActivityHolder) ((o_2) platformChannel.handler).b).activity).getSystemService("clipboard");
                        boolean hasStrings = false;
                        if (manager.hasPrimaryClip()) {
                            ClipDescription clipDescription = manager.getPrimaryClipDescription();
                            if (clipDescription != null) {
                                hasStrings = clipDescription.hasMimeType("text/*");
                            }
                        }
                        // The reply is an object such as {"value": false}, not a bare boolean.
                        JSONObject json = new JSONObject();
                        json.put("value", hasStrings);
                        ((Result) methodResult).success(json);
                        break;
                    default:
                        ((Result) methodResult).notImplemented();
                        break;
                }
            } catch (JSONException e) {
                // Reached only by JSONExceptions from the three clipboard cases, which have no
                // catch of their own; the message gets the "JSON error: " prefix.
                String str4 = "JSON error: " + e.getMessage();
                ((Result) methodResult).error("error", str4, null);
            }
        }
    }
}
