/*
 * Fills item_history rows with each booking's date, route and cost, and reports taps through an
 * OnResponse callback carrying the tapped row's position. The list is held by reference, so the
 * caller finds the booking in its own list by that position.
 */
package com.dornero.vantaiAtrung_shiper.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornero.vantaiAtrung_shiper.R;
import com.dornero.vantaiAtrung_shiper.interfaces.OnResponse;
import com.dornero.vantaiAtrung_shiper.models.Booking;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

import java.util.List;

/**
 * One row a finished trip; a tap reports the row's position.
 */
public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.ViewHolder> {

    private List<Booking> mList;
    private Context mContext;
    /**
     * Receives the adapter position of a tapped row; the caller maps it back to a booking.
     */
    private OnResponse<Integer> mOnResponse;

    public AdapterHistory(List<Booking> list, Context context, OnResponse<Integer> onResponse) {
        mList = list;
        mContext = context;
        mOnResponse = onResponse;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Booking iteam = mList.get(position);
        holder.mDate.setText(iteam.getDate());
        holder.mFrom.setText(iteam.getFrom());
        holder.mTo.setText(iteam.getTo());
        // Cost uses the same text_cost resource as the booking detail screen.
        holder.mCost.setText(mContext.getString(R.string.text_cost, iteam.getCost()));
        // A new listener is set on every bind and replaces the one left on a recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // correct after rows are inserted or removed above. It is RecyclerView.NO_POSITION
                // when the row is no longer in the adapter's data.
                mOnResponse.onResponse(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_txt)
        CustomTextView mDate;
        @BindView(R.id.from_txt)
        CustomTextView mFrom;
        @BindView(R.id.to_txt)
        CustomTextView mTo;
        @BindView(R.id.cost_txt)
        CustomTextView mCost;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
