/*
 * Binds a list of chat messages to item_chat rows, aligning each row by its sender and showing the
 * message text and time. The adapter reads the list it was given directly, so the caller must
 * notify it after changing that list.
 */
package com.dornero.vantaiAtrung_shiper.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.models.Trip;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

import java.util.List;

/**
 * Chat lines: the customer's (type 1) on the left, the driver's (type 2) on the right.
 */
public class AdapterChat extends RecyclerView.Adapter<AdapterChat.ViewHolder> {

    /**
     * The caller's own list, held by reference; sizes and positions always reflect its current
     * contents.
     */
    private List<Trip.message> mList;
    private Context mContext;

    public AdapterChat(List<Trip.message> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Trip.message iteam = mList.get(position);
        // Only type 2 aligns to the end; type 1 and any other value align to the start.
        holder.mRow.setGravity(iteam.getType() == 2 ? Gravity.END : Gravity.START);
        holder.mContent.setText(iteam.getContent());
        holder.mTime.setText(iteam.getTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Views are looked up once per holder and reused each time the row is rebound while scrolling.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_ll)
        LinearLayout mRow;
        @BindView(R.id.content_txt)
        CustomTextView mContent;
        @BindView(R.id.time_txt)
        CustomTextView mTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
