/*
 * Connects the edit-subcircuit activity to its layout by finding eight views by resource id,
 * casting each to its field's type and storing it in that field. It also clears the same eight
 * fields when the binding is released. Each lookup runs in two steps: findRequiredView fails if
 * the id is absent from the source, then castView fails if the view has a different type. The
 * quoted field name in each call is only used in those error messages.
 */
package nz.org.solderio.me.activities.testing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

public class EarthContinuitySubCircuitActivity$$ViewBinder<T extends nz.org.solderio.me.activities.testing.EarthContinuitySubCircuitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, before the activity touches any of these fields, because setupBaseUI and
   * setupSpinners read them right after binding. Each id must exist in the inflated layout, or
   * binding stops at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single temporary is reused for every lookup, and the typed reference is what stays stored
    // on the target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.TB_EarthContinuitySubCircuitActivity_actionbar, "field 'tbActionBar'");
    target.tbActionBar = (Toolbar) finder.castView(view, R.id.TB_EarthContinuitySubCircuitActivity_actionbar, "field 'tbActionBar'");
    view = (View) finder.findRequiredView(source, R.id.MET_EarthContinuitySubCircuitActivity_subcircuit_name, "field 'metSubcircuitName'");
    target.metSubcircuitName = (MEEditText) finder.castView(view, R.id.MET_EarthContinuitySubCircuitActivity_subcircuit_name, "field 'metSubcircuitName'");
    view = (View) finder.findRequiredView(source, R.id.SP_EarthContinuitySubCircuitActivity_conductor_size_phase, "field 'spConductorPhase'");
    target.spConductorPhase = (Spinner) finder.castView(view, R.id.SP_EarthContinuitySubCircuitActivity_conductor_size_phase, "field 'spConductorPhase'");
    view = (View) finder.findRequiredView(source, R.id.SP_EarthContinuitySubCircuitActivity_conductor_size_earth, "field 'spConductorEarth'");
    target.spConductorEarth = (Spinner) finder.castView(view, R.id.SP_EarthContinuitySubCircuitActivity_conductor_size_earth, "field 'spConductorEarth'");
    view = (View) finder.findRequiredView(source, R.id.SP_EarthContinuitySubCircuitActivity_device_rating, "field 'spDeviceRating'");
    target.spDeviceRating = (Spinner) finder.castView(view, R.id.SP_EarthContinuitySubCircuitActivity_device_rating, "field 'spDeviceRating'");
    view = (View) finder.findRequiredView(source, R.id.SP_EarthContinuitySubCircuitActivity_device_type, "field 'spDeviceType'");
    target.spDeviceType = (Spinner) finder.castView(view, R.id.SP_EarthContinuitySubCircuitActivity_device_type, "field 'spDeviceType'");
    view = (View) finder.findRequiredView(source, R.id.TV_EarthContinuitySubCircuitActivity_max_resistance, "field 'tvMaxResistance'");
    target.tvMaxResistance = (TextView) finder.castView(view, R.id.TV_EarthContinuitySubCircuitActivity_max_resistance, "field 'tvMaxResistance'");
    view = (View) finder.findRequiredView(source, R.id.MLCB_EarthContinuitySubCircuitActivity_low_ohm, "field 'mlcbLowOHM'");
    target.mlcbLowOHM = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_EarthContinuitySubCircuitActivity_low_ohm, "field 'mlcbLowOHM'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the two lists must be kept in step whenever a
   * view is added or removed.
   */
  @Override public void unbind(T target) {
    target.tbActionBar = null;
    target.metSubcircuitName = null;
    target.spConductorPhase = null;
    target.spConductorEarth = null;
    target.spDeviceRating = null;
    target.spDeviceType = null;
    target.tvMaxResistance = null;
    target.mlcbLowOHM = null;
  }
}
