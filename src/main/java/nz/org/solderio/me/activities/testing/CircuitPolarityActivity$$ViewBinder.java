/*
 * Binds the views of CircuitPolarityActivity's layout into the activity's package-visible fields,
 * and clears them again. bind looks up each view id in source through the ButterKnife.Finder and
 * casts it to the field's type, filling 19 fields. unbind sets the same 19 fields to null. bind
 * can only succeed once the layout holding those ids exists, because every lookup is required.
 * Both lists must stay in step with the activity's @Bind fields.
 */
package nz.org.solderio.me.activities.testing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

// Generated code from Butter Knife. Do not modify!
public class CircuitPolarityActivity$$ViewBinder<T extends nz.org.solderio.me.activities.testing.CircuitPolarityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView resolves the id from source and fails if it is
   * absent, and the quoted text names the field in that failure. castView then converts the plain
   * View to the declared field type and fails on a mismatch. Because of the generic bound on T,
   * the assignments reach the activity's fields directly, with no cast on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view local is reused for every lookup; only the typed fields keep each result.
    View view;
    // The order of the pairs does not matter to the result, because each assignment uses only its
    // own lookup.
    view = finder.findRequiredView(source, R.id.TB_CircuitPolarityActivity_actionbar, "field 'tbActionBar'");
    target.tbActionBar = finder.castView(view, R.id.TB_CircuitPolarityActivity_actionbar, "field 'tbActionBar'");
    view = finder.findRequiredView(source, R.id.LL_CircuitPolarityActivity_contentView, "field 'llContentView'");
    target.llContentView = finder.castView(view, R.id.LL_CircuitPolarityActivity_contentView, "field 'llContentView'");
    view = finder.findRequiredView(source, R.id.SP_CircuitPolarityActivity_switchboard_type, "field 'spSwitchboardType'");
    target.spSwitchboardType = finder.castView(view, R.id.SP_CircuitPolarityActivity_switchboard_type, "field 'spSwitchboardType'");
    view = finder.findRequiredView(source, R.id.MET_CircuitPolarityActivity_switchboard_name, "field 'metSwitchboardName'");
    target.metSwitchboardName = finder.castView(view, R.id.MET_CircuitPolarityActivity_switchboard_name, "field 'metSwitchboardName'");
    view = finder.findRequiredView(source, R.id.MET_CircuitPolarityActivity_subcircuit_name, "field 'metSubcircuitName'");
    target.metSubcircuitName = finder.castView(view, R.id.MET_CircuitPolarityActivity_subcircuit_name, "field 'metSubcircuitName'");
    view = finder.findRequiredView(source, R.id.TV_CircuitPolarityActivity_l1, "field 'tvTitleL1'");
    target.tvTitleL1 = finder.castView(view, R.id.TV_CircuitPolarityActivity_l1, "field 'tvTitleL1'");
    view = finder.findRequiredView(source, R.id.TV_CircuitPolarityActivity_l2, "field 'tvTitleL2'");
    target.tvTitleL2 = finder.castView(view, R.id.TV_CircuitPolarityActivity_l2, "field 'tvTitleL2'");
    view = finder.findRequiredView(source, R.id.TV_CircuitPolarityActivity_l3, "field 'tvTitleL3'");
    target.tvTitleL3 = finder.castView(view, R.id.TV_CircuitPolarityActivity_l3, "field 'tvTitleL3'");
    view = finder.findRequiredView(source, R.id.TV_CircuitPolarityActivity_phase, "field 'tvPhase'");
    target.tvPhase = finder.castView(view, R.id.TV_CircuitPolarityActivity_phase, "field 'tvPhase'");
    view = finder.findRequiredView(source, R.id.TV_CircuitPolarityActivity_neutral, "field 'tvNeutral'");
    target.tvNeutral = finder.castView(view, R.id.TV_CircuitPolarityActivity_neutral, "field 'tvNeutral'");
    view = finder.findRequiredView(source, R.id.MLCB_CircuitPolarityActivity_l1, "field 'mlcbL1'");
    target.mlcbL1 = finder.castView(view, R.id.MLCB_CircuitPolarityActivity_l1, "field 'mlcbL1'");
    view = finder.findRequiredView(source, R.id.MLCB_CircuitPolarityActivity_l2, "field 'mlcbL2'");
    target.mlcbL2 = finder.castView(view, R.id.MLCB_CircuitPolarityActivity_l2, "field 'mlcbL2'");
    view = finder.findRequiredView(source, R.id.MLCB_CircuitPolarityActivity_l3, "field 'mlcbL3'");
    target.mlcbL3 = finder.castView(view, R.id.MLCB_CircuitPolarityActivity_l3, "field 'mlcbL3'");
    // The quoted description repeats the field name exactly as declared, mlcbSignlePole, so any
    // error text matches the field in the activity.
    view = finder.findRequiredView(source, R.id.MLCB_CircuitPolarityActivity_single_pole, "field 'mlcbSignlePole'");
    target.mlcbSignlePole = finder.castView(view, R.id.MLCB_CircuitPolarityActivity_single_pole, "field 'mlcbSignlePole'");
    view = finder.findRequiredView(source, R.id.MLCB_CircuitPolarityActivity_multi_pole, "field 'mlcbMultiPole'");
    target.mlcbMultiPole = finder.castView(view, R.id.MLCB_CircuitPolarityActivity_multi_pole, "field 'mlcbMultiPole'");
    view = finder.findRequiredView(source, R.id.MLCB_CircuitPolarityActivity_confirm_neutral_busbar, "field 'mlcbConfirmNeutralBusbar'");
    target.mlcbConfirmNeutralBusbar = finder.castView(view, R.id.MLCB_CircuitPolarityActivity_confirm_neutral_busbar, "field 'mlcbConfirmNeutralBusbar'");
    view = finder.findRequiredView(source, R.id.MLCB_CircuitPolarityActivity_phase_continuity, "field 'mlcbPhaseContinuity'");
    target.mlcbPhaseContinuity = finder.castView(view, R.id.MLCB_CircuitPolarityActivity_phase_continuity, "field 'mlcbPhaseContinuity'");
    view = finder.findRequiredView(source, R.id.MLCB_CircuitPolarityActivity_phase_no_continuity, "field 'mlcbPhaseNoContinuity'");
    target.mlcbPhaseNoContinuity = finder.castView(view, R.id.MLCB_CircuitPolarityActivity_phase_no_continuity, "field 'mlcbPhaseNoContinuity'");
    view = finder.findRequiredView(source, R.id.MLCB_CircuitPolarityActivity_all_poles, "field 'mlcbALLPoles'");
    target.mlcbALLPoles = finder.castView(view, R.id.MLCB_CircuitPolarityActivity_all_poles, "field 'mlcbALLPoles'");
  }

  /**
   * Nulling every bound field drops the activity's references to the view hierarchy. After this
   * call, any member access through these fields throws a NullPointerException, so unbind must
   * come after the last use of the views.
   */
  @Override public void unbind(T target) {
    target.tbActionBar = null;
    target.llContentView = null;
    target.spSwitchboardType = null;
    target.metSwitchboardName = null;
    target.metSubcircuitName = null;
    target.tvTitleL1 = null;
    target.tvTitleL2 = null;
    target.tvTitleL3 = null;
    target.tvPhase = null;
    target.tvNeutral = null;
    target.mlcbL1 = null;
    target.mlcbL2 = null;
    target.mlcbL3 = null;
    target.mlcbSignlePole = null;
    target.mlcbMultiPole = null;
    target.mlcbConfirmNeutralBusbar = null;
    target.mlcbPhaseContinuity = null;
    target.mlcbPhaseNoContinuity = null;
    target.mlcbALLPoles = null;
  }
}
