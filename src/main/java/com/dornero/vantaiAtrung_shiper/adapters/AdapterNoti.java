/*
 * Shows a list of Noti items in a RecyclerView, one item_noti row each with its title and date,
 * and passes a row tap to the OnResponse given at construction as the tapped position. The adapter
 * keeps the caller's list rather than a copy, so later changes to that list appear only after the
 * usual notify calls.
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
import com.dornero.vantaiAtrung_shiper.models.Noti;
import com.dornero.vantaiAtrung_shiper.views.CustomTextView;

import java.util.List;

/**
 * One row a notification; a tap reports the row's position.
 */
public class AdapterNoti extends RecyclerView.Adapter<AdapterNoti.ViewHolder> {

    /**
     * Read on every bind and every count, so it must not be null.
     */
    private List<Noti> mList;
    private Context mContext;
    private OnResponse<Integer> mOnResponse;

    public AdapterNoti(List<Noti> list, Context context, OnResponse<Integer> onResponse) {
        mList = list;
        mContext = context;
        mOnResponse = onResponse;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_noti, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Noti iteam = mList.get(position);
        holder.mTitle.setText(iteam.getTitle());
        holder.mDate.setText(iteam.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after rows move; it is RecyclerView.NO_POSITION (-1) while the row
                // is being removed.
                mOnResponse.onResponse(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_txt)
        CustomTextView mTitle;
        @BindView(R.id.date_txt)
        CustomTextView mDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
