/*
 * Builds a read-only template form that lists account strings. It has one description info field
 * at the top, then one info field for each asset string, and each string is given to its field as
 * a default value. Once the layout exists, every info view has its left margin reset and its
 * header shown in mixed case. The form produces no edit-template request and no payment object,
 * because both getters return null.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.utils.ResUtils;

public class SbpayAccountsModel extends AbstractTemplateModel {

    private static final String FIELD_INFO = "field_info";
    private static final String FIELD_ACCOUNT = "field_account_";

    protected SbpayAccountsModel(Context context, List<TemplateBlock> templateBlocks, List<TemplateField> templateFields, Bundle defaults) {
        super(context, templateBlocks, templateFields, defaults);
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        // Walks every field, but only views that are TInfo get restyled. Other view types are left
        // as they are.
        for (TemplateField field : mFields) {
            TemplateView view = getViewByField(field);
            if (view instanceof TInfo) {
                TInfo info = (TInfo) view;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) info.getHeader().getLayoutParams();
                // dp2px of 0 is 0 px, so only the left margin is cleared. The top, right and
                // bottom margins are copied from the header's current params.
                params.setMargins(ResUtils.dp2px(getContext(), 0.0F), params.topMargin, params.rightMargin, params.bottomMargin);
                // The same LayoutParams instance is set on both content and header. Changing it
                // later affects both views.
                info.getContent().setLayoutParams(params);
                info.getHeader().setLayoutParams(params);
                info.getHeader().setAllCaps(false);
            }
        }
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public Object getPaymentObject() {
        return null;
    }

    public static class Builder extends AbstractTemplateModel.Builder<SbpayAccountsModel> {

        private List<String> assets;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAssets(List<String> assets) {
            // Copies the list, so changes the caller makes afterwards don't affect the fields
            // created in build. build reads assets without a null check, so setAssets has to be
            // called first.
            this.assets = new ArrayList<>(assets);
            return this;
        }

        @Override
        public SbpayAccountsModel build() {
            TemplateBuilder templateBuilder = new TemplateBuilder(context);
            TemplateBuilder.BlockBuilder blockBuilder = templateBuilder.addBlock(0);
            blockBuilder.addInfo(FIELD_INFO, R.string.sbpay_accounts_description, 0);
            // Each asset gets a field key made from its index. For example, assets ["A", "B"]
            // produce field_account_0 with default "A" and field_account_1 with default "B".
            for (int i = 0; i < assets.size(); i++) {
                defaultValues.putString(FIELD_ACCOUNT + i, assets.get(i));
                blockBuilder.addInfo(FIELD_ACCOUNT + i, 0, 0);
            }
            // buildBlock hands back the TemplateBuilder. Reassigning it here means getBlocks and
            // getFields below read from the builder that holds this block.
            templateBuilder = blockBuilder.buildBlock();

            templateBuilder.build();

            return new SbpayAccountsModel(context, templateBuilder.getBlocks(), templateBuilder.getFields(), defaultValues);
        }

    }
}
