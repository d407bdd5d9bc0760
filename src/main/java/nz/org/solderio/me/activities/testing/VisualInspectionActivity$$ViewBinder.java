/*
 * Connects the visual-inspection form's root layout, toolbar and completion checkbox to the target
 * by id. The form has no click handlers, and unbind clears all three fields.
 */
package nz.org.solderio.me.activities.testing;

import android.view.View;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;

public class VisualInspectionActivity$$ViewBinder<T extends nz.org.solderio.me.activities.testing.VisualInspectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.LL_VisualInspectionActivity_rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.LL_VisualInspectionActivity_rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.TB_VisualInspectionActivity_actionbar, "field 'tbActionBar'");
    target.tbActionBar = finder.castView(view, R.id.TB_VisualInspectionActivity_actionbar, "field 'tbActionBar'");
    view = finder.findRequiredView(source, R.id.CB_VisualInspectionActivity_visual_inspection, "field 'cbVisualInspection'");
    // castView turns it into a CheckBox, whose checked state the form both reads and writes.
    target.cbVisualInspection = finder.castView(view, R.id.CB_VisualInspectionActivity_visual_inspection, "field 'cbVisualInspection'");
  }

  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.tbActionBar = null;
    target.cbVisualInspection = null;
  }
}
