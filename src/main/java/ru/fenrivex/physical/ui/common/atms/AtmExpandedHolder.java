/*
 * Expanded list row that shows the full schedule, open state and the phone, map and route buttons,
 * plus a block with currencies and accepted card logos for entries that are neither branches nor
 * foreign. The adapter attaches click listeners to the three buttons after creating the holder.
 * bind only sets each button's visibility from the model, and because holders are recycled it sets
 * every view on each call.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.fenrivex.physical.R;

class AtmExpandedHolder extends AbstractAtmHolder {
    private final TextView textType;
    private final TextView textAddress;
    private final TextView textDistance;
    private final TextView textSchedule;
    private final TextView textState;
    private final TextView textCurrencyOut;
    private final TextView textCurrencyIn;
    private final View info;
    private final ImageView imageMir;
    private final ImageView imageMaestro;
    private final ImageView imageMc;
    private final ImageView imageVisa;
    /**
     * Package-visible so AtmListAdapter can attach click listeners to these buttons.
     */
    final ImageView imageRoute;
    final ImageView imagePhone;
    final ImageView imageMap;

    AtmExpandedHolder(View itemView) {
        super(itemView);
        textType = itemView.findViewById(R.id.text_type);
        textAddress = itemView.findViewById(R.id.text_address);
        textDistance = itemView.findViewById(R.id.text_distance);
        textSchedule = itemView.findViewById(R.id.text_schedule);
        textState = itemView.findViewById(R.id.text_state);

        textCurrencyOut = itemView.findViewById(R.id.text_currency_out);
        textCurrencyIn = itemView.findViewById(R.id.text_currency_in);

        imageRoute = itemView.findViewById(R.id.image_route);
        imagePhone = itemView.findViewById(R.id.image_phone);
        imageMap = itemView.findViewById(R.id.image_map);

        info = itemView.findViewById(R.id.layout_info); // display on Atm view only
        imageMir = itemView.findViewById(R.id.image_mir);
        imageMaestro = itemView.findViewById(R.id.image_maestro);
        imageMc = itemView.findViewById(R.id.image_mc);
        imageVisa = itemView.findViewById(R.id.image_visa);
    }

    @Override
    void bind(IAtmModelView atm) {
        textType.setText(getTitleText(atm));
        textDistance.setText(atm.getDistance());
        textAddress.setText(atm.getAddress());
        textSchedule.setText(atm.getScheduleFull());
        textSchedule.setSelected(atm.isActiveNow());
        textState.setText(atm.getState());

        // phone button
        imagePhone.setVisibility((atm.getPhone() != null) ? View.VISIBLE : View.GONE);

        // location button
        if (atm.showLocationButton() && atm.getLatitude() != null && atm.getLongitude() != null) {
            // The map button needs both coordinates, and AtmModelView sets both to null when the
            // source has no dimension or either coordinate is zero.
            imageMap.setVisibility(View.VISIBLE);
        }
        else {
            imageMap.setVisibility(View.GONE);
        }

        // route button
        imageRoute.setVisibility((atm.getRoute() != null) ? View.VISIBLE : View.GONE);

        // not for branches or foreign terminals
        if (atm.getTypeId() != 2 && !atm.isForeign()) {
            // Type id 2 is what AtmModelView sets for branches, so only atm entries and entries of
            // unknown type reach this block.
            info.setVisibility(View.VISIBLE);

            // currency
            textCurrencyOut.setText(atm.getCurrencyOut());
            textCurrencyIn.setText(atm.getCurrencyIn());

            // card types
            imageMir.setVisibility((atm.getCardTypes() & 8) > 0 ? View.VISIBLE : View.GONE);
            imageMaestro.setVisibility((atm.getCardTypes() & 2) > 0 ? View.VISIBLE : View.GONE);
            imageMc.setVisibility((atm.getCardTypes() & 4) > 0 ? View.VISIBLE : View.GONE);
            imageVisa.setVisibility((atm.getCardTypes() & 1) > 0 ? View.VISIBLE : View.GONE);
        }
        else {
            // Hiding the whole block means a recycled holder never shows currencies or logos left
            // over from its previous entry.
            info.setVisibility(View.GONE);
        }
    }
}
