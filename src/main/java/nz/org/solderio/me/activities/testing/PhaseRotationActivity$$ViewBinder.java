/*
 * Binds the five view fields of a PhaseRotationActivity to the views with matching ids and later
 * clears them. bind looks up each required view in source and casts it to the field's declared
 * type, assigning the field straight away. unbind sets the same five fields back to null so the
 * activity stops referencing those views.
 */
package nz.org.solderio.me.activities.testing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;

public class PhaseRotationActivity$$ViewBinder<T extends PhaseRotationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if no view with this id exists, and the quoted field name is used in
    // that failure message.
    view = finder.findRequiredView(source, R.id.TB_PhaseRotationActivity_actionbar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.TB_PhaseRotationActivity_actionbar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.LL_PhaseRotationActivity_rootview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.LL_PhaseRotationActivity_rootview, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.TV_PhaseRotationActivity_warning, "field 'tvWarningView'");
    target.tvWarningView = finder.castView(view, R.id.TV_PhaseRotationActivity_warning, "field 'tvWarningView'");
    view = finder.findRequiredView(source, R.id.RG_PhaseRotationActivity_all_socket_outlets, "field 'rgAllSocketOutlets'");
    target.rgAllSocketOutlets = finder.castView(view, R.id.RG_PhaseRotationActivity_all_socket_outlets, "field 'rgAllSocketOutlets'");
    view = finder.findRequiredView(source, R.id.RG_PhaseRotationActivity_supply, "field 'rgSupply'");
    target.rgSupply = finder.castView(view, R.id.RG_PhaseRotationActivity_supply, "field 'rgSupply'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field assigned in bind, so the two methods must list the same fields.
    target.actionBar = null;
    target.rootView = null;
    target.tvWarningView = null;
    target.rgAllSocketOutlets = null;
    target.rgSupply = null;
  }
}
