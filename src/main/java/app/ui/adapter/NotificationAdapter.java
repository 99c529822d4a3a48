/*
 * Notification category list: each row binds an icon, source text and an unread-count badge.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.bean.NotificationItem;

public class NotificationAdapter extends BaseRecyclerAdapter<NotificationItem> {

    public NotificationAdapter(Context context) {
        super(context, R.layout.my_notification_item);
    }

    @Override
    protected void bindData(ViewHolder holder, NotificationItem item) {
        // The top divider is hidden on the first row only.
        holder.getView(R.id.top_line).setVisibility(holder.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.setImageResource(com.welbeno.tangNet.R.id.icon, item.iconId);
        holder.setText(R.id.src, item.src);

        TextView msgLabel = holder.getView(R.id.msg_label);
        // A zero count hides the badge; any other count is shown as its number, so 3 shows "3".
        if (item.unReadCount == 0) {
            msgLabel.setVisibility(View.GONE);
        } else {
            msgLabel.setVisibility(View.VISIBLE);
            msgLabel.setText(String.valueOf(item.unReadCount));
        }
    }
}
