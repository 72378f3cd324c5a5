/*
 * Stand-in for the host app's main screen (the uni-app host that loads this code): a plain Activity, so that
 * what opens it (the music notification) has a screen to land on.
 */
package io.dcloud;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PandoraEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Host app");
        setContentView(text);
    }
}
