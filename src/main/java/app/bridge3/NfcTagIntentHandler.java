/*
 * Handles new intents for reading an NFC chip. Only a TECH_DISCOVERED intent is consumed: its tag
 * is opened as IsoDep and given to the shared DocumentReaderCore, together with
 * ReaderPlugin.completion and a request built from ReaderPlugin.rfidRequest. Any other action
 * returns false without touching the reader.
 */
package app.bridge3;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.ralnevio.documentreader.api.DocumentReaderCore;
import com.ralnevio.documentreader.api.nfc.IsoDepTag;
import app.delegate.ChannelHolder;
import h6.s_2;

public final class NfcTagIntentHandler implements s_2 {
    @Override
    public final boolean onNewIntent(Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        boolean z = false;
        if (kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "android.nfc.action.TECH_DISCOVERED")) {
            DocumentReaderCore documentReader = DocumentReaderCore.getInstance();
            // IsoDep.get returns null for a tag without ISO-DEP support, and that null is wrapped
            // as it is.
            IsoDep isoDep = IsoDep.get((Tag) intent.getParcelableExtra("android.nfc.extra.TAG"));
            ChannelHolder request = ReaderPlugin.rfidRequest.createTintStateList();

            documentReader.processRfidTag(new IsoDepTag(isoDep), ReaderPlugin.completion, request);
            // True tells the caller that this intent was consumed.
            z = true;
        }
        return z;
    }
}
