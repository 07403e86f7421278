/*
 * A full-screen dialog that walks the user through turning Bluetooth on, granting the scan
 * permission and opening location settings. onAttach takes a dismiss listener from the host
 * activity and a LocalizedString from a weak reference held by DocumentReaderCore. onCreateView
 * passes that LocalizedString to StringResolver for every label, and onDetach clears both fields.
 * Each button gets a RequestClickListener whose action number selects what it does, and
 * updateButtonVisibility hides a button when its check on the activity returns true.
 */
package com.ralnevio.documentreader.api;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.bridge3.LocalizedString;
import strings.StringResolver;

import java.lang.ref.WeakReference;

public class PermissionDialogFragment extends DialogFragment {
  public Button enableBluetoothButton;
  public Button permissionButton;
  public Button locationSettingsButton;
  public LocalizedString resultCallback;

  public DialogInterface.OnDismissListener dismissListener;


  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    // The activity is told only when it implements OnDismissListener, as found in onAttach.
    if (dismissListener != null) {
      dismissListener.onDismiss(dialogInterface);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Clearing both fields on detach means the fragment no longer refers to the activity or the
    // localization object once it has left them.
    dismissListener = null;
    resultCallback = null;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    FragmentActivity activity = getActivity();
    if (activity instanceof DialogInterface.OnDismissListener) {
      dismissListener = (DialogInterface.OnDismissListener) activity;
    }

    // The reference can be missing or its target already collected; resultCallback is then null,
    // and that null is what StringResolver receives for every label.
    WeakReference<LocalizedString> reference = (WeakReference<LocalizedString>) DocumentReaderCore.getInstance().weakCallback;
    if (reference != null) {
      resultCallback = reference.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Normal dialog style with the fragment's own theme
    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
      Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2131886372");
    }
    setStyle(0, 2131886372);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2131427390, container);
    TextView titleTextView = view.findViewById(R.id.titleTextView);
    TextView noteTextView = view.findViewById(R.id.noteTextView);
    TextView firstStepTextView = view.findViewById(R.id.firstStepTextView);
    TextView secondStepTextView = view.findViewById(R.id.secondStepTextView);

    enableBluetoothButton = view.findViewById(R.id.enableBluetoothButton);
    enableBluetoothButton.setText(StringResolver.getLocalizedString(view.getContext(), resultCallback, 2131821887));
    // Actions 0, 1 and 2 match the cases in RequestClickListener: the Bluetooth enable request,
    // the permission request and location settings. The close button uses 3, which falls through
    // to dismiss.
    enableBluetoothButton.setOnClickListener(new RequestClickListener(this, 0));

    permissionButton = view.findViewById(R.id.permissionButton);
    permissionButton.setText(StringResolver.getLocalizedString(view.getContext(), resultCallback, 2131821460));
    permissionButton.setOnClickListener(new RequestClickListener(this, 1));

    locationSettingsButton = view.findViewById(R.id.locationSettingsButton);
    locationSettingsButton.setText(StringResolver.getLocalizedString(view.getContext(), resultCallback, 2131821888));
    locationSettingsButton.setOnClickListener(new RequestClickListener(this, 2));

    // Visibility is set only after all three buttons are assigned, because updateButtonVisibility
    // touches each of them.
    updateButtonVisibility();

    ImageButton closeImageButton = view.findViewById(R.id.closeImageButton);
    closeImageButton.setOnClickListener(new RequestClickListener(this, 3));

    titleTextView.setText(StringResolver.getLocalizedString(view.getContext(), resultCallback, 2131822075));

    noteTextView.setText(StringResolver.getLocalizedString(view.getContext(), resultCallback, 2131821523));
    // The bullet is applied after the localized text is set, since the span must sit on the final
    // text.
    highlightFirstChar(noteTextView);

    firstStepTextView.setText(StringResolver.getLocalizedString(view.getContext(), resultCallback, 2131821486));
    highlightFirstChar(firstStepTextView);

    secondStepTextView.setText(StringResolver.getLocalizedString(view.getContext(), resultCallback, 2131821487));
    highlightFirstChar(secondStepTextView);

    return view;
  }

  public void highlightFirstChar(TextView textView) {
    // The text must have at least one character, because the span always covers the range 0 to 1;
    // the exclusive flags keep the span from growing when text is inserted at either edge.
    CircleBulletSpan bulletSpan = new CircleBulletSpan(requireContext().getResources().getColor(2131034910));
    SpannableStringBuilder result = new SpannableStringBuilder(textView.getText());
    result.setSpan(bulletSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(result);
  }

  public void updateButtonVisibility() {
    // This check also covers the later getActivity() calls. In that case the buttons keep the visibility
    // they had.
    if (getActivity() == null) return;

    // Each button is hidden when its check on the activity returns true and shown otherwise.
    enableBluetoothButton.setVisibility(io.sentry.config.a_2.n(getActivity())
        ? View.GONE : View.VISIBLE);

    locationSettingsButton.setVisibility(io.sentry.config.a_2.r(getActivity())
        ? View.GONE : View.VISIBLE);

    // From Android 12 (API S) the permission checked is BLUETOOTH_SCAN, and before that
    // ACCESS_FINE_LOCATION, the same split RequestClickListener uses when requesting it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      permissionButton.setVisibility(io.sentry.config.a_2.t(getActivity(), Manifest.permission.BLUETOOTH_SCAN)
          ? View.GONE : View.VISIBLE);
    } else {
      permissionButton.setVisibility(io.sentry.config.a_2.t(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
          ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();
    if (dialog == null) return;

    Window window = dialog.getWindow();
    if (window != null) {
      // Matching the parent in both directions makes the dialog cover the whole screen; this runs
      // in onStart, once the dialog and its window exist.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    View view = getView();
    // Nothing is changed while the view is null.
    if (view == null) return;

    // Hides the status and navigation bars and lays content out behind them; the sticky immersive
    // flag brings the bars back only briefly after a swipe.
    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }
}
