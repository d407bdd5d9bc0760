/*
 * Binds two required views of the declaration layout into DeclarationActivity: the toolbar goes
 * into actionBar and the avatar id into userAvatar. unbind nulls both fields. If either id is
 * missing, or its view has the wrong type, binding stops with an error naming that field.
 */
package nz.org.solderio.me.activities.certificates;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;

public class DeclarationActivity$$ViewBinder<T extends DeclarationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TB_DeclarationActivity_actionbar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.TB_DeclarationActivity_actionbar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.avatar, "field 'userAvatar'");
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
    target.userAvatar = null;
  }
}
