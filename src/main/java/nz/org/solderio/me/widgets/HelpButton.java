/*
 * Compound view wrapping an image button that opens a help dialog. The constructor reads hb_title
 * and hb_message, inflates the layout, and attaches a click listener that passes those strings to
 * HelpDialogFragment.showDialog through the activity's support fragment manager.
 */
package nz.org.solderio.me.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import nz.org.solderio.me.R;
import nz.org.solderio.me.fragments.dialogs.HelpDialogFragment;

public class HelpButton extends LinearLayout {
    private Context mContext;

    public HelpButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HelpButton);
        mContext = context;

        final String title = mTypedArray.getString(R.styleable.HelpButton_hb_title);
        final String message = mTypedArray.getString(R.styleable.HelpButton_hb_message);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_help_button, this, true);

        LinearLayout rootView = (LinearLayout) getChildAt(0);
        ImageButton ibHelp = (ImageButton) rootView.findViewById(R.id.ib_help);

        ibHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires this view to live in a FragmentActivity; any other context
                // throws ClassCastException on the first click, not at construction.
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                HelpDialogFragment.showDialog(fm , title, message);
            }
        });

        // The listener captured the strings themselves, so recycling the typed array here does not
        // affect later clicks.
        mTypedArray.recycle();
    }
}
