package com.torlevio.debt.page.user.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.message.bean.Message;
import com.torlevio.debt.api.message.bean.MessageCategory;
import com.torlevio.debt.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for message categories. The item id is simply the position.
 */
public class MessageCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<MessageCategory> categories;

    public MessageCategoryAdapter(Context context) {
        this.context = context;
        categories = new ArrayList<>();
    }

    /**
     * null is ignored, so the current rows stay. The given list is held as is and is not copied.
     */
    public void setCategories(List<MessageCategory> categories) {
        if (categories != null) {
            this.categories = categories;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public MessageCategory getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are reused, with the holder stored in the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_message_category_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageCategory cate = getCategory(position);
        viewHolder.mTitleTV.setText(cate.name);
        viewHolder.mDescTV.setText(cate.head);
        List<Message> messages = cate.messages;
        // The row time comes from the category's first message.
        if (messages != null && !messages.isEmpty()) {
            Message msg = messages.get(0);
            String createAt = DateUtils.toMonthDayTime(msg.createAt);
            viewHolder.mTimeTV.setText(createAt);
        }
        loadIcon(viewHolder.mIconIV, cate.icon);

        // The count text is set even when hidden. The badge is visible only when the count is
        // above zero.
        viewHolder.mUnreadMsgCount.setVisibility(cate.unread > 0 ? View.VISIBLE : View.GONE);
        viewHolder.mUnreadMsgCount.setText(String.valueOf(cate.unread));


        // Every row but the last gets a divider.
        viewHolder.mDividerLL.setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Only PNG data URIs are drawn. Any other icon value leaves the image view as it is.
     */
    private void loadIcon(ImageView mineFundIV, String icon) {
        if(icon.startsWith("data:image/png;base64,")) {
            // Stripping the prefix leaves the bare Base64 payload.
            String base64 = icon.replace("data:image/png;base64,", "");
            byte[] decode = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            mineFundIV.setImageBitmap(bitmap);
        }
    }

    public class ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIconIV;
        @BindView(R.id.tv_title)
        TextView mTitleTV;
        @BindView(R.id.tv_desc)
        TextView mDescTV;
        @BindView(R.id.tv_time)
        TextView mTimeTV;
        @BindView(R.id.ll_divider)
        LinearLayout mDividerLL;
        @BindView(R.id.tv_unread_msg_count)
        TextView mUnreadMsgCount;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
