/*
 * Tests the second group of electrical test forms against the test server, on top of FormTest's
 * signed-in setup. The earth continuity form collects subcircuits through a child screen started
 * for a result. The subcircuit helper runs that child screen and returns its result intent, and
 * the test then delivers that intent to the parent as the activity result. Spinner choices drive
 * the maximum values each form shows, and required fields block the save. saved reads the stored
 * test's data object back from the server to check what was sent.
 */
package nz.org.solderio.me.activities.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.endpoint.jsons.entities.Subcircuit;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The earth continuity (with its subcircuits), insulation resistance, circuit polarity, correct
 * circuit connections and earth fault loop impedance forms.
 */
public class FormsTwoTest extends FormTest {

    /**
     * Unlike FormsOneTest's helper, this returns only the test's data object. get() throws if no
     * matching test has been stored yet.
     */
    private JsonObject saved(String type) {
        return server.tests.values().stream().filter(t -> type.equals(t.get("type").getAsString())
                && "u-anna".equals(t.get("owner_id").getAsString())).findFirst().get().getAsJsonObject("data");
    }

    /**
     * Idling the main looper lets the selection's listener update the screen before any assertion.
     */
    private static void select(View spinner, int position) {
        ((Spinner) spinner).setSelection(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Sets an MEEditText's text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((MEEditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the view's current text as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the subcircuit screen, as opened by the given intent, and returns what it hands back. */
    private Intent subcircuit(Intent opened, String title, int phase, int deviceType) {
        // The subcircuit screen must finish as soon as Done is pressed, with no server call. Its
        // result intent carries the filled subcircuit, which callers feed back to the parent.
        EarthContinuitySubCircuitActivity screen = open(EarthContinuitySubCircuitActivity.class, opened);
        // Idling first lets the spinners settle their initial selections, so the later selects are
        // not overridden.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        type(screen, R.id.MET_EarthContinuitySubCircuitActivity_subcircuit_name, title);
        // The two arguments are spinner positions, not values.
        select(screen.findViewById(R.id.SP_EarthContinuitySubCircuitActivity_conductor_size_phase), phase);
        select(screen.findViewById(R.id.SP_EarthContinuitySubCircuitActivity_device_type), deviceType);
        screen.onMenuItemDoneClicked();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void subcircuitShowsTheMaximumResistanceOfItsChoices() {
        EarthContinuitySubCircuitActivity screen = form(EarthContinuitySubCircuitActivity.class, null);
        select(screen.findViewById(R.id.SP_EarthContinuitySubCircuitActivity_conductor_size_phase), 1);
        select(screen.findViewById(R.id.SP_EarthContinuitySubCircuitActivity_device_type), 0);
        // The shown maximum depends on both choices. Phase position 1 gives 1.84 with device type
        // 0 and 0.59 with device type 2, and phase position 2 then gives 0.37.
        assertEquals("1.84", text(screen, R.id.TV_EarthContinuitySubCircuitActivity_max_resistance));
        select(screen.findViewById(R.id.SP_EarthContinuitySubCircuitActivity_device_type), 2);
        assertEquals("0.59", text(screen, R.id.TV_EarthContinuitySubCircuitActivity_max_resistance));
        select(screen.findViewById(R.id.SP_EarthContinuitySubCircuitActivity_conductor_size_phase), 2);
        assertEquals("0.37", text(screen, R.id.TV_EarthContinuitySubCircuitActivity_max_resistance));
        select(screen.findViewById(R.id.SP_EarthContinuitySubCircuitActivity_device_rating), 1);
        // A different rating changes the maximum, so the value is captured here and compared after
        // reopening.
        String max = text(screen, R.id.TV_EarthContinuitySubCircuitActivity_max_resistance);

        // Opened again, as the test's list opens it, the subcircuit keeps its rating.
        type(screen, R.id.MET_EarthContinuitySubCircuitActivity_subcircuit_name, "Oven");
        screen.onMenuItemDoneClicked();
        // Feeds the returned serialized "Subcircuit" back with index 0, the same way the parent's
        // list opens a stored row for editing.
        Intent edit = new Intent(screen, EarthContinuitySubCircuitActivity.class).putExtra("jobId", "j-1001").putExtra("index", 0)
                .putExtra("Subcircuit", shadowOf(screen).getResultIntent().getSerializableExtra("Subcircuit"));
        EarthContinuitySubCircuitActivity reopened = open(EarthContinuitySubCircuitActivity.class, edit);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The rating chosen at position 1 comes back as "20", and the maximum matches the one
        // shown before, so both are restored from the serialized subcircuit.
        assertEquals("20", ((Spinner) reopened.findViewById(R.id.SP_EarthContinuitySubCircuitActivity_device_rating)).getSelectedItem().toString());
        assertEquals(max, text(reopened, R.id.TV_EarthContinuitySubCircuitActivity_max_resistance));
    }

    @Test
    public void earthContinuityAddsAndReplacesSubcircuitsThenSaves() {
        EarthContinuityActivity activity = form(EarthContinuityActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.RV_EarthContinuity_content_list);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        type(activity, R.id.MET_EarthContinuity_switchboard_name, "Main board");
        type(activity, R.id.MET_EarthContinuity_earth_electrode, "12.5");

        // Each pass taps add, checks that the child screen was started with REQUEST_SUBCIRCUIT,
        // fills it through the subcircuit helper, and delivers its result to the parent.
        for (String title : new String[]{"Lights", "Sockets"}) {
            click(activity.findViewById(R.id.FAB_add_btn));
            ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(BaseConstant.REQUEST_SUBCIRCUIT, add.requestCode);
            shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, subcircuit(add.intent, title, 1, 0));
        }
        // The two subcircuits give three items, so the list holds one row besides them. The first
        // subcircuit is therefore child 1.
        assertEquals(3, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        click(list.getChildAt(1));
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        // Child 1 opens the subcircuit at index 0, which is the one titled "Lights".
        assertEquals(0, edit.intent.getIntExtra("index", -1));
        assertEquals("Lights", ((Subcircuit) edit.intent.getSerializableExtra("Subcircuit")).getTitle());
        // Saving the edit with device type 2 replaces the subcircuit at index 0, so two
        // subcircuits are saved and the first has the 0.59 maximum.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, subcircuit(edit.intent, "Lights", 1, 2));

        activity.onMenuItemDoneClicked();
        waitForSaved(activity);
        JsonObject data = saved("EarthContinuityElectricalTest");
        assertEquals("Main board", data.get("switchboard_name").getAsString());
        JsonArray subcircuits = data.getAsJsonArray("subcircuits");
        assertEquals(2, subcircuits.size());
        assertEquals("0.59", subcircuits.get(0).getAsJsonObject().get("max_resistance").getAsString());
        assertEquals("Sockets", subcircuits.get(1).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void editingAStoredSubcircuitCountsAsAChangeOnBack() {
        // First creates and saves a test with one subcircuit, so that a stored test can be
        // reopened by its id.
        EarthContinuityActivity create = form(EarthContinuityActivity.class, null);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        type(create, R.id.MET_EarthContinuity_switchboard_name, "Main board");
        click(create.findViewById(R.id.FAB_add_btn));
        ShadowActivity.IntentForResult add = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(add.intent, Activity.RESULT_OK, subcircuit(add.intent, "Lights", 1, 0));
        create.onMenuItemDoneClicked();
        waitForSaved(create);
        // This finds the test by type only; just one earth continuity test exists here.
        String id = server.tests.values().stream().filter(t -> "EarthContinuityElectricalTest".equals(
                t.get("type").getAsString())).findFirst().get().get("id").getAsString();

        EarthContinuityActivity stored = form(EarthContinuityActivity.class, id);
        RecyclerView list = (RecyclerView) stored.findViewById(R.id.RV_EarthContinuity_content_list);
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        // Child 1 is the stored subcircuit, given the one extra row at the top.
        click(list.getChildAt(1));
        ShadowActivity.IntentForResult edit = shadowOf(stored).getNextStartedActivityForResult();
        shadowOf(stored).receiveResult(edit.intent, Activity.RESULT_OK, subcircuit(edit.intent, "Lights", 1, 2));
        // An edited subcircuit in a stored test counts as a change, so Back shows the confirm
        // dialog instead of finishing.
        stored.onBackPressed();
        assertFalse(stored.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void insulationScopeSetsThePhaseChoicesAndTheNameIsNeeded() {
        InsulationResistanceActivity activity = form(InsulationResistanceActivity.class, null);
        Spinner phases = (Spinner) activity.findViewById(R.id.SP_InsulationResistanceActivity_spinner);
        // The phase spinner offers two choices at first. Scope option 2 raises this to three and
        // shows the appliance name field.
        assertEquals(2, phases.getAdapter().getCount());
        RadioGroup scope = (RadioGroup) activity.findViewById(R.id.RG_InsulationResistanceActivity_OptionsGroup);
        click(scope.getChildAt(2));
        assertEquals(3, phases.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_InsulationResistanceActivity_appliance_name).getVisibility());
        select(phases, 1);
        // Phase position 1 shows the l1-l2-n-earth reading.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.MET_InsulationResistanceActivity_l1_l2_n_earth).getVisibility());

        type(activity, R.id.MET_InsulationResistanceActivity_l1_l2_n_earth, "250");
        activity.onMenuItemDoneClicked();
        // The appliance name is still empty, so this save is refused and the form stays open.
        assertFalse(activity.isFinishing());
        type(activity, R.id.MET_InsulationResistanceActivity_appliance_name, "Oven");
        activity.onMenuItemDoneClicked();
        waitForSaved(activity);
        JsonObject data = saved("InsulationResistanceElectricalTest");
        // The appliance name is saved as name and the reading as test_value.
        assertEquals("Oven", data.get("name").getAsString());
        assertEquals("250", data.get("test_value").getAsString());
    }

    @Test
    public void polarityAndConnectionsSaveTheirChecks() {
        CircuitPolarityActivity polarity = form(CircuitPolarityActivity.class, null);
        type(polarity, R.id.MET_CircuitPolarityActivity_switchboard_name, "Main board");
        type(polarity, R.id.MET_CircuitPolarityActivity_subcircuit_name, "Lights");
        // Switchboard type position 1 is saved as "Three phase" and shows the L3 check.
        select(polarity.findViewById(R.id.SP_CircuitPolarityActivity_switchboard_type), 1);
        assertEquals(View.VISIBLE, polarity.findViewById(R.id.MLCB_CircuitPolarityActivity_l3).getVisibility());
        ((MELabeledCheckBox) polarity.findViewById(R.id.MLCB_CircuitPolarityActivity_l1)).setChecked(true);
        polarity.onMenuItemDoneClicked();
        waitForSaved(polarity);
        assertEquals("Three phase", saved("CircuitPolarityElectricalTest").get("switchboard_type").getAsString());

        CorrectCircuitConnectionsActivity connections = form(CorrectCircuitConnectionsActivity.class, null);
        type(connections, R.id.MET_CorrectCircuitConnectionsActivity_switchboard_name, "Main board");
        type(connections, R.id.MET_CorrectCircuitConnectionsActivity_subcircuit, "Sockets");
        ((MELabeledCheckBox) connections.findViewById(R.id.MLCB_CorrectCircuitConnectionsActivity_no_transposition)).setChecked(true);
        connections.onMenuItemDoneClicked();
        waitForSaved(connections);
        JsonObject data = saved("CircuitConnectionElectricalTest");
        assertEquals("Sockets", data.get("subcircuit_name").getAsString());
        assertTrue(data.get("no_transposition_of_conductors").getAsBoolean());
        // A box left unticked is still sent, with the value false.
        assertFalse(data.get("no_short_circuit_between_conductors").getAsBoolean());
    }

    @Test
    public void faultLoopShowsTheMaximumForRatingAndBreakerThenSaves() {
        EarthFaultLoopImpedanceActivity activity = form(EarthFaultLoopImpedanceActivity.class, null);
        // The check button opens a dialog that shows the maximum impedance for its own rating and
        // breaker choices.
        click(activity.findViewById(R.id.Btn_EarthFaultLoopImpendanceActivity_check_max_value));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView max = (TextView) dialog.findViewById(R.id.TV_DialogMaxValue_max_impedance);
        assertEquals("0.4s 1.53Ω", max.getText().toString());
        select(dialog.findViewById(R.id.SP_DialogMaxValue_device_rating), 0);
        select(dialog.findViewById(R.id.SP_DialogMaxValue_breaker_type), 3);
        // With rating position 0 and breaker type 3, the dialog lists two lines instead of one.
        assertEquals("0.4s 11.50Ω\n5s 15.33Ω", max.getText().toString());
        // The dialog is dismissed so the form's own fields can be filled and saved.
        dialog.dismiss();

        type(activity, R.id.MET_EarthFaultLoopImpendanceActivity_subcircuit, "Sockets");
        type(activity, R.id.MET_EarthFaultLoopImpendanceActivity_earth_busbar, "0.8");
        ((MELabeledCheckBox) activity.findViewById(R.id.MLCB_EarthFaultLoopImpendanceActivity_below_max)).setChecked(true);
        activity.onMenuItemDoneClicked();
        waitForSaved(activity);
        assertEquals("Sockets", saved("FaultLoopImpedanceElectricalTest").get("subcircuit_name").getAsString());
    }
}
