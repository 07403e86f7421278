/*
 * Shows one conversation image full screen. onCreate sets the layout and hands k7.z_2.t a lambda
 * that calls the suspending m(activity, continuation). That method first runs an
 * ImageViewerLauncher inside coroutineScope and then calls show. show reads h for the background
 * color, the image address and the close handler, and loads the image according to the address's
 * scheme. The ViewModelStore survives configuration changes and is cleared on any other destroy.
 */
package zendesk.messaging.android.internal.conversationscreen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.conversation.ConversationScreenViewModelFactory;
import app.conversation.ConversationViewModel;
import app.conversation.ImageViewerContinuation;
import app.conversation.ImageViewerLauncher;
import app.features.FeatureFlagManager;
import app.repository.ConversationRepository;
import settings.MessagingSettings;
import app.settings.UserColors;
import com.ht.iq.R;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Shows one image of a conversation full screen; its address comes in the IMAGE_URI extra (app.conversation.ImageViewerExtras). Tapping it
 * closes the screen.
 */
public final class ImageViewerActivity extends Activity implements ViewModelStoreOwner {
    public ConversationRepository h;
    public ConversationScreenViewModelFactory i;
    public MessagingSettings j;
    public UserColors k;
    public UserColors l;
    public FeatureFlagManager m;
    public ConversationViewModel n;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private final ViewModelStore store = new ViewModelStore();

    @Override
    public ViewModelStore getViewModelStore() {
        return store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zma_screen_image_viewer);
        k7.z_2.t(scope, null, 0, (kotlin.jvm.functions.Function2<Object, Object, Object>) (s, c) -> m(this, (Continuation) c), 3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(scope, null);
        // Kept through a configuration change so the view model survives recreation; cleared
        // otherwise.
        if (!isChangingConfigurations()) {
            store.clear();
        }
    }

    /** Makes the screen's view model from the injected factory. */
    public static void m(ImageViewerActivity activity) {
        // Nothing is made while the factory i is null, which leaves n null.
        if (activity.i != null) {
            activity.n = new ViewModelProvider(activity, activity.i).get(ConversationViewModel.class);
        }
    }

    /** Sets the screen up (ImageViewerLauncher's initializer and setup) and then shows the image. */
    public static Object m(ImageViewerActivity activity, Continuation continuation) {
        ImageViewerContinuation state;
        // A continuation of this type with label's sign bit set is being resumed: the bit is
        // cleared and the object is reused, so 0x80000001 becomes 1. Any other continuation is
        // wrapped in a new one.
        if (continuation instanceof ImageViewerContinuation && (((ImageViewerContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ImageViewerContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ImageViewerContinuation(activity, continuation);
        }
        // Label 0 is the first pass; label 1 is the pass resumed after coroutineScope suspended.
        if (state.label == 0) {
            kotlin.ResultKt.throwOnFailure(state.result);
            // Stored so the resumed pass shows the same activity.
            state.cachedActivity = activity;
            state.label = 1;
            Object result = CoroutineScopeKt.coroutineScope(new ImageViewerLauncher(activity, null), state);
            // When coroutineScope suspends, the marker is returned and show waits for the resumed
            // pass.
            if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            // A failure from the launcher is rethrown here, so show is skipped.
            kotlin.ResultKt.throwOnFailure(state.result);
            activity = state.cachedActivity;
        }
        activity.show();
        return kotlin.Unit.INSTANCE;
    }

    private void show() {
        ImageView image = findViewById(R.id.zma_image_view);
        ConversationRepository repository = h;
        // Without h the screen stays empty and has no close handler.
        if (repository == null) {
            return;
        }
        image.setBackgroundColor(repository.color);
        image.setContentDescription(getString(R.string.zma_image_label, repository.imageUri));
        Uri uri = Uri.parse(repository.imageUri);
        // file Uris are decoded on the main thread; content Uris go to ImageView.setImageURI.
        if ("file".equals(uri.getScheme())) {
            image.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        } else if ("content".equals(uri.getScheme())) {
            image.setImageURI(uri);
        } else {
            // A sent image is fetched from its address off the main thread.
            new Thread(() -> {
                // An undecodable stream gives a null bitmap, which leaves the view empty.
                try (java.io.InputStream in = new java.net.URL(repository.imageUri).openStream()) {
                    android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(in);
                    runOnUiThread(() -> image.setImageBitmap(bitmap));
                } catch (java.io.IOException e) {
                    // The label stays in place of the image.
                }
            }).start();
        }
        // Set for every scheme, before a remote image arrives.
        image.setOnClickListener(v -> repository.handler.close());
    }
}
