/*
 * Tests the electrical test forms of the first group against the test server, on top of FormTest's
 * signed-in setup. A new form is opened by passing a null test id and is saved by POST. A stored
 * form is opened by its id and is saved by PUT to that id's URL. saved reads the result back from
 * the server's store. Spinner choices show or hide readings, and required fields block the save. A
 * test owned by another user opens read-only. Backing out of a changed form asks for confirmation
 * first.
 */
package nz.org.solderio.me.activities.testing;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import nz.org.solderio.me.R;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The visual inspection, mains, RCD and phase rotation forms.
 */
public class FormsOneTest extends FormTest {

    /**
     * Returns the first stored test of the given type owned by the signed-in user. get() throws
     * NoSuchElementException if none exists yet, so call it only after the save has finished.
     */
    private JsonObject saved(String type) {
        return server.tests.values().stream().filter(t -> type.equals(t.get("type").getAsString())
                && "u-anna".equals(t.get("owner_id").getAsString())).findFirst().get();
    }

    /**
     * The form reacts to a spinner selection only once the main looper runs, so the looper is
     * idled for 100 ms before any assertion.
     */
    private static void select(View spinner, int position) {
        ((Spinner) spinner).setSelection(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void visualInspectionIsCreatedThenUpdated() {
        // A null test id opens a blank form for a new test.
        VisualInspectionActivity create = form(VisualInspectionActivity.class, null);
        click(create.findViewById(R.id.CB_VisualInspectionActivity_visual_inspection));
        create.onMenuItemDoneClicked();
        waitForSaved(create);
        JsonObject test = saved("VisualInspectionElectricalTest");
        assertTrue(test.getAsJsonObject("data").get("completed").getAsBoolean());

        String id = test.get("id").getAsString();
        // Opening by the server's id loads the stored values, so the box comes back ticked.
        VisualInspectionActivity edit = form(VisualInspectionActivity.class, id);
        CheckBox completed = (CheckBox) edit.findViewById(R.id.CB_VisualInspectionActivity_visual_inspection);
        assertTrue(completed.isChecked());
        click(completed);
        edit.onMenuItemDoneClicked();
        waitForSaved(edit);
        // An existing test is saved with a PUT to its own id URL, not with a new POST.
        assertTrue(server.requests.contains("PUT /api/v1/jobs/j-1001/visual_inspection_electrical_tests/" + id));
        assertFalse(server.tests.get(id).getAsJsonObject("data").get("completed").getAsBoolean());
    }

    @Test
    public void mainsNeedsANameAndShowsTheReadingsOfItsWireCount() {
        MainsTestingActivity activity = form(MainsTestingActivity.class, null);
        View l1l2 = activity.findViewById(R.id.MET_MainsTestingActivity_l1_l2);
        // The l1-l2 reading starts hidden. Choosing switchboard type position 2, which is saved as
        // "Three phase 4 wire (MEN)", shows it.
        assertEquals(View.GONE, l1l2.getVisibility());
        select(activity.findViewById(R.id.SP_MainsTestingActivity_switchboard_type), 2);
        assertEquals(View.VISIBLE, l1l2.getVisibility());

        // Without a switchboard name the save is refused: the form stays open and sends no POST.
        activity.onMenuItemDoneClicked();
        assertFalse(activity.isFinishing());
        assertFalse(server.requests.contains("POST /api/v1/jobs/j-1001/mains_electrical_tests"));

        ((MEEditText) activity.findViewById(R.id.MET_MainsTestingActivity_switchboard_name)).setText("Main board");
        ((MEEditText) l1l2).setText("200");
        activity.onMenuItemDoneClicked();
        waitForSaved(activity);
        JsonObject data = saved("MainsElectricalTest").getAsJsonObject("data");
        assertEquals("Main board", data.get("switchboard_name").getAsString());
        assertEquals("Three phase 4 wire (MEN)", data.get("switchboard_type").getAsString());
    }

    @Test
    public void rcdTesterMethodSwitchesTheReadings() {
        RCDTestingActivity activity = form(RCDTestingActivity.class, null);
        View rcdViews = activity.findViewById(R.id.LL_RCDTestingActivity_rcd_tester_views);
        View voltViews = activity.findViewById(R.id.LL_RCDTestingActivity_volt_method_option_views);
        assertEquals(View.GONE, rcdViews.getVisibility());
        assertEquals(View.VISIBLE, voltViews.getVisibility());
        // The volt-method views show at first. Choosing tester method 0 swaps them for the RCD
        // tester views.
        select(activity.findViewById(R.id.SP_RCDTestingActivity_tester_method), 0);
        assertEquals(View.VISIBLE, rcdViews.getVisibility());
        assertEquals(View.GONE, voltViews.getVisibility());

        ((MEEditText) activity.findViewById(R.id.MET_RCDTestingActivity_switchboard_name)).setText("Main board");
        ((MEEditText) activity.findViewById(R.id.MET_RCDTestingActivity_rcd_name)).setText("RCD 1");
        ((MEEditText) activity.findViewById(R.id.MET_RCDTestingActivity_trip_at_rated_current0)).setText("22");
        ((MELabeledCheckBox) activity.findViewById(R.id.MLCB_RCDTestingActivity_trip_button_test)).setChecked(true);
        activity.onMenuItemDoneClicked();
        waitForSaved(activity);
        JsonObject data = saved("RcdElectricalTest").getAsJsonObject("data");
        // The tester method is saved as its spinner position. The rated-current trip time typed in
        // field "0" goes to time_to_trip_at_rated_current_at_0.
        assertEquals(0, data.get("tester_method").getAsInt());
        assertEquals("22", data.get("time_to_trip_at_rated_current_at_0").getAsString());
        assertTrue(data.get("trip_button_test").getAsBoolean());
    }

    @Test
    public void phaseRotationOfAnotherUserIsReadOnly() {
        // The FormTest setup loads "t-mere-phase" as another user's test. It opens with no Done
        // item and disabled choices, and Back finishes it without asking.
        PhaseRotationActivity activity = form(PhaseRotationActivity.class, "t-mere-phase");
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_done));
        RadioGroup supply = (RadioGroup) activity.findViewById(R.id.RG_PhaseRotationActivity_supply);
        assertFalse(supply.getChildAt(1).isEnabled());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithChangesAsksAndLeavingDiscards() {
        PhaseRotationActivity activity = form(PhaseRotationActivity.class, null);
        // Changing the supply choice marks the new form as changed, so Back asks instead of
        // leaving.
        click(((RadioGroup) activity.findViewById(R.id.RG_PhaseRotationActivity_supply)).getChildAt(1));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the form open; the positive button below leaves and discards
        // the change, and no POST is ever sent.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        assertFalse(server.requests.contains("POST /api/v1/jobs/j-1001/phase_rotation_electrical_tests"));
    }
}
