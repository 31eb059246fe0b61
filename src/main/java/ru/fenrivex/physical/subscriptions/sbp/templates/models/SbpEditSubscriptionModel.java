/*
 * Builds the form model for editing an SBP subscription and turns it into a save request. The
 * Builder assembles blocks and fields through the base template builder and passes them with the
 * assets and default values to the private constructor. Once the layout exists, the merchant name,
 * legal name and purpose fields are kept read-only. getPaymentObject takes the base request, sets
 * the petition item code and copies the subscription id, state and "qrcId" from the default values
 * bundle into the request fields.
 */
package ru.fenrivex.physical.subscriptions.sbp.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class SbpEditSubscriptionModel extends AbstractSbpSubscriptionModel {

    private static final String PETITION_CODE = "sbp_edit_subscription";
    public static final String SUBSCRIPTION_ID = "subscriptionId";
    public static final String STATE = "state";

    private SbpEditSubscriptionModel(Context context,
                                     List<Asset<?>> billingAddableAssets,
                                     List<TemplateBlock> blocks,
                                     List<TemplateField> fields,
                                     Bundle defaultValues) {
        super(context, billingAddableAssets, blocks, fields, defaultValues);
    }

    public static final class Builder extends AbstractSbpSubscriptionModel.Builder<SbpEditSubscriptionModel> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public SbpEditSubscriptionModel build() {
            TemplateBuilder builder = buildBase();
            // The blocks and fields handed to the model are read from the builder only after
            // build() has run on it.
            builder.build();
            return new SbpEditSubscriptionModel(context, assets, builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }

    @Override
    protected void onLayoutCreated(ViewGroup root) {
        super.onLayoutCreated(root);

        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
    }

    @Override
    public void setUserInteractionEnabled(boolean value) {
        // The base call may enable every field, so these three are switched off again after it and
        // enabling the form never makes them editable.
        super.setUserInteractionEnabled(value);
        //ensure disabled
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest request = super.getPaymentObject();
        request.itemCode = PETITION_CODE;
        // Each key is copied only when present in the defaults, so a missing id, state or qrcId
        // leaves that request field unset rather than storing a null.
        if (mDefaultValues.containsKey(SUBSCRIPTION_ID))
            request.fields.put(SUBSCRIPTION_ID, mDefaultValues.getString(SUBSCRIPTION_ID));
        if (mDefaultValues.containsKey(STATE))
            request.fields.put(STATE, mDefaultValues.getString(STATE));
        if (mDefaultValues.containsKey("qrcId"))
            request.fields.put("qrcId", mDefaultValues.getString("qrcId"));
        return request;
    }
}
