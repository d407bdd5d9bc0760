package nz.org.solderio.me.utils;

import android.view.View;

import nz.org.solderio.me.common.BaseConstant;

/**
 * This viewholder is used to display a footer in the recyclerview.
 *
 */
public class FooterViewHolder extends ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView, BaseConstant.ITEM_FOOTER);
    }
}
