/*
 * Finds the required toolbar of the supporting documents layout, casts it to Toolbar and stores it
 * in actionBar; unbind clears the field. A missing or mistyped view fails the bind with an error
 * naming 'actionBar'.
 */
package nz.org.solderio.me.activities.certificates;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;

public class SupportingDocumentsActivity$$ViewBinder<T extends SupportingDocumentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TB_SupportingDocumentsActivity_actionbar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.TB_SupportingDocumentsActivity_actionbar, "field 'actionBar'");
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
  }
}
