// Stand-in for appcompat-v7's ActionBarActivity (android.support.v7.app), which is served only as an AAR.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
}
