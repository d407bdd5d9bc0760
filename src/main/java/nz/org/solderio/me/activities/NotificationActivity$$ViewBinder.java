/*
 * Binds the notification screen's toolbar, list and pull-to-refresh layout to the activity's
 * fields by id, failing through the Finder if any id is missing or has the wrong type, and sets
 * the same three fields back to null on unbind. No click handlers are wired here.
 */
package nz.org.solderio.me.activities;

import android.view.View;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;

public class NotificationActivity$$ViewBinder<T extends nz.org.solderio.me.activities.NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TB_NotificationActivity_actionbar, "field 'tbActionbar'");
    target.tbActionbar = finder.castView(view, R.id.TB_NotificationActivity_actionbar, "field 'tbActionbar'");
    view = finder.findRequiredView(source, R.id.RV_NotificationActivity_notifications, "field 'rvNotifications'");
    target.rvNotifications = finder.castView(view, R.id.RV_NotificationActivity_notifications, "field 'rvNotifications'");
    view = finder.findRequiredView(source, R.id.SPL_notifications, "field 'splNotifications'");
    target.splNotifications = finder.castView(view, R.id.SPL_notifications, "field 'splNotifications'");
  }

  @Override public void unbind(T target) {
    target.tbActionbar = null;
    target.rvNotifications = null;
    target.splNotifications = null;
  }
}
