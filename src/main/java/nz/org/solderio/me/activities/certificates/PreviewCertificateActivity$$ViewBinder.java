/*
 * Binds three required views of the preview layout into PreviewCertificateActivity: the toolbar
 * into actionBar, the signature image into signatureView and the avatar id into avatar. Each
 * lookup is cast to the field's type, so a missing id or a mismatched view stops the bind with an
 * error naming that field. unbind nulls all three so the activity no longer holds the views.
 */
package nz.org.solderio.me.activities.certificates;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;

public class PreviewCertificateActivity$$ViewBinder<T extends PreviewCertificateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TB_PreviewCertificateActivity_actionbar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.TB_PreviewCertificateActivity_actionbar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.IV_PreviewCertificateActivity_signature, "field 'signatureView'");
    target.signatureView = finder.castView(view, R.id.IV_PreviewCertificateActivity_signature, "field 'signatureView'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
    target.signatureView = null;
    target.avatar = null;
  }
}
