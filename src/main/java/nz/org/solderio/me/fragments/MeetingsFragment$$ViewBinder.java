/*
 * Connects a MeetingsFragment to its inflated layout: bind finds the meetings RecyclerView and the
 * empty-list TextView by id inside the source view and stores them in the fragment's fields, and
 * unbind clears both fields so the fragment stops holding those views.
 */
package nz.org.solderio.me.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;

public class MeetingsFragment$$ViewBinder<T extends MeetingsFragment>  implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name goes into the error raised when the view is absent or of the wrong
        // type.
        view = (View) finder.findRequiredView(source, R.id.RV_MeetingsFragment_meetings_list, "field 'meetingList'");
        target.meetingList = (RecyclerView) finder.castView(view, R.id.RV_MeetingsFragment_meetings_list, "field 'meetingList'");
        view = (View) finder.findRequiredView(source, R.id.empty_list_text_meetings, "field 'emptyTv'");
        target.emptyTv = (TextView) finder.castView(view, R.id.empty_list_text_meetings, "field 'emptyTv'");
    }

    @Override
    public void unbind(T target) {
        target.meetingList = null;
        target.emptyTv = null;
    }
}
