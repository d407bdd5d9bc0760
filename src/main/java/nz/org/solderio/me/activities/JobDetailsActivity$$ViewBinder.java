/*
 * Connects JobDetailsActivity's view fields and click handlers to a layout. bind looks up each id
 * in source through the given Finder, stores the view (cast where the field needs it) into the
 * target's package-visible fields, and attaches click listeners that forward to the target's
 * handler methods. unbind later clears the same eleven fields. bind must run after the layout
 * exists, because every lookup uses findRequiredView and a missing id stops binding with an error.
 */
package nz.org.solderio.me.activities;

import android.view.View;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;

// Generated code from Butter Knife. Do not modify!
public class JobDetailsActivity$$ViewBinder<T extends nz.org.solderio.me.activities.JobDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches. The third argument of each lookup is only the text for the
   * failure message, naming the field or method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rootView and jobProgressLayout are declared as plain View, so no castView step is needed.
    // Every other field is cast to its declared type.
    view = finder.findRequiredView(source, R.id.JobDetailsActivity_rootView, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.TB_JobDetailsActivity_actionbar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.TB_JobDetailsActivity_actionbar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.TV_JobDetailsActivity_client_name, "field 'clientNameView'");
    target.clientNameView = finder.castView(view, R.id.TV_JobDetailsActivity_client_name, "field 'clientNameView'");
    view = finder.findRequiredView(source, R.id.TV_JobDetailsActivity_client_address, "field 'clientAddressView'");
    target.clientAddressView = finder.castView(view, R.id.TV_JobDetailsActivity_client_address, "field 'clientAddressView'");
    view = finder.findRequiredView(source, R.id.TV_JobDetailsActivity_job_date, "field 'jobDateView'");
    target.jobDateView = finder.castView(view, R.id.TV_JobDetailsActivity_job_date, "field 'jobDateView'");
    view = finder.findRequiredView(source, R.id.TV_JobDetailsActivity_job_reference_code, "field 'jobReferenceCodeView'");
    target.jobReferenceCodeView = finder.castView(view, R.id.TV_JobDetailsActivity_job_reference_code, "field 'jobReferenceCodeView'");
    view = finder.findRequiredView(source, R.id.SW_JobDetailsActivity_job_progress, "field 'jobStateSwitch'");
    target.jobStateSwitch = finder.castView(view, R.id.SW_JobDetailsActivity_job_progress, "field 'jobStateSwitch'");
    view = finder.findRequiredView(source, R.id.job_progress_layout, "field 'jobProgressLayout'");
    target.jobProgressLayout = view;
    // emergency_layout is both stored and made clickable, so this single lookup serves the field
    // and the onEmergencyContactClicked handler.
    view = finder.findRequiredView(source, R.id.emergency_layout, "field 'emergencyLayout' and method 'onEmergencyContactClicked'");
    target.emergencyLayout = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not run the handler twice. The handlers ignore the clicked view p0.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEmergencyContactClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.emergency_text, "field 'emergencyText'");
    target.emergencyText = finder.castView(view, R.id.emergency_text, "field 'emergencyText'");
    view = finder.findRequiredView(source, R.id.PL_people_list, "field 'plPeopleList'");
    target.plPeopleList = finder.castView(view, R.id.PL_people_list, "field 'plPeopleList'");
    // From here on, views are bound only for clicks. They get no field, so unbind does not touch
    // them.
    view = finder.findRequiredView(source, R.id.LL_JobDetailsActivity_job_id, "method 'onJobIDClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onJobIDClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.RL_JobDetailsActivity_workplace, "method 'onsafetyClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onsafetyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.RL_JobDetailsActivity_testing, "method 'onTestingClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTestingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.RL_JobDetailsActivity_certificates, "method 'onCertificatesClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCertificatesClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_add_person, "method 'onAddPersonButtonClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAddPersonButtonClicked();
      }
    });
    // The clickable TW_..._job_progress label is a different view from the SW_..._job_progress
    // switch stored above. Its handler toggles that switch.
    view = finder.findRequiredView(source, R.id.TW_JobDetailsActivity_job_progress, "method 'onJobStateSwitchClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onJobStateSwitchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.client_info, "method 'onClientInfoClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClientInfoClicked();
      }
    });
  }

  /**
   * Only the field references are nulled; listeners set in bind stay on the views. The target must
   * not use these fields after this call.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.actionBar = null;
    target.clientNameView = null;
    target.clientAddressView = null;
    target.jobDateView = null;
    target.jobReferenceCodeView = null;
    target.jobStateSwitch = null;
    target.jobProgressLayout = null;
    target.emergencyLayout = null;
    target.emergencyText = null;
    target.plPeopleList = null;
  }
}
