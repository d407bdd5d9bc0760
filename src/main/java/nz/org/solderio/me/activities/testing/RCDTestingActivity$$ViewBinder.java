/*
 * Connects the view fields of RCDTestingActivity to the views of an inflated layout and later
 * releases them. bind looks up each of the eighteen views by resource id through the Butter Knife
 * Finder, casts it to the type of the matching field and assigns it to the target. unbind sets
 * those same eighteen fields back to null. The target's fields must be visible to this class,
 * which lives in the same package.
 */
package nz.org.solderio.me.activities.testing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

// Generated code from Butter Knife. Do not modify!
public class RCDTestingActivity$$ViewBinder<T extends nz.org.solderio.me.activities.testing.RCDTestingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail at
   * once, and the quoted field text is what identifies the missing view in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is written to its field before the
    // next lookup overwrites it.
    View view;
    // The same resource id is passed to both the lookup and the cast, so both error messages name
    // the same view.
    view = finder.findRequiredView(source, R.id.LL_RCDTestingActivity_rootview, "field 'rootView'");
    // castView converts the found View to the field's declared type, here a LinearLayout, so a
    // layout element of the wrong widget type fails here and not later in the activity.
    target.rootView = finder.castView(view, R.id.LL_RCDTestingActivity_rootview, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.TB_RCDTestingActivity_actionbar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.TB_RCDTestingActivity_actionbar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.MET_RCDTestingActivity_switchboard_name, "field 'metSwitchboardName'");
    target.metSwitchboardName = finder.castView(view, R.id.MET_RCDTestingActivity_switchboard_name, "field 'metSwitchboardName'");
    view = finder.findRequiredView(source, R.id.MET_RCDTestingActivity_rcd_name, "field 'metRCDName'");
    target.metRCDName = finder.castView(view, R.id.MET_RCDTestingActivity_rcd_name, "field 'metRCDName'");
    // The spinner bound here is the one the activity fills with tester methods; its selected
    // position decides which of the two option panels is visible.
    view = finder.findRequiredView(source, R.id.SP_RCDTestingActivity_tester_method, "field 'spTesterMethod'");
    target.spTesterMethod = finder.castView(view, R.id.SP_RCDTestingActivity_tester_method, "field 'spTesterMethod'");
    // The two LinearLayout panels bound next hold the RCD tester inputs and the volt meter inputs;
    // the activity shows only one of them at a time.
    view = finder.findRequiredView(source, R.id.LL_RCDTestingActivity_rcd_tester_views, "field 'llRCDTesterViews'");
    target.llRCDTesterViews = finder.castView(view, R.id.LL_RCDTestingActivity_rcd_tester_views, "field 'llRCDTesterViews'");
    view = finder.findRequiredView(source, R.id.LL_RCDTestingActivity_volt_method_option_views, "field 'llVoltMethodOptionViews'");
    target.llVoltMethodOptionViews = finder.castView(view, R.id.LL_RCDTestingActivity_volt_method_option_views, "field 'llVoltMethodOptionViews'");
    view = finder.findRequiredView(source, R.id.MET_RCDTestingActivity_protective_device_rating, "field 'metProtectiveDeviceRating'");
    target.metProtectiveDeviceRating = finder.castView(view, R.id.MET_RCDTestingActivity_protective_device_rating, "field 'metProtectiveDeviceRating'");
    view = finder.findRequiredView(source, R.id.MET_RCDTestingActivity_trip_at_rated_current0, "field 'metTripAtRatedCurrent0'");
    target.metTripAtRatedCurrent0 = finder.castView(view, R.id.MET_RCDTestingActivity_trip_at_rated_current0, "field 'metTripAtRatedCurrent0'");
    view = finder.findRequiredView(source, R.id.MET_RCDTestingActivity_trip_at_rated_current180, "field 'metTripAtRatedCurrent180'");
    target.metTripAtRatedCurrent180 = finder.castView(view, R.id.MET_RCDTestingActivity_trip_at_rated_current180, "field 'metTripAtRatedCurrent180'");
    view = finder.findRequiredView(source, R.id.MET_RCDTestingActivity_trip_at_5x_rated_current0, "field 'metTripAt5xRatedCurrent0'");
    target.metTripAt5xRatedCurrent0 = finder.castView(view, R.id.MET_RCDTestingActivity_trip_at_5x_rated_current0, "field 'metTripAt5xRatedCurrent0'");
    view = finder.findRequiredView(source, R.id.MET_RCDTestingActivity_trip_at_5x_rated_current180, "field 'metTripAt5xRatedCurrent180'");
    target.metTripAt5xRatedCurrent180 = finder.castView(view, R.id.MET_RCDTestingActivity_trip_at_5x_rated_current180, "field 'metTripAt5xRatedCurrent180'");
    view = finder.findRequiredView(source, R.id.MLCB_RCDTestingActivity_trip_button_test, "field 'mlcbTripButtonTest'");
    target.mlcbTripButtonTest = finder.castView(view, R.id.MLCB_RCDTestingActivity_trip_button_test, "field 'mlcbTripButtonTest'");
    view = finder.findRequiredView(source, R.id.MLCB_RCDTestingActivity_not_trip_at_half_rated_current0, "field 'mlcbNotTripHalfRatedCurrent0'");
    target.mlcbNotTripHalfRatedCurrent0 = finder.castView(view, R.id.MLCB_RCDTestingActivity_not_trip_at_half_rated_current0, "field 'mlcbNotTripHalfRatedCurrent0'");
    view = finder.findRequiredView(source, R.id.MLCB_RCDTestingActivity_not_trip_at_half_rated_current180, "field 'mlcbNotTripHalfRatedCurrent180'");
    target.mlcbNotTripHalfRatedCurrent180 = finder.castView(view, R.id.MLCB_RCDTestingActivity_not_trip_at_half_rated_current180, "field 'mlcbNotTripHalfRatedCurrent180'");
    view = finder.findRequiredView(source, R.id.MLCB_RCDTestingActivity_line_side_phase_neutral230, "field 'mlcbLineSidePhaseNeutral230'");
    target.mlcbLineSidePhaseNeutral230 = finder.castView(view, R.id.MLCB_RCDTestingActivity_line_side_phase_neutral230, "field 'mlcbLineSidePhaseNeutral230'");
    // The field name with the mlcd prefix is written exactly as the activity declares it, so the
    // binding and the field must keep the same spelling.
    view = finder.findRequiredView(source, R.id.MLCB_RCDTestingActivity_load_side_phase_neutral0, "field 'mlcdLoadSidePhaseNeutral0'");
    target.mlcdLoadSidePhaseNeutral0 = finder.castView(view, R.id.MLCB_RCDTestingActivity_load_side_phase_neutral0, "field 'mlcdLoadSidePhaseNeutral0'");
    view = finder.findRequiredView(source, R.id.MLCB_RCDTestingActivity_load_side_neutral_line_side_phase0, "field 'mlcbLoadSideNeutralLineSidePhase0'");
    target.mlcbLoadSideNeutralLineSidePhase0 = finder.castView(view, R.id.MLCB_RCDTestingActivity_load_side_neutral_line_side_phase0, "field 'mlcbLoadSideNeutralLineSidePhase0'");
  }

  /**
   * Unbinding clears exactly the fields that bind assigned. Any field added to bind needs a
   * matching line here, or the target keeps that view after it is unbound.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.actionBar = null;
    target.metSwitchboardName = null;
    target.metRCDName = null;
    target.spTesterMethod = null;
    target.llRCDTesterViews = null;
    target.llVoltMethodOptionViews = null;
    target.metProtectiveDeviceRating = null;
    target.metTripAtRatedCurrent0 = null;
    target.metTripAtRatedCurrent180 = null;
    target.metTripAt5xRatedCurrent0 = null;
    target.metTripAt5xRatedCurrent180 = null;
    target.mlcbTripButtonTest = null;
    target.mlcbNotTripHalfRatedCurrent0 = null;
    target.mlcbNotTripHalfRatedCurrent180 = null;
    target.mlcbLineSidePhaseNeutral230 = null;
    target.mlcdLoadSidePhaseNeutral0 = null;
    target.mlcbLoadSideNeutralLineSidePhase0 = null;
  }
}
