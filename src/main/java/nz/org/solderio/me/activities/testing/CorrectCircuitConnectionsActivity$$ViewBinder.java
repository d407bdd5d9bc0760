/*
 * Connects each annotated field of CorrectCircuitConnectionsActivity to its view in the inflated
 * layout, and clears those fields again. bind looks up seven ids in the source, casts each view to
 * the field's type and assigns it to the target. unbind sets the same seven fields back to null.
 * bind can only succeed after the layout holding these ids has been set, which is why the activity
 * calls ButterKnife.bind(this) right after setContentView.
 */
package nz.org.solderio.me.activities.testing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

public class CorrectCircuitConnectionsActivity$$ViewBinder<T extends nz.org.solderio.me.activities.testing.CorrectCircuitConnectionsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id ends binding with an error rather than
   * leaving a null field. castView then fails if the view found is not of the field's declared
   * class, for example if the switchboard name id pointed at a plain EditText instead of an
   * MEEditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and is only used in the error message when the id or the
    // cast fails.
    view = (View) finder.findRequiredView(source, R.id.TB_CorrectCircuitConnectionsActivity_actionbar, "field 'actionBar'");
    target.actionBar = (Toolbar) finder.castView(view, R.id.TB_CorrectCircuitConnectionsActivity_actionbar, "field 'actionBar'");
    view = (View) finder.findRequiredView(source, R.id.LL_CorrectCircuitConnectionsActivity_rootview, "field 'rootView'");
    target.rootView = (LinearLayout) finder.castView(view, R.id.LL_CorrectCircuitConnectionsActivity_rootview, "field 'rootView'");
    view = (View) finder.findRequiredView(source, R.id.MET_CorrectCircuitConnectionsActivity_switchboard_name, "field 'metSwitchboardName'");
    target.metSwitchboardName = (MEEditText) finder.castView(view, R.id.MET_CorrectCircuitConnectionsActivity_switchboard_name, "field 'metSwitchboardName'");
    view = (View) finder.findRequiredView(source, R.id.MET_CorrectCircuitConnectionsActivity_subcircuit, "field 'metSubcircuit'");
    target.metSubcircuit = (MEEditText) finder.castView(view, R.id.MET_CorrectCircuitConnectionsActivity_subcircuit, "field 'metSubcircuit'");
    view = (View) finder.findRequiredView(source, R.id.MLCB_CorrectCircuitConnectionsActivity_no_short_circuit, "field 'mlcbNoShortCircuit'");
    target.mlcbNoShortCircuit = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_CorrectCircuitConnectionsActivity_no_short_circuit, "field 'mlcbNoShortCircuit'");
    view = (View) finder.findRequiredView(source, R.id.MLCB_CorrectCircuitConnectionsActivity_no_transposition, "field 'mlcbNoTransposition'");
    target.mlcbNoTransposition = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_CorrectCircuitConnectionsActivity_no_transposition, "field 'mlcbNoTransposition'");
    view = (View) finder.findRequiredView(source, R.id.MLCB_CorrectCircuitConnectionsActivity_resistance_pn, "field 'mlcbResistancePN'");
    target.mlcbResistancePN = (MELabeledCheckBox) finder.castView(view, R.id.MLCB_CorrectCircuitConnectionsActivity_resistance_pn, "field 'mlcbResistancePN'");
  }

  /**
   * Nulls exactly the fields assigned in bind, so after this call the activity no longer holds
   * these views and any use of them would see null.
   */
  @Override public void unbind(T target) {
    target.actionBar = null;
    target.rootView = null;
    target.metSwitchboardName = null;
    target.metSubcircuit = null;
    target.mlcbNoShortCircuit = null;
    target.mlcbNoTransposition = null;
    target.mlcbResistancePN = null;
  }
}
