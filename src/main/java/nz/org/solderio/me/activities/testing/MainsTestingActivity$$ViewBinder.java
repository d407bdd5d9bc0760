/*
 * Copies the mains testing activity's layout views into its annotated fields, then clears them
 * again. bind looks up each of 36 view ids in the source given by the finder, casts the view to
 * the field's type and stores it on the target. unbind sets the same 36 fields back to null, in
 * the same order. The target's fields are package-private, so code in this package can assign them
 * directly. bind must run after the activity has set its content view, because every lookup is
 * required and a missing view stops binding.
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

/**
 * T is bounded by MainsTestingActivity, so every field assigned below is known to exist on the
 * target.
 */
public class MainsTestingActivity$$ViewBinder<T extends nz.org.solderio.me.activities.testing.MainsTestingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines below follows one pattern: findRequiredView fetches the view by id from
   * source, and castView converts it to the field's declared type. In ButterKnife both calls fail
   * with an exception whose message includes the quoted field description. So a layout that lacks
   * an id, or uses a different widget class, is reported by field name at bind time rather than
   * showing up later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries a view from findRequiredView to the castView call
    // that follows.
    View view;
    // The toolbar is later passed to setupBaseUI, so the activity needs it bound before
    // setupUIByData runs.
    view = finder.findRequiredView(source, R.id.TB_MainsTestingActivity_actionbar, "field 'tbActionBar'");
    target.tbActionBar = (Toolbar) finder.castView(view, R.id.TB_MainsTestingActivity_actionbar, "field 'tbActionBar'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_switchboard_name, "field 'metSwitchboardName'");
    target.metSwitchboardName = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_switchboard_name, "field 'metSwitchboardName'");
    // Both spinners are bound here, before setupSpinner in onCreate gives them adapters and
    // selection listeners.
    view = finder.findRequiredView(source, R.id.SP_MainsTestingActivity_switchboard_type, "field 'spSwitchboardType'");
    target.spSwitchboardType = (Spinner) finder.castView(view, R.id.SP_MainsTestingActivity_switchboard_type, "field 'spSwitchboardType'");
    view = finder.findRequiredView(source, R.id.SP_MainsTestingActivity_volt_drop_unit, "field 'spVoltDropUnit'");
    target.spVoltDropUnit = (Spinner) finder.castView(view, R.id.SP_MainsTestingActivity_volt_drop_unit, "field 'spVoltDropUnit'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_max_demand, "field 'metMaxDemandView'");
    target.metMaxDemandView = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_max_demand, "field 'metMaxDemandView'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_volt_drop_v, "field 'metVoltDropV'");
    target.metVoltDropV = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_volt_drop_v, "field 'metVoltDropV'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_volt_drop_percentage, "field 'metVoltDropPercentage'");
    target.metVoltDropPercentage = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_volt_drop_percentage, "field 'metVoltDropPercentage'");
    // llContentView is the group the activity disables as a whole when the loaded record does not
    // belong to the current user.
    view = finder.findRequiredView(source, R.id.LL_MainsTestingActivity_content, "field 'llContentView'");
    target.llContentView = (LinearLayout) finder.castView(view, R.id.LL_MainsTestingActivity_content, "field 'llContentView'");
    // llEarthContinuity is shown or hidden as a unit by the three-wire and five-wire view methods.
    view = finder.findRequiredView(source, R.id.LL_MainsTestingActivity_earth_continuity, "field 'llEarthContinuity'");
    target.llEarthContinuity = (LinearLayout) finder.castView(view, R.id.LL_MainsTestingActivity_earth_continuity, "field 'llEarthContinuity'");
    view = finder.findRequiredView(source, R.id.MLCB_MainsTestingActivity_core_size_for_load, "field 'mlcbCoreSizeForLoad'");
    target.mlcbCoreSizeForLoad = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_MainsTestingActivity_core_size_for_load, "field 'mlcbCoreSizeForLoad'");
    view = finder.findRequiredView(source, R.id.MLCB_MainsTestingActivity_connection_suitable, "field 'mlcbConnectionSuitable'");
    target.mlcbConnectionSuitable = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_MainsTestingActivity_connection_suitable, "field 'mlcbConnectionSuitable'");
    // The reading fields start here. Every one is required, although the activity hides most of
    // them for any given switchboard type, so the layout must declare all of them whatever type is
    // selected.
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_l1_n, "field 'metL1N'");
    target.metL1N = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_l1_n, "field 'metL1N'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_l1_l2, "field 'metL1L2'");
    target.metL1L2 = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_l1_l2, "field 'metL1L2'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_l1_l3, "field 'metL1L3'");
    target.metL1L3 = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_l1_l3, "field 'metL1L3'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_l1_e, "field 'metL1E'");
    target.metL1E = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_l1_e, "field 'metL1E'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_l2_l3, "field 'metL2L3'");
    target.metL2L3 = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_l2_l3, "field 'metL2L3'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_l2_n, "field 'metL2N'");
    target.metL2N = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_l2_n, "field 'metL2N'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_l2_e, "field 'metL2E'");
    target.metL2E = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_l2_e, "field 'metL2E'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_l3_n, "field 'metL3N'");
    target.metL3N = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_l3_n, "field 'metL3N'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_l3_e, "field 'metL3E'");
    target.metL3E = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_l3_e, "field 'metL3E'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_n_e, "field 'metNE'");
    target.metNE = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_n_e, "field 'metNE'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_earth_earth, "field 'metEarthEarth'");
    target.metEarthEarth = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_earth_earth, "field 'metEarthEarth'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_earth_neutral, "field 'metEarthNeutral'");
    target.metEarthNeutral = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_earth_neutral, "field 'metEarthNeutral'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_earth_l1, "field 'metEarthL1'");
    target.metEarthL1 = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_earth_l1, "field 'metEarthL1'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_earth_l2, "field 'metEarthL2'");
    target.metEarthL2 = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_earth_l2, "field 'metEarthL2'");
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_earth_l3, "field 'metEarthL3'");
    target.metEarthL3 = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_earth_l3, "field 'metEarthL3'");
    // metBottomInput holds the neutral-to-neutral value and is only made visible for the two-wire
    // and four-wire types, yet it is bound like the rest.
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_bottom_input, "field 'metBottomInput'");
    target.metBottomInput = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_bottom_input, "field 'metBottomInput'");
    // The checkboxes follow; they are cast to MELabeledCheckBox, so a plain CheckBox under one of
    // these ids would fail the cast.
    view = finder.findRequiredView(source, R.id.MLCB_MainsTestingActivity_l1_l1, "field 'mlcbL1L1'");
    target.mlcbL1L1 = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_MainsTestingActivity_l1_l1, "field 'mlcbL1L1'");
    view = finder.findRequiredView(source, R.id.MLCB_MainsTestingActivity_l1_neutral, "field 'mlcbL1Neutral'");
    target.mlcbL1Neutral = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_MainsTestingActivity_l1_neutral, "field 'mlcbL1Neutral'");
    view = finder.findRequiredView(source, R.id.MLCB_MainsTestingActivity_l1_earth, "field 'mlcbL1Earth'");
    target.mlcbL1Earth = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_MainsTestingActivity_l1_earth, "field 'mlcbL1Earth'");
    view = finder.findRequiredView(source, R.id.MLCB_MainsTestingActivity_neutral_earth, "field 'mlcbNeutralEarth'");
    target.mlcbNeutralEarth = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_MainsTestingActivity_neutral_earth, "field 'mlcbNeutralEarth'");
    view = finder.findRequiredView(source, R.id.MLCB_MainsTestingActivity_l2_l2, "field 'mlcbL2L2'");
    target.mlcbL2L2 = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_MainsTestingActivity_l2_l2, "field 'mlcbL2L2'");
    view = finder.findRequiredView(source, R.id.MLCB_MainsTestingActivity_l3_l3, "field 'mlcbL3L3'");
    target.mlcbL3L3 = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_MainsTestingActivity_l3_l3, "field 'mlcbL3L3'");
    view = finder.findRequiredView(source, R.id.MLCB_MainsTestingActivity_neutral_neutral, "field 'mlcbNeutralNeutral'");
    target.mlcbNeutralNeutral = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_MainsTestingActivity_neutral_neutral, "field 'mlcbNeutralNeutral'");
    view = finder.findRequiredView(source, R.id.MLCB_MainsTestingActivity_earth_earth, "field 'mlcbEarthEarth'");
    target.mlcbEarthEarth = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_MainsTestingActivity_earth_earth, "field 'mlcbEarthEarth'");
    // Bound last; the activity reads this field only for three-wire and five-wire tests, which are
    // the types that make llEarthContinuity visible.
    view = finder.findRequiredView(source, R.id.MET_MainsTestingActivity_earth_continuity_earth_earth, "field 'metEarthContinuityEarthEarth'");
    target.metEarthContinuityEarthEarth = (MEEditText) finder.castView(view, R.id.MET_MainsTestingActivity_earth_continuity_earth_earth, "field 'metEarthContinuityEarthEarth'");
  }

  /**
   * Nulls every field that bind assigned, one line per field and in the same order. A binding
   * added to bind needs a matching line here, or the target keeps a reference to the old view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tbActionBar = null;
    target.metSwitchboardName = null;
    target.spSwitchboardType = null;
    target.spVoltDropUnit = null;
    target.metMaxDemandView = null;
    target.metVoltDropV = null;
    target.metVoltDropPercentage = null;
    target.llContentView = null;
    target.llEarthContinuity = null;
    target.mlcbCoreSizeForLoad = null;
    target.mlcbConnectionSuitable = null;
    target.metL1N = null;
    target.metL1L2 = null;
    target.metL1L3 = null;
    target.metL1E = null;
    target.metL2L3 = null;
    target.metL2N = null;
    target.metL2E = null;
    target.metL3N = null;
    target.metL3E = null;
    target.metNE = null;
    target.metEarthEarth = null;
    target.metEarthNeutral = null;
    target.metEarthL1 = null;
    target.metEarthL2 = null;
    target.metEarthL3 = null;
    target.metBottomInput = null;
    target.mlcbL1L1 = null;
    target.mlcbL1Neutral = null;
    target.mlcbL1Earth = null;
    target.mlcbNeutralEarth = null;
    target.mlcbL2L2 = null;
    target.mlcbL3L3 = null;
    target.mlcbNeutralNeutral = null;
    target.mlcbEarthEarth = null;
    target.metEarthContinuityEarthEarth = null;
  }
}
