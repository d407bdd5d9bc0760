/*
 * Connects the four annotated fields of EarthContinuityActivity to their views and routes clicks
 * on the add button to onAddButtonClicked. bind looks up and casts each view, and unbind nulls the
 * fields again.
 */
package nz.org.solderio.me.activities.testing;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnykov.fab.FloatingActionButton;

import nz.org.solderio.me.R;

public class EarthContinuityActivity$$ViewBinder<T extends nz.org.solderio.me.activities.testing.EarthContinuityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.TB_EarthContinuity_actionbar, "field 'tbActionBar'");
    target.tbActionBar = (Toolbar) finder.castView(view, R.id.TB_EarthContinuity_actionbar, "field 'tbActionBar'");
    view = (View) finder.findRequiredView(source, R.id.RV_EarthContinuity_content_list, "field 'rvContentList'");
    target.rvContentList = (RecyclerView) finder.castView(view, R.id.RV_EarthContinuity_content_list, "field 'rvContentList'");
    view = (View) finder.findRequiredView(source, R.id.RL_EarthContinuity_contentview, "field 'rlContentView'");
    target.rlContentView = (RelativeLayout) finder.castView(view, R.id.RL_EarthContinuity_contentview, "field 'rlContentView'");
    // One lookup serves both the fabAdd field and the click handler, so a missing add button fails
    // binding for both at once.
    view = (View) finder.findRequiredView(source, R.id.FAB_add_btn, "field 'fabAdd' and method 'onAddButtonClicked'");
    target.fabAdd = (FloatingActionButton) finder.castView(view, R.id.FAB_add_btn, "field 'fabAdd'");
    // A debouncing listener ignores clicks that arrive too soon after a previous one, so a double
    // tap opens the subcircuit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.tbActionBar = null;
    target.rvContentList = null;
    target.rlContentView = null;
    target.fabAdd = null;
  }
}
