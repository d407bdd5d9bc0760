/*
 * Connects each view in the main screen's layout to the matching field of the activity and wires
 * drawer buttons, the add button and several plain views to their click handler methods. bind asks
 * the Finder for each id with findRequiredView, which fails with the given description when the id
 * is missing, and castView converts the view to the field's declared type. unbind later clears the
 * fields that bind filled. bind must run on an already inflated layout, since every lookup is
 * required.
 */
package nz.org.solderio.me.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import nz.org.solderio.me.R;

public class MainActivity$$ViewBinder<T extends nz.org.solderio.me.activities.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. target is final because the anonymous
   * listeners below capture it and call its methods later, on each click.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error raised when the id cannot be found or cast,
    // so it names the field that would be left unset.
    view = finder.findRequiredView(source, R.id.DL_MainActivity_rootview, "field 'dlDrawer'");
    target.dlDrawer = finder.castView(view, R.id.DL_MainActivity_rootview, "field 'dlDrawer'");
    // mainRootView is declared as a plain View, so the found view is assigned directly with no
    // castView step; emptyListText below works the same way.
    view = finder.findRequiredView(source, R.id.main_screen, "field 'mainRootView'");
    target.mainRootView = view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.TB_MainActivity_actionbar, "field 'tbActionBar'");
    target.tbActionBar = finder.castView(view, R.id.TB_MainActivity_actionbar, "field 'tbActionBar'");
    view = finder.findRequiredView(source, R.id.IV_drawer_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.IV_drawer_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.TV_drawer_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.TV_drawer_user_name, "field 'tvUserName'");
    // A view that is both a field and a click target is looked up once, and its description names
    // both the field and the method that depend on it.
    view = finder.findRequiredView(source, R.id.LB_drawer_jobs, "field 'btnDrawerJobs' and method 'onJobsButtonClicked'");
    target.btnDrawerJobs = finder.castView(view, R.id.LB_drawer_jobs, "field 'btnDrawerJobs'");
    // The listener is set on the raw found view, not the cast field. It ignores the clicked view
    // and calls the handler with no arguments, inside ButterKnife's debouncing wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onJobsButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.LB_drawer_notifications, "field 'btnDrawerNotifications' and method 'onNotificationButtonClicked'");
    target.btnDrawerNotifications = finder.castView(view, R.id.LB_drawer_notifications, "field 'btnDrawerNotifications'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onNotificationButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.RV_MainAvtivity_content_list, "field 'rvJobsList'");
    target.rvJobsList = finder.castView(view, R.id.RV_MainAvtivity_content_list, "field 'rvJobsList'");
    view = finder.findRequiredView(source, R.id.FAB_add_btn, "field 'fabAdd' and method 'onAddButtonClicked'");
    target.fabAdd = finder.castView(view, R.id.FAB_add_btn, "field 'fabAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAddButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.LL_drawer_account_option, "field 'llAccountOptions'");
    target.llAccountOptions = finder.castView(view, R.id.LL_drawer_account_option, "field 'llAccountOptions'");
    view = finder.findRequiredView(source, R.id.SL_drawer_app_options, "field 'svAppOptions'");
    target.svAppOptions = finder.castView(view, R.id.SL_drawer_app_options, "field 'svAppOptions'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'emptyListText'");
    target.emptyListText = view;
    // Views bound only for clicks, from here to the end of bind, are never stored in a field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.RL_drawer_fake_spinner, "method 'onSpinnerClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSpinnerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_drawer_edit_profile, "method 'onEditProfileButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEditProfileButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_drawer_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_drawer_find_station, "method 'onFindStationButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFindStationButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_drawer_call_aa, "method 'onCallAAButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCallAAButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_drawer_solderio, "method 'onQuickLinksButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onQuickLinksButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_drawer_first_aid, "method 'onFirstAidInfoButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFirstAidInfoButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_drawer_find_defibrillator, "method 'onLocateAEDButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLocateAEDButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_drawer_electric_shocks, "method 'onElectricShocksButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onElectricShocksButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_drawer_contact_work_safe, "method 'onWorkSafeButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onWorkSafeButtonClicked();
      }
    });
  }

  /**
   * Sets to null each of the thirteen fields assigned in bind. Click listeners stay attached to
   * their views, and views that only carry listeners are not touched.
   */
  @Override public void unbind(T target) {
    target.dlDrawer = null;
    target.mainRootView = null;
    target.swipeRefreshLayout = null;
    target.tbActionBar = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.btnDrawerJobs = null;
    target.btnDrawerNotifications = null;
    target.rvJobsList = null;
    target.fabAdd = null;
    target.llAccountOptions = null;
    target.svAppOptions = null;
    target.emptyListText = null;
  }
}
