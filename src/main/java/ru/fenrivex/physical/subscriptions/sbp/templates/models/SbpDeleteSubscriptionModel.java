/*
 * Form for the SBP subscription deletion request. It reuses the base layout with no extra blocks
 * and keeps every base field read-only. It sends the base request under the edit petition code,
 * adding subscriptionId, state and qrcId from the Bundle when present.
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

public class SbpDeleteSubscriptionModel extends AbstractSbpSubscriptionModel {
    public static final String SUBSCRIPTION_ID = "subscriptionId";
    public static final String STATE = "state";
    /**
     * Same string as the document type of the edit and delete specs.
     */
    private static final String PETITION_CODE = "sbp_edit_subscription";

    private SbpDeleteSubscriptionModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        super(context, assets, blocks, fields, defaultValues);
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
        accountField.setUserInteractionEnabled(false);
        maxAmountField.setUserInteractionEnabled(false);
    }

    @Override
    public void setUserInteractionEnabled(boolean interactionEnabled) {
        // Re-locks the five base fields after the super call, so the form stays read-only whether
        // interaction is turned on or off.
        super.setUserInteractionEnabled(interactionEnabled);
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
        accountField.setUserInteractionEnabled(false);
        maxAmountField.setUserInteractionEnabled(false);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest request = super.getPaymentObject();
        request.itemCode = PETITION_CODE;

        // Each key is copied only when present in the Bundle; absent keys are left out of the
        // request.
        if (mDefaultValues.containsKey(SUBSCRIPTION_ID)) {
            request.fields.put(SUBSCRIPTION_ID, mDefaultValues.getString(SUBSCRIPTION_ID));
        }

        if (mDefaultValues.containsKey(STATE)) {
            request.fields.put(STATE, mDefaultValues.getString(STATE));
        }

        // The base already put QRC_ID from the same Bundle key, so this put replaces it with an
        // equal string.
        if (mDefaultValues.containsKey(QRC_ID)) {
            request.fields.put(QRC_ID, mDefaultValues.getString(QRC_ID));
        }
        return request;
    }

    public static final class Builder extends AbstractSbpSubscriptionModel.Builder<SbpDeleteSubscriptionModel> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public SbpDeleteSubscriptionModel build() {
            TemplateBuilder builder = buildBase();
            builder.build();
            // Blocks keep build order 0, 2, 3 without sorting, since none is added out of id
            // order.
            return new SbpDeleteSubscriptionModel(context, assets, builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }
}
