/*
 * Builds the phase rotation screen with no server or sign-in. It checks that the warning text
 * starts hidden and becomes visible once the second radio button of the supply group is clicked,
 * so that the two rotations no longer match.
 */
package nz.org.solderio.me.activities.testing;

import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nz.org.solderio.me.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PhaseRotationActivityTest {

    @Test
    public void warningShowsWhileRotationsDiffer() {
        PhaseRotationActivity activity = Robolectric.buildActivity(PhaseRotationActivity.class).setup().get();
        View warning = activity.findViewById(R.id.TV_PhaseRotationActivity_warning);
        assertEquals(View.GONE, warning.getVisibility());

        // The second child of the supply radio group is taken as the clockwise choice.
        RadioButton supplyClockwise = (RadioButton) ((android.widget.RadioGroup)
                activity.findViewById(R.id.RG_PhaseRotationActivity_supply)).getChildAt(1);
        supplyClockwise.performClick();
        // Runs posted work so that the visibility change caused by the click is applied before the
        // check.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, warning.getVisibility());
    }
}
