package nz.org.solderio.me.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Spinner;

/**
 * A Spinner that shows no item selected until the user chooses one, and tells of every choice,
 * the first item and a repeated one included. The choice goes to the listener set on it or, when
 * none is set, to its adapter if the adapter listens for choices.
 */
public class NoDefaultSpinner extends Spinner {

    /**
     * This stays false until the first setSelection. Until then onLayout hides the selected view.
     */
    private boolean chosen;
    private OnItemSelectedListener listener;

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        // This is set before super so the layout that follows already shows the choice.
        chosen = true;
        super.setSelection(position);
        // Every call is reported, the same position again included, which a plain Spinner would
        // not report.
        OnItemSelectedListener target = listener;
        if (target == null && getAdapter() instanceof OnItemSelectedListener) {
            target = (OnItemSelectedListener) getAdapter();
        }
        if (target != null) {
            target.onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
        }
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // Choices are told from setSelection, so the one the spinner makes on its own is not.
        super.setOnItemSelectedListener(null);
        // The listener is kept here instead, so only setSelection reaches it.
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View selected = getSelectedView();
        if (selected != null) {
            // INVISIBLE keeps the view's space, so the spinner's size doesn't change once a choice
            // is made.
            selected.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
