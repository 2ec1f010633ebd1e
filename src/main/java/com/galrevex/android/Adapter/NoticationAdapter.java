/*
 * Shows notifications in a RecyclerView: each notificationlist row gets the model's message and
 * insert date as text. The constructor keeps the caller's list itself, not a copy, so after the
 * caller changes that list it must call a notify method for the rows to update.
 */
package com.galrevex.android.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.Model.NotificationModel;
import com.galrevex.android.R;

import java.util.ArrayList;

/** The notifications list: message and date of each notification. */
public class NoticationAdapter extends RecyclerView.Adapter<NoticationAdapter.ViewHolder> {

    Context context;
    ArrayList<NotificationModel> notificationModels;

    public NoticationAdapter(Context context, ArrayList<NotificationModel> notificationModels) {
        this.context = context;
        this.notificationModels = notificationModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.notificationlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes the list directly, and getItemCount returns its size, so the two agree
        // only while the list is not changed without notifying.
        NotificationModel model = notificationModels.get(position);
        holder.tvmsg.setText(model.getMsg());
        holder.tvdate.setText(model.getInsert_date());
    }

    @Override
    public int getItemCount() {
        return notificationModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvmsg, tvdate;

        ViewHolder(View itemView) {
            super(itemView);
            tvmsg = itemView.findViewById(R.id.tvmsg);
            tvdate = itemView.findViewById(R.id.tvdate);
        }
    }
}
