/*
 * Connects a RisksFragment to its inflated layout: bind looks up the risks RecyclerView and the
 * empty-list TextView by id in the source view and assigns them to the fragment's fields, and
 * unbind sets both back to null.
 */
package nz.org.solderio.me.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;

public class RisksFragment$$ViewBinder<T extends RisksFragment>  implements ButterKnife.ViewBinder<T>{

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised when the view is missing or cannot be
    // cast.
    view = (View) finder.findRequiredView(source, R.id.RV_RisksFragment_risk_list, "field 'rvRisks'");
    target.rvRisks = (RecyclerView) finder.castView(view, R.id.RV_RisksFragment_risk_list, "field 'rvRisks'");
      view = (View) finder.findRequiredView(source, R.id.empty_list_text_risks, "field 'emptyTv'");
    target.emptyTv = (TextView) finder.castView(view, R.id.empty_list_text_risks, "field 'emptyTv'");
  }

    @Override
    public void unbind(T target) {
        target.rvRisks = null;
        target.emptyTv = null;
    }
}
