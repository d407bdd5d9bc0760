/*
 * Opens the mains testing screen for job j-1001 as a signed-in user. It then checks that moving
 * the volt-drop unit spinner to its second entry carries the typed value from the volts field to
 * the percentage field, shows that field and leaves volts empty.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.TestServer;
import nz.org.solderio.me.widgets.MEEditText;

import static org.junit.Assert.assertEquals;

public class MainsTestingActivityTest extends AppTest {

    @Test
    public void voltDropUnitMovesTheValue() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        MainsTestingActivity activity = open(MainsTestingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainsTestingActivity.class).putExtra("jobId", "j-1001"));
        // Lets work queued on the main looper while the screen opens run for up to 100 ms, so the
        // fields are bound before they are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        MEEditText volts = (MEEditText) activity.findViewById(R.id.MET_MainsTestingActivity_volt_drop_v);
        MEEditText percent = (MEEditText) activity.findViewById(R.id.MET_MainsTestingActivity_volt_drop_percentage);
        volts.setText("4.5");
        ((Spinner) activity.findViewById(R.id.SP_MainsTestingActivity_volt_drop_unit)).setSelection(1);
        // The spinner's selection listener runs through the looper, so the looper is idled again
        // before the fields are checked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertEquals("4.5", percent.getText());
        // The value is moved rather than copied, so the volts field ends up empty.
        assertEquals("", volts.getText());
    }
}
