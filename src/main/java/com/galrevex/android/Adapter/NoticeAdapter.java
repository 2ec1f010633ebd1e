/*
 * Shows notices in a RecyclerView: each noticelist row gets the notice's title, message and date.
 * The insert date that the model also carries is not shown here. The caller's list is kept itself,
 * not copied, so changes to it appear only after a notify call.
 */
package com.galrevex.android.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.Model.NoticeModel;
import com.galrevex.android.R;

import java.util.ArrayList;

/** The notices list: title, message and date of each notice. */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

    Context context;
    ArrayList<NoticeModel> noticeModels;

    public NoticeAdapter(Context context, ArrayList<NoticeModel> noticeModels) {
        this.context = context;
        this.noticeModels = noticeModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.noticelist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NoticeModel model = noticeModels.get(position);
        holder.tvtitle.setText(model.getNotice_title());
        holder.tvmsg.setText(model.getNotice_msg());
        // The date shown is notice_date, the notice's own date, whereas the notification list
        // shows insert_date.
        holder.tvdate.setText(model.getNotice_date());
    }

    @Override
    public int getItemCount() {
        return noticeModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvtitle, tvmsg, tvdate;

        ViewHolder(View itemView) {
            super(itemView);
            tvtitle = itemView.findViewById(R.id.tvtitle);
            tvmsg = itemView.findViewById(R.id.tvmsg);
            tvdate = itemView.findViewById(R.id.tvdate);
        }
    }
}
