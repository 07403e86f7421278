package viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.docreader.model.IntPair;
import app.docreader.model.ScanResults;
import errors.ErrorInfo;

import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

/** State of the RFID screen, kept across configuration changes; RfidActivity observes each stream. */
public final class RfidViewModel extends AndroidViewModel {
    /** A chip read is running. */
    public final MutableLiveData<Boolean> processingState = new MutableLiveData<>();
    /** Progress text. */
    public final MutableLiveData<String> resultState = new MutableLiveData<>();
    /** Progress (code, value) from the core. */
    public final MutableLiveData<IntPair> progressState = new MutableLiveData<>();
    /** The read's results; their version holds the chip's result code. */
    public final MutableLiveData<ScanResults> hintState = new MutableLiveData<>();
    public final MutableLiveData<Object> deviceState = new MutableLiveData<>();
    /** Reader timeout. */
    public final MutableLiveData<Void> statusState = new MutableLiveData<>();
    /** The backend session has been started. */
    public final MutableLiveData<Boolean> errorState = new MutableLiveData<>();
    /** The loading bar is shown. */
    public final MutableLiveData<Boolean> countryState = new MutableLiveData<>();
    /** An error that ends the screen. */
    public final MutableLiveData<ErrorInfo> skipState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> stateLive = errorState;
    public final MutableLiveData<Boolean> visibleLive = countryState;
    /** The chip being read: an NFC tag, or the card in the BLE reader. */
    public IUniversalNfcTag rfidSession;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RfidViewModel(Application application) {
        super(application);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        rfidSession = null;
    }
}
