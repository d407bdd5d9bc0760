/*
 * Shows notifications as rows with a formatted time, the message text and a warning icon. The icon
 * appears only for risk-report notifications. The list is used as given, one row per entry.
 */
package nz.org.solderio.me.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.records.NotificationRecord;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    /**
     * Must not be null, since getItemCount calls size on it.
     */
    private List<NotificationRecord> notifications;
    private Context context;

    public NotificationsAdapter(Context context, List<NotificationRecord> notifications){
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_notification, parent, false);
        MEFont.initializeFonts(context);
        MEFont.changeViewGroupFonts((ViewGroup) v, MEFont.getFontRegular());
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationRecord currentItem = notifications.get(position);
        // The date is formatted with the pattern "h:mma dd/MM/yy ", including the trailing space.
        holder.tvDate.setText(Utils.getDateString("h:mma dd/MM/yy ", currentItem.getDate()));
        holder.tvMessage.setText(currentItem.getMessage());
        // Matches the category "risk_reported" ignoring case, so the category must not be null.
        // Both branches set visibility because a recycled holder may still show the icon from an
        // earlier row.
        if (currentItem.getCategory().equalsIgnoreCase("risk_reported")){
            holder.ivWarning.setVisibility(View.VISIBLE);
        }else {
            holder.ivWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate;
        private TextView tvMessage;
        private ImageView ivWarning;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.TV_NotificationItem_date);
            tvMessage = (TextView) itemView.findViewById(R.id.TV_NotificationItem_message);
            ivWarning = (ImageView) itemView.findViewById(R.id.IV_NotificationItem_warning);
        }
    }
}
