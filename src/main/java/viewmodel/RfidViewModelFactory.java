package viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the RFID screen's view model with the application it needs. */
public final class RfidViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public RfidViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new RfidViewModel(application);
    }
}
