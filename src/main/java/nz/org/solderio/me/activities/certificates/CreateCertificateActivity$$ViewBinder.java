/*
 * Looks up the required toolbar, casts it to Toolbar and stores it in the activity's actionBar
 * field; unbind sets that field back to null. A missing id or a view of the wrong type makes bind
 * fail with an error naming 'actionBar'.
 */
package nz.org.solderio.me.activities.certificates;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;

public class CreateCertificateActivity$$ViewBinder<T extends CreateCertificateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TB_CreateCertificateActivity_actionbar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.TB_CreateCertificateActivity_actionbar, "field 'actionBar'");
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
  }
}
