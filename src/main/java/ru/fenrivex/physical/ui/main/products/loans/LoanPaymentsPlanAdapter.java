/*
 * RecyclerView adapter for a loan payment plan. Each row shows a payment's number, date and total
 * amount, already formatted as strings by LoanPaymentsPlanPaymentModelView. setData replaces the
 * whole list and redraws every row.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;

public class LoanPaymentsPlanAdapter extends RecyclerView.Adapter<LoanPaymentsPlanAdapter.LoanPaymentsPlanViewHolder> {
    private final LayoutInflater layoutInflater;
    /**
     * Null until setData is first called; getItemCount treats that as zero rows, so
     * onBindViewHolder is never reached without data.
     */
    private List<LoanPaymentsPlanPaymentModelView> data;

    public LoanPaymentsPlanAdapter(@NonNull Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(@Nullable List<LoanPaymentsPlanPaymentModelView> data) {
        // The incoming list is copied, so later changes to the caller's list do not reach the
        // adapter, and null becomes an empty list.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        // Rebinds every row; no per-item change is reported.
        notifyDataSetChanged();
    }

    @Override
    public LoanPaymentsPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = layoutInflater.inflate(R.layout.item_loan_payments_plan, parent, false);
        return new LoanPaymentsPlanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LoanPaymentsPlanViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class LoanPaymentsPlanViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNumber, tvDate, tvTotalAmount;

        LoanPaymentsPlanViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.number);
            tvDate = view.findViewById(R.id.date);
            tvTotalAmount = view.findViewById(R.id.total_amount);
        }

        void bind(LoanPaymentsPlanPaymentModelView mv) {
            tvNumber.setText(mv.getNumber());
            tvDate.setText(mv.getDate());
            tvTotalAmount.setText(mv.getTotalAmount());
        }
    }
}
