/*
 * Connects the test list screen's toolbar, instruction text, RecyclerView and add button to the
 * target. It routes the button's clicks through a debouncing listener to onAddBtnClicked. unbind
 * clears all four fields.
 */
package nz.org.solderio.me.activities.testing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import nz.org.solderio.me.R;

public class TestingActivity$$ViewBinder<T extends nz.org.solderio.me.activities.testing.TestingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TB_TestingActivity_actionbar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.TB_TestingActivity_actionbar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.TV_TestingActivity_add_instructions, "field 'addInstructionsView'");
    target.addInstructionsView = finder.castView(view, R.id.TV_TestingActivity_add_instructions, "field 'addInstructionsView'");
    view = finder.findRequiredView(source, R.id.RV_TestingActivity_test_list, "field 'testList'");
    target.testList = finder.castView(view, R.id.RV_TestingActivity_test_list, "field 'testList'");
    // The add button is both a field and a click target, so one lookup serves both: the same view
    // is cast into btnAdd and then given the listener.
    view = finder.findRequiredView(source, R.id.FAB_TestingActivity_add_btn, "field 'btnAdd' and method 'onAddBtnClicked'");
    // castView turns it into the FloatingActionButton type of btnAdd, so a different element under
    // this id fails here.
    target.btnAdd = finder.castView(view, R.id.FAB_TestingActivity_add_btn, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onAddBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.actionBar = null;
    target.addInstructionsView = null;
    target.testList = null;
    target.btnAdd = null;
  }
}
