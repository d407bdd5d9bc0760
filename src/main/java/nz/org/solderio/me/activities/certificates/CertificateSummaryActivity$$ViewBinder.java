/*
 * Wires CertificateSummaryActivity to its layout. bind looks up the toolbar and stores it in the
 * activity's actionBar field. It then attaches a click listener to five rows and the preview
 * button, and each listener forwards to one handler method on the activity. Every lookup is
 * required, so a layout missing any of these ids fails the whole bind. unbind clears only the
 * toolbar field, and the click listeners stay on their views.
 */
package nz.org.solderio.me.activities.certificates;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import nz.org.solderio.me.R;

public class CertificateSummaryActivity$$ViewBinder<T extends CertificateSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when this id is absent from source
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.TB_CertificateSummaryActivity_actionbar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.TB_CertificateSummaryActivity_actionbar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.LL_CertificateSummaryActivity_client_info, "method 'onClientInfoViewClicked'");
    // DebouncingOnClickListener drops further clicks until its re-enable step runs on the main
    // thread, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClientInfoViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.LL_CertificateSummaryActivity_work_description, "method 'onClientWorkDescriptionViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClientWorkDescriptionViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.LL_CertificateSummaryActivity_work_type, "method 'onWorkTypeViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWorkTypeViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.LL_CertificateSummaryActivity_support_doc, "method 'onSupportDocViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSupportDocViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.LL_CertificateSummaryActivity_declaration, "method 'onDeclarationClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeclarationClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_CertificateSummaryActivity_preview, "method 'onPreViewBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPreViewBtnClicked();
      }
    });
  }

  /**
   * Only actionBar is a field here; the handlers were attached to views, so there is nothing else
   * in the activity to clear.
   */
  @Override public void unbind(T target) {
    target.actionBar = null;
  }
}
