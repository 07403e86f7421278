package viewmodel;

import callback.ErrorCallback;
import errors.ErrorInfo;

/** Ends the RFID screen's wait for the backend session: the loading bar is hidden, an error ends the screen. */
public final class ViewModelAction implements ErrorCallback {
    public final RfidViewModel viewModel;

    public ViewModelAction(RfidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(ErrorInfo error) {
        viewModel.visibleLive.postValue(Boolean.FALSE);
        if (error != null) {
            viewModel.skipState.postValue(error);
        }
    }
}
