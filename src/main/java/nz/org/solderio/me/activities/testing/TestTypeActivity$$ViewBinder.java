/*
 * Connects the test-type menu screen's views to its fields and click handlers. bind looks up each
 * required view by id in the source and assigns the root layout and toolbar to the target. It also
 * gives each of the nine menu entries a debouncing click listener that calls the matching target
 * method. unbind clears the two view fields, while the listeners stay on their views. bind has to
 * run after the layout is inflated, because every id is looked up as required.
 */
package nz.org.solderio.me.activities.testing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import nz.org.solderio.me.R;

public class TestTypeActivity$$ViewBinder<T extends nz.org.solderio.me.activities.testing.TestTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each findRequiredView call throws an exception naming the
    // quoted field or method if the id is missing from the inflated layout, so an id renamed in
    // the layout but not here breaks the screen at start.
    View view;
    view = finder.findRequiredView(source, R.id.LL_TestTypeActivity_rootview, "field 'rootView'");
    // castView converts the view to the field's declared type, LinearLayout for rootView, so a
    // layout element of another type fails here rather than later at use.
    target.rootView = finder.castView(view, R.id.LL_TestTypeActivity_rootview, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.TB_TestTypeActivity_actionbar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.TB_TestTypeActivity_actionbar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.TV_TestTypeActivity_mains_testing, "method 'onMainsTestingViewClicked'");
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a quick double tap starts only one child form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The clicked view p0 is not used, because the target handler takes no arguments.
        target.onMainsTestingViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.TV_TestTypeActivity_earth_continuity, "method 'onEarthContinuityViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onEarthContinuityViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.TV_TestTypeActivity_insulation_resistance, "method 'onInsulationResistanceViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onInsulationResistanceViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.TV_TestTypeActivity_circuit_polarity, "method 'onCircuitPolarityViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onCircuitPolarityViewClicked();
      }
    });
    // The id suffix and the method name differ (correct_circuit_connections against
    // onCorrectCircuitViewClicked), so the pairing here decides which form opens, not the names.
    view = finder.findRequiredView(source, R.id.TV_TestTypeActivity_correct_circuit_connections, "method 'onCorrectCircuitViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onCorrectCircuitViewClicked();
      }
    });
    // Like the entry above, the id and the handler name do not match word for word, so keep this
    // pair together when editing either side.
    view = finder.findRequiredView(source, R.id.TV_TestTypeActivity_earth_fault_loop_impendance, "method 'onEarthFaultLoopViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onEarthFaultLoopViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.TV_TestTypeActivity_rcd, "method 'onRCDViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onRCDViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.TV_TestTypeActivity_phase_rotation, "method 'onPhaseRotationViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onPhaseRotationViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.TV_TestTypeActivity_visual_inspections, "method 'onVisualInspectionViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onVisualInspectionViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners still hold the target until their views
   * are released.
   */
  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.actionBar = null;
  }
}
