package com.ralnevio.documentreader.api;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.delegate.DataCleaner;

public final class RequestClickListener implements View.OnClickListener {
  public final PermissionDialogFragment host;
  public final int action;

  public RequestClickListener(PermissionDialogFragment host, int action) {
    this.action = action;
    this.host = host;
  }

  @Override
  public void onClick(View view) {
    // Action 0 asks the user to turn Bluetooth on (request code 197), 1 requests the scan
    // permission, and 2 opens location settings (request code 196). Nothing starts when host.getActivity()
    // returns null.
    switch (action) {
      case 0:
        FragmentActivity activity1 = host.getActivity();
        if (activity1 != null) {
          Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
          activity1.startActivityForResult(enableIntent, 197);
        }
        break;
      case 1:
        FragmentActivity activity2 = host.getActivity();
        if (activity2 != null) {
          // From Android 12, Bluetooth scanning needs BLUETOOTH_SCAN; earlier releases need fine
          // location instead.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            DataCleaner.requestPermission(activity2, Manifest.permission.BLUETOOTH_SCAN);
          } else {
            DataCleaner.requestPermission(activity2, Manifest.permission.ACCESS_FINE_LOCATION);
          }
        }
        break;
      case 2:
        FragmentActivity activity = host.getActivity();
        if (activity != null) {
          activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 196);
        }
        break;
      // Any other action, including 3 from the close button, dismisses the dialog.
      default:
        host.dismiss();
        break;
    }
  }
}
