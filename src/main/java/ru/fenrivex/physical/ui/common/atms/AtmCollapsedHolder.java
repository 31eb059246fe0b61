/*
 * Compact list row showing an entry's title, distance, address and today's hours; the adapter uses
 * it for every position except the expanded one.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.view.View;
import android.widget.TextView;

import ru.fenrivex.physical.R;

class AtmCollapsedHolder extends AbstractAtmHolder {
    private final TextView textType;
    private final TextView textAddress;
    private final TextView textDistance;
    private final TextView textSchedule;

    AtmCollapsedHolder(View itemView) {
        super(itemView);
        textType = itemView.findViewById(R.id.text_type);
        textAddress = itemView.findViewById(R.id.text_address);
        textDistance = itemView.findViewById(R.id.text_distance);
        textSchedule = itemView.findViewById(R.id.text_schedule);
    }

    @Override
    void bind(IAtmModelView atm) {
        textType.setText(getTitleText(atm));
        textDistance.setText(atm.getDistance());
        textAddress.setText(atm.getAddress());

        // schedule today
        if (atm.getScheduleToday() != null) {
            textSchedule.setVisibility(View.VISIBLE);
            textSchedule.setText(atm.getScheduleToday());
            // Selected state marks the hours as belonging to a terminal that is open now, so
            // selector-based styling can show it.
            textSchedule.setSelected(atm.isActiveNow());
        }
        else {
            // INVISIBLE rather than GONE keeps the space the view takes up, so rows with and
            // without today's hours keep the same shape.
            textSchedule.setVisibility(View.INVISIBLE);
        }
    }
}
