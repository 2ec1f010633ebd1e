/*
 * Renders withdraw requests from withdrawtransactionlist: the amount, the request number, a status
 * word mapped from request_status, the payment method, the date and the remark. Each bind also
 * sets or clears the row's click listener, depending on whether a receipt name is present. A tap
 * then opens ImageDisplay with the receipt under the "image" extra.
 */
package com.galrevex.android.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.APPActivity.ImageDisplay;
import com.galrevex.android.Model.WithdrawTransactionModel;
import com.galrevex.android.R;

import java.util.ArrayList;

/**
 * The withdraw request history. request_status "0" is pending, "1" rejected, anything else
 * approved. A row with a payment receipt opens it on tap.
 */
public class WithdrawTransactionAdapter extends RecyclerView.Adapter<WithdrawTransactionAdapter.ViewHolder> {

    Context context;
    ArrayList<WithdrawTransactionModel> withdrawTransactionModels;

    public WithdrawTransactionAdapter(Context context, ArrayList<WithdrawTransactionModel> withdrawTransactionModels) {
        this.context = context;
        this.withdrawTransactionModels = withdrawTransactionModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.withdrawtransactionlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WithdrawTransactionModel model = withdrawTransactionModels.get(position);
        // request_status must not be null, because equals is called on it before mapping.
        String status = model.getRequest_status();
        holder.tvrequestamount.setText(model.getRequest_amount());
        holder.tvrequestnumber.setText(model.getRequest_number());
        // Example: "0" gives Pending and "1" gives Rejected; "2" or any other value gives
        // Approved.
        holder.tvrequeststatus.setText(status.equals("0") ? "Pending" : status.equals("1") ? "Rejected" : "Approved");
        holder.tvpayment.setText(model.getPayment_method());
        holder.tvdate.setText(model.getInsert_date());
        holder.tvmsg.setText(model.getRemark());
        String receipt = model.getPayment_receipt();
        // Passing null removes a listener left by an earlier bind of this recycled view, so a row
        // without a receipt never opens another row's image. payment_receipt must not be null,
        // because isEmpty is called on it.
        holder.itemView.setOnClickListener(receipt.isEmpty() ? null : v -> {
            Intent intent = new Intent(context, ImageDisplay.class);
            intent.putExtra("image", receipt);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return withdrawTransactionModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvrequestamount, tvrequestnumber, tvrequeststatus, tvpayment, tvdate, tvmsg;

        ViewHolder(View itemView) {
            super(itemView);
            tvrequestamount = itemView.findViewById(R.id.tvrequestamount);
            tvrequestnumber = itemView.findViewById(R.id.tvrequestnumber);
            tvrequeststatus = itemView.findViewById(R.id.tvrequeststatus);
            tvpayment = itemView.findViewById(R.id.tvpayment);
            tvdate = itemView.findViewById(R.id.tvdate);
            tvmsg = itemView.findViewById(R.id.tvmsg);
        }
    }
}
