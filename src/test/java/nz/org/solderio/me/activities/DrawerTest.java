/*
 * Drives the navigation drawer of the job list and two information screens. Most tests sign in,
 * open MainActivity, tap a drawer control through AppTest.click so the main looper runs, and then
 * take the next intent the activity started from its Robolectric shadow. Web links are checked by
 * the intent's data string, and screens are checked by the component class name. The dialog test
 * takes the newest dialog from ShadowDialog and presses one of its buttons.
 */
package nz.org.solderio.me.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.TestServer;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.widgets.LabeledButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {

    /**
     * The job list needs a signed-in user, so the sign-in is made first and waited for.
     */
    private MainActivity jobList() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        return open(MainActivity.class);
    }

    /** A LabeledButton takes its taps on the row it inflates. */
    private static View tapTarget(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof LabeledButton ? ((LabeledButton) view).getChildAt(0) : view;
    }

    /**
     * Each call takes the next started intent in turn, so the checks must follow the taps in
     * order; a tap that starts nothing returns null and the caller's assertion then fails on that
     * null.
     */
    private static Intent open(MainActivity activity, int id) {
        click(tapTarget(activity, id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void spinnerRowTogglesThePanes() {
        MainActivity activity = jobList();
        View account = activity.findViewById(R.id.LL_drawer_account_option);
        View app = activity.findViewById(R.id.SL_drawer_app_options);
        // The first tap on the spinner row shows the account option and hides the app options; the
        // second tap brings them back.
        click(activity.findViewById(R.id.RL_drawer_fake_spinner));
        assertEquals(View.VISIBLE, account.getVisibility());
        assertEquals(View.GONE, app.getVisibility());
        click(activity.findViewById(R.id.RL_drawer_fake_spinner));
        assertEquals(View.GONE, account.getVisibility());
        assertEquals(View.VISIBLE, app.getVisibility());
    }

    @Test
    public void linksOpenTheirPagesAndScreens() {
        MainActivity activity = jobList();
        assertEquals("http://z.co.nz/about-z/find-us/", open(activity, R.id.Btn_drawer_find_station).getDataString());
        assertEquals("http://www.trade-association.example", open(activity, R.id.Btn_drawer_solderio).getDataString());
        assertEquals("http://www.stjohn.org.nz/First-Aid/First-Aid-Library/", open(activity, R.id.Btn_drawer_first_aid).getDataString());
        assertEquals("http://aedlocations.co.nz/", open(activity, R.id.Btn_drawer_find_defibrillator).getDataString());
        // Screen entries start an explicit intent, whereas the entries above it open a page by its
        // address.
        assertEquals(ProfileInfoActivity.class.getName(), open(activity, R.id.Btn_drawer_edit_profile).getComponent().getClassName());
        // This entry is a LabeledButton, so tapTarget taps its inner row instead of the wrapper.
        assertEquals(NotificationActivity.class.getName(), open(activity, R.id.LB_drawer_notifications).getComponent().getClassName());
        assertEquals(ElectricShocksActivity.class.getName(), open(activity, R.id.Btn_drawer_electric_shocks).getComponent().getClassName());
        assertEquals(WorkSafeActivity.class.getName(), open(activity, R.id.Btn_drawer_contact_work_safe).getComponent().getClassName());
    }

    @Test
    public void callAaStartsTheCallOnlyOnOk() {
        MainActivity activity = jobList();
        // The tap only opens a confirmation dialog; no call starts before the user answers it.
        click(activity.findViewById(R.id.Btn_drawer_call_aa));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper runs so the handler of the pressed button has taken effect before the test
        // checks that nothing was started.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.Btn_drawer_call_aa));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only OK starts a direct call to the number in the dialog.
        ShadowLooper.idleMainLooper();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0800277587", call.getDataString());
    }

    @Test
    public void jobsClosesTheDrawer() {
        MainActivity activity = jobList();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.DL_MainActivity_rootview);
        // Passing false opens the drawer without animation, so it is fully open at once.
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        click(tapTarget(activity, R.id.LB_drawer_jobs));
        // The drawer slides shut over the frames that follow.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // Nothing draws the layout, so computeScroll is called by hand to move the drawer a
            // step; 60 steps of 16 ms give the close about a second to finish.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void informationScreensHaveTitleAndUp() {
        // These screens are opened without signing in, so they need no user.
        ElectricShocksActivity shocks = open(ElectricShocksActivity.class);
        assertEquals("Electric shocks", shocks.getSupportActionBar().getTitle());
        ArrayList<View> steps = new ArrayList<>();
        // The steps text must be on exactly one view of the screen.
        shocks.getWindow().getDecorView().findViewsWithText(steps, shocks.getString(R.string.electric_shocks_steps), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, steps.size());
        WorkSafeActivity workSafe = open(WorkSafeActivity.class);
        assertEquals("Contact WorkSafe", workSafe.getSupportActionBar().getTitle());
        click(workSafe.findViewById(R.id.Btn_WorkSafeActivity_notify));
        Intent page = shadowOf(workSafe).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(BaseConstant.WORK_SAFE_SERIOUS_HARM_URL, page.getDataString());
        // A menu item with the home id stands in for a press on the up arrow, which finishes the
        // screen.
        workSafe.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(workSafe.isFinishing());
    }
}
