package listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.ralnevio.documentreader.api.R;
import com.ralnevio.documentreader.api.RfidActivity;

/**
 * Click listener of the reader's screens; kind 4 is the RFID screen's prompt button: it opens the
 * NFC settings while the NFC prompt is shown, else it starts the BLE device connection. (Kind 7,
 * the face screens' fragments' back button, is liveness.ui.BackClickListener.)
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DelegatingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            RfidActivity activity = (RfidActivity) target;
            Object prompt = activity.findViewById(R.id.imageView_rfid_blue_nfc).getTag();
            if (Integer.valueOf(R.drawable.icon_nfc_blue).equals(prompt)) {
                activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            } else {
                activity.refreshFragments();
            }
        }
    }
}
