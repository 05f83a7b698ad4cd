/*
 * Supplies message rows to a list view from an in-memory list that starts empty. replaceMessages
 * swaps the whole list and prependMessages inserts a batch at the front; both call
 * notifyDataSetChanged so the list redraws. getView reuses row views through a ViewHolder kept in
 * each view's tag. It shows a row's date only when it differs from the previous row's date, and
 * fills the title, description, banner and link area from the message's first content entry.
 */
package com.torlevio.debt.page.user.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevio.debt.R;
import com.torlevio.debt.api.message.bean.Message;
import com.torlevio.debt.api.message.bean.MsgContentBean;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.library.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息列表
 *
 */
public class MessageListAdapter extends BaseAdapter {

    private Context context;

    private List<Message> messages;

    public MessageListAdapter(Context context) {
        this.context = context;

        messages       = new ArrayList<>();
    }

    /**
     * 重新设置消息数据
     */
    public void replaceMessages(List<Message> messages) {
        // A null list leaves the current data untouched, while an empty list clears it.
        if (messages != null) {
            this.messages.clear();
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    /**
     * 向前追加消息数据
     */
    public void prependMessages(List<Message> messages) {
        if (messages != null && !messages.isEmpty()) {
            // The caller's list is reversed in place, so the caller sees it changed; input [c, b,
            // a] yields rows a, b, c followed by the existing rows.
            Collections.reverse(messages);
            this.messages.addAll(0, messages);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    public Message getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row already carries its holder in the tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_message_list_item, parent, false);
            vh          = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Message message = messages.get(position);
        String  dateStr = DateUtils.toDateString(message.createAt);
        String  timeStr = DateUtils.toTimeHm(message.createAt);

        // 与上一条同一天时不重复显示日期
        if (position > 0) {
            // Formatted date strings are compared, so rows at 09:00 and 18:00 of one day show the
            // date only on the first of them.
            String preDateStr = DateUtils.toDateString(this.messages.get(position-1).createAt);
            if (preDateStr.equals(dateStr)) {
                vh.mDateTV.setVisibility(View.GONE);
            } else {
                vh.mDateTV.setVisibility(View.VISIBLE);
            }
        } else {
            // The first row always shows its date. Visibility is set on every path because a
            // recycled view may still hold GONE from an earlier row.
            vh.mDateTV.setVisibility(View.VISIBLE);
        }

        vh.mDateTV.setText(dateStr);
        vh.mTimeTV.setText(timeStr);

        List<MsgContentBean> contents = message.contents;
        // Only the first content entry is shown; null or empty contents hide every part except the
        // date, the time and the bottom area.
        if (contents != null && !contents.isEmpty()) {
            MsgContentBean content = contents.get(0);

            vh.mTitleTV.setVisibility(View.VISIBLE);
            vh.mTitleTV.setText(content.title);

            if (!StringUtils.isBlankString(content.desc)) {
                vh.mDescTV.setVisibility(View.VISIBLE);
                vh.mDescTV.setText(content.desc);
            } else {
                vh.mDescTV.setVisibility(View.GONE);
            }

            // A banner value that is not blank is passed to ImageDisplayer as a URL to load into
            // the image view.
            if (!StringUtils.isBlankString(content.banner)) {
                vh.mImageIV.setVisibility(View.VISIBLE);
                ImageDisplayer.getInstance().displayUrl(content.banner, vh.mImageIV);
            }else {
                vh.mImageIV.setVisibility(View.GONE);
            }

            // The divider and the view area appear together, and only when the content has a
            // non-blank link.
            vh.mDividerTV.setVisibility(StringUtils.isBlankString(content.link)?View.GONE:View.VISIBLE);
            vh.mViewAreaRL.setVisibility(StringUtils.isBlankString(content.link)?View.GONE:View.VISIBLE);
        } else {
            vh.mTitleTV.setVisibility(View.GONE);
            vh.mDescTV.setVisibility(View.GONE);
            vh.mImageIV.setVisibility(View.GONE);
            vh.mDividerTV.setVisibility(View.GONE);
            vh.mViewAreaRL.setVisibility(View.GONE);
        }
        // Only the last row shows the bottom area; with 5 messages that is position 4.
        vh.mBottomArea.setVisibility(position == messages.size()-1?View.VISIBLE:View.GONE);

        return convertView;
    }

    /**
     * Returns the first content of the message at position, or null when it has none. An
     * out-of-range position throws from the list, as getMessage does.
     */
    public MsgContentBean getFirstContent(int position) {
        List<MsgContentBean> contents = messages.get(position).contents;
        if (contents != null && !contents.isEmpty()) {
            return contents.get(0);
        } else {
            return null;
        }
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the row view when
     * the holder is constructed.
     */
    public class ViewHolder {
        @BindView(R.id.tv_date)
        TextView     mDateTV;
        @BindView(R.id.tv_time)
        TextView     mTimeTV;
        @BindView(R.id.tv_title)
        TextView     mTitleTV;
        @BindView(R.id.tv_desc)
        TextView     mDescTV;
        @BindView(R.id.iv_image)
        ImageView    mImageIV;
        @BindView(R.id.bottom_area)
        View         mBottomArea;
        @BindView(R.id.tv_divider)
        TextView     mDividerTV;
        @BindView(R.id.rl_view_area)
        RelativeLayout mViewAreaRL;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
