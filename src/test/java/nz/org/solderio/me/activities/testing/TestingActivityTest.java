/*
 * Drives the testing list for job j-1001 through a full round. The list loads two rows, a section
 * header and one test, and tapping the test opens the phase rotation form with that test's id. The
 * add button leads through the test type picker into a visual inspection form, which is ticked and
 * saved. No activity is launched by the system, so each result is handed back by hand from the
 * inspection to the picker and then to the list. The list should then reload to four rows.
 */
package nz.org.solderio.me.activities.testing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import nz.org.solderio.me.R;

import static nz.org.solderio.me.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TestingActivityTest extends FormTest {

    /**
     * Reads a row's text by view id as a String; the view found must be a TextView or the cast
     * fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTestsByTypeAndReloadsAfterASave() {
        TestingActivity activity = open(TestingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TestingActivity.class).putExtra("jobId", "j-1001"));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.RV_TestingActivity_test_list);
        // The adapter can be null or still empty at first, so the test polls until it holds
        // exactly two items.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.TV_TestingActivity_add_instructions).getVisibility());
        // A RecyclerView creates no child views without a measure and layout pass, and getChildAt
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        assertEquals("Phase rotation", text(list.getChildAt(0), R.id.TV_TestList_section_header));
        assertEquals("Mere Walker", text(list.getChildAt(1), R.id.TV_TestItem_username));

        click(list.getChildAt(1).findViewById(R.id.LL_TestItem_rootView));
        Intent row = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhaseRotationActivity.class.getName(), row.getComponent().getClassName());
        // The row's intent must name the tapped test under the test_id extra.
        assertEquals("t-mere-phase", row.getStringExtra("test_id"));

        click(activity.findViewById(R.id.FAB_TestingActivity_add_btn));
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TestTypeActivity.class.getName(), add.intent.getComponent().getClassName());

        // The picker is opened with the very intent the list sent, so it sees the same extras.
        TestTypeActivity types = open(TestTypeActivity.class, add.intent);
        click(types.findViewById(R.id.TV_TestTypeActivity_visual_inspections));
        ShadowActivity.IntentForResult form = shadowOf(types).getNextStartedActivityForResult();
        VisualInspectionActivity inspection = open(VisualInspectionActivity.class, form.intent);
        click(inspection.findViewById(R.id.CB_VisualInspectionActivity_visual_inspection));
        inspection.onMenuItemDoneClicked();
        // Waits for the inspection's save to finish, so that its result code and intent are set
        // before they are forwarded.
        waitForSaved(inspection);

        // The inspection's result goes to the type picker, which must then finish with RESULT_OK
        // itself.
        shadowOf(types).receiveResult(form.intent, shadowOf(inspection).getResultCode(), shadowOf(inspection).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
        // The list gets RESULT_OK with an empty intent, so its reload to four rows can only come
        // from the result arriving.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
    }
}
