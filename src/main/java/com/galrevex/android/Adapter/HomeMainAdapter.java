/*
 * Binds each HomeModel to a homelist row: the game name, the open and close times, the two results
 * joined, and a status message coloured by msg_status. Whether a tap opens the game depends on two
 * inputs. The first is the row's own msg_status. The second is rvstatus, which is one value for
 * the whole list, fixed when the adapter is built. Only when both allow it does the tap start
 * Dashboard with the game's id and title as extras; otherwise it shows a toast.
 */
package com.galrevex.android.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.APPActivity.Dashboard;
import com.galrevex.android.Model.HomeModel;
import com.galrevex.android.R;

import java.util.ArrayList;

/**
 * Home's game list. A row whose msg_status is "1" opens that game's bid types while betting is on
 * (rvstatus not "0"); any other row only says that betting is closed.
 */
public class HomeMainAdapter extends RecyclerView.Adapter<HomeMainAdapter.ViewHolder> {

    Context context;
    ArrayList<HomeModel> homeModels;
    String rvstatus;

    /**
     * rvstatus must not be null, because the click handler calls equals on it.
     */
    public HomeMainAdapter(Context context, ArrayList<HomeModel> homeModels, String rvstatus, ProgressDialog pDialog) {
        this.context = context;
        this.homeModels = homeModels;
        this.rvstatus = rvstatus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.homelist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeModel model = homeModels.get(position);
        // open is worked out once per bind and captured by the click listener, so the listener
        // matches the data at bind time, and a later rebind replaces it. The literal-first
        // comparison counts a null msg_status as closed instead of throwing.
        boolean open = "1".equals(model.getMsg_status());
        holder.tvgamename.setText(model.getGame_name());
        holder.tvopen.setText("Open " + model.getOpen_time());
        holder.tvclose.setText("Close " + model.getClose_time());
        // The backend sends open_result as "pana-digit" and close_result as "digit-pana", so
        // side by side they read pana-jodi-pana.
        holder.tvdigit.setText(model.getOpen_result() + model.getClose_result());
        holder.tvstatus.setText(model.getMsg());
        holder.tvstatus.setTextColor(ContextCompat.getColor(context, open ? R.color.green : R.color.red_dark));
        holder.itemView.setOnClickListener(v -> {
            // Example: msg_status "1" with rvstatus "0" still shows the toast, and msg_status "0"
            // shows it whatever rvstatus is.
            if (open && !rvstatus.equals("0")) {
                Intent intent = new Intent(context, Dashboard.class);
                intent.putExtra("id", model.getGame_id());
                intent.putExtra("title", model.getGame_name());
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "Betting is closed for today", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvgamename, tvopen, tvclose, tvdigit, tvstatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvgamename = itemView.findViewById(R.id.tvgamename);
            tvopen = itemView.findViewById(R.id.tvopen);
            tvclose = itemView.findViewById(R.id.tvclose);
            tvdigit = itemView.findViewById(R.id.tvdigit);
            tvstatus = itemView.findViewById(R.id.tvstatus);
        }
    }
}
