/*
 * Checks the camera permission in onCreate: when it is already held, the capture screen starts at
 * once; otherwise the system request is shown and onRequestPermissionsResult starts the screen
 * with the outcome. startCapture builds the intent from the requested activity class, copies over
 * this intent's extras, adds the permission and camera-availability results, and finishes this
 * activity so it doesn't stay behind the capture screen.
 */
package com.ralnevio.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;

/**
 * Asks for the camera permission, then starts the capture screen named by the extra
 * camActivityType with this intent's extras plus PermissionGranted and AnyCameraAvailable, and
 * closes.
 */
public final class CameraPermissionsActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            startCapture(true);
        } else {
            requestPermissions(new String[] {"android.permission.CAMERA"}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The capture screen starts even when the permission is refused; an empty grantResults, as
        // on a cancelled request, counts as not granted.
        startCapture(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    private void startCapture(boolean granted) {
        // The "camActivityType" extra must hold the Class of the activity to start.
        Intent intent = new Intent(this, (Class) getIntent().getSerializableExtra("camActivityType"));
        intent.putExtras(getIntent());
        intent.putExtra("PermissionGranted", granted);
        // False when no camera is listed or the camera list can't be read.
        intent.putExtra("AnyCameraAvailable", anyCamera());
        startActivity(intent);
        finish();
    }

    private boolean anyCamera() {
        try {
            return ((CameraManager) getSystemService(CAMERA_SERVICE)).getCameraIdList().length > 0;
        } catch (CameraAccessException e) {
            return false;
        }
    }
}
