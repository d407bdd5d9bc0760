package nz.org.solderio.me.utils;

import android.view.View;

/**
 * This viewholder is used to display a footer in the recyclerview.
 *
 */
public class FooterViewHolder extends ViewHolder {
    public FooterViewHolder(View itemView) {
        // The second argument is passed to ViewHolder unchanged.
        super(itemView, 1);
    }
}
