/*
 * Renders wallet statement rows from transactionlist. Each bind derives one flag, credit, from
 * transaction_type and uses it twice: for the sign put before the amount and for the amount's
 * colour, so the sign and the colour always agree. The note and the date are shown as received.
 */
package com.galrevex.android.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.Model.TransactionModel;
import com.galrevex.android.R;

import java.util.ArrayList;

/**
 * The wallet statement: note, amount and date of each transaction. transaction_type "1" is a
 * credit (shown "+" in green); any other type is a debit (shown "-" in red).
 */
public class TransactAdapter extends RecyclerView.Adapter<TransactAdapter.ViewHolder> {

    Context context;
    ArrayList<TransactionModel> transactionModels;

    public TransactAdapter(Context context, ArrayList<TransactionModel> transactionModels) {
        this.context = context;
        this.transactionModels = transactionModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.transactionlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransactionModel model = transactionModels.get(position);
        // Because the literal comes first, a null transaction_type counts as a debit instead of
        // throwing. For example, type "2" or null gives "- " in red_dark.
        boolean credit = "1".equals(model.getTransaction_type());
        holder.tvtext.setText(model.getTransaction_note());
        // The amount is the server's text after the sign, so a credit with amount "500" reads "+
        // 500". No number parsing or formatting happens here.
        holder.tvamount.setText((credit ? "+ " : "- ") + model.getAmount());
        holder.tvamount.setTextColor(ContextCompat.getColor(context, credit ? R.color.green : R.color.red_dark));
        holder.tvdate.setText(model.getInsert_date());
    }

    @Override
    public int getItemCount() {
        return transactionModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvtext, tvamount, tvdate;

        ViewHolder(View itemView) {
            super(itemView);
            tvtext = itemView.findViewById(R.id.tvtext);
            tvamount = itemView.findViewById(R.id.tvamount);
            tvdate = itemView.findViewById(R.id.tvdate);
        }
    }
}
