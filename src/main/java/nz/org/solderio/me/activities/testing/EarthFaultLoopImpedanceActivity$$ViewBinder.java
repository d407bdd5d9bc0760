/*
 * Connects the views of EarthFaultLoopImpedanceActivity's layout to its fields and wires its
 * check-max-value button. bind looks up each view by id in the source through the finder, casts it
 * to the field's type and stores it on the target, then attaches a click listener that forwards to
 * onCheckMaxValueBtnClicked. unbind sets the six view fields back to null. bind must run before
 * the activity reads any bound field.
 */
package nz.org.solderio.me.activities.testing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import nz.org.solderio.me.R;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

public class EarthFaultLoopImpedanceActivity$$ViewBinder<T extends EarthFaultLoopImpedanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method that needs this view, so a failed lookup
    // can report which binding is missing.
    view = finder.findRequiredView(source, R.id.TB_EarthFaultLoopImpendanceActivity_actionbar, "field 'actionbar'");
    target.actionbar = finder.castView(view, R.id.TB_EarthFaultLoopImpendanceActivity_actionbar, "field 'actionbar'");
    view = finder.findRequiredView(source, R.id.LL_EarthFaultLoopImpendanceActivity_rootview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.LL_EarthFaultLoopImpendanceActivity_rootview, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.MET_EarthFaultLoopImpendanceActivity_subcircuit, "field 'metSubcircuit'");
    target.metSubcircuit = finder.castView(view, R.id.MET_EarthFaultLoopImpendanceActivity_subcircuit, "field 'metSubcircuit'");
    view = finder.findRequiredView(source, R.id.MET_EarthFaultLoopImpendanceActivity_earth_busbar, "field 'metEarthBusbar'");
    target.metEarthBusbar = finder.castView(view, R.id.MET_EarthFaultLoopImpendanceActivity_earth_busbar, "field 'metEarthBusbar'");
    view = finder.findRequiredView(source, R.id.MET_EarthFaultLoopImpendanceActivity_prospective_short_circuit, "field 'metProspectiveShortCircuit'");
    target.metProspectiveShortCircuit = finder.castView(view, R.id.MET_EarthFaultLoopImpendanceActivity_prospective_short_circuit, "field 'metProspectiveShortCircuit'");
    view = finder.findRequiredView(source, R.id.MLCB_EarthFaultLoopImpendanceActivity_below_max, "field 'mlcbBelowMax'");
    target.mlcbBelowMax = finder.castView(view, R.id.MLCB_EarthFaultLoopImpendanceActivity_below_max, "field 'mlcbBelowMax'");
    view = finder.findRequiredView(source, R.id.Btn_EarthFaultLoopImpendanceActivity_check_max_value, "method 'onCheckMaxValueBtnClicked'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // opens one dialog rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCheckMaxValueBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays on the button.
    target.actionbar = null;
    target.rootView = null;
    target.metSubcircuit = null;
    target.metEarthBusbar = null;
    target.metProspectiveShortCircuit = null;
    target.mlcbBelowMax = null;
  }
}
