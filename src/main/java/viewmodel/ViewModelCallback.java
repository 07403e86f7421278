package viewmodel;

import app.docreader.model.IntPair;
import app.docreader.model.ScanResults;
import errors.ErrorInfo;
import serializer.JsonFieldReader;

/** Passes a chip read's progress and outcome, reported on the core's thread, to the screen's view model. */
public final class ViewModelCallback implements JsonFieldReader {
    public final RfidViewModel viewModel;

    public ViewModelCallback(RfidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onProcessingParams(IntPair progress) {
        viewModel.progressState.postValue(progress);
    }

    @Override
    public void onResult(int action, ScanResults results, ErrorInfo error) {
        viewModel.processingState.postValue(Boolean.FALSE);
        if (results == null && error != null) {
            viewModel.skipState.postValue(error);
        } else {
            viewModel.hintState.postValue(results);
        }
    }
}
