package nz.org.solderio.me.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView holder that remembers the view type it was made for.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set from the view type given at creation, so binding can tell layouts apart.
     */
    public int type;

    public ViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }
}
