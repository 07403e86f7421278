// Stand-in for Play services' sign-in activity: its result code and data (obfuscated k, l).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

public class SignInHubActivity extends Activity {
    public int k;
    public Intent l;
}
