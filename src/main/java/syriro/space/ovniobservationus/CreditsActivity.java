/*
 * Shows the credits screen by inflating its layout; it reads no extras and sets no listeners.
 */
package syriro.space.ovniobservationus;

import android.app.Activity;
import android.os.Bundle;

public class CreditsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
    }
}
