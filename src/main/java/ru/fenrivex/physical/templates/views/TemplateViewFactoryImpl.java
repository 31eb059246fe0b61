/*
 * Maps each template field to the view class that renders it, chosen by the field's control type
 * and, for some types, by the field's name or data type. Blocks and payer pickers have their own
 * factory methods. createView reuses the payer methods for account and card combos, so a subclass
 * overriding them changes those cases too. A control type that matches no case gives the caller
 * null instead of a view.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;

import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.templates.TemplateViewFactory;
import ru.fenrivex.physical.templates.views.selectablespinner.TSelectableSpinner;
import ru.fenrivex.physical.ui.widgets.TWarningInfoView;
import ru.fenrivex.physical.ui.widgets.textHistoryView.THistoryEdit;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class TemplateViewFactoryImpl implements TemplateViewFactory {
    @Override
    public TemplateViewBlock createBlock(Context context, TemplateModel model, TemplateBlock data) {
        return new TBlock(context, model, data);
    }

    @Override
    public AssetPicker createPayerView(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        return new TAssetPicker(context, model, block, field);
    }

    @Override
    public AssetPicker createCarouselPayerView(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        return new TCarouselAssetPicker(context, model, block, field);
    }

    @Override
    public TemplateView createView(Context context, TemplateModel model, TemplateViewBlock block, TemplateField data) {
        // Switching on a null String throws NullPointerException, as does a field with no control,
        // before any case is tried.
        String controlType = data.control.type;
        TemplateView view = null;
        switch (controlType) {
            case "text":
            case "edit":
                // A field named "amount" becomes an amount input even under a plain text type, and
                // this name check wins over a "phone" data type.
                if ("amount".equals(data.name)) {
                    view = createAmountEdit(context, model, block, data);
                } else if ("phone".equals(data.type)) {
                    view = new TPhoneEdit(context, model, block, data);
                } else {
                    view = new TEdit(context, model, block, data);
                }
                break;
            case "amount_edit":
                view = createAmountEdit(context, model, block, data);
                break;
            case "card_edit":
                view = new TCardEdit(context, model, block, data);
                break;
            case "card_expiry_edit":
                view = new TCardExpiryEdit(context, model, block, data);
                break;
            case "bank":
                view = new TBicEdit(context, model, block, data);
                break;
            case "info":
                view = new TInfo(context, model, block, data);
                break;
            // Because TSwitch.TYPE and TVat.TYPE serve as case labels, changing either constant
            // changes which control type maps to those views.
            case TSwitch.TYPE:
                view = new TSwitch(context, model, block, data);
                break;
            case "hidden":
                // Hidden fields are built as info views and returned like any other view, but
                // start hidden through setViewVisible(false).
                TInfo info = new TInfo(context, model, block, data);
                info.setViewVisible(false);
                view = info;
                break;
            case "checkbox":
            case "checkbox_true":
                view = new TCheckBox(context, model, block, data);
                break;
            case "checkbox_simple":
                view = new TCheckBoxSimple(context, model, block, data);
                break;
            case "checkbox_two_variants":
                view = new TCheckBoxTwoVariants(context, model, block, data);
                break;
            case "combo":
            case "combo_no_key": view = new TCombo(context, model, block, data);
                break;
            case TVat.TYPE:
                view = new TVat(context, model, block, data);
                break;
            case "country_phone_edit":
                view = new TCountryPhoneEdit(context, model, block, data);
                break;
            case "button":
                view = new TButton(context, model, block, data);
                break;
            case "acc_combo":
            case "card_combo":
                // Goes through the overridable payer method rather than constructing the picker
                // directly.
                view = createPayerView(context, model, block, data);
                break;
            case "type_account_carousel":
                view = createCarouselPayerView(context, model, block, data);
                break;
            case "div":
                // For "div", the data type picks TCalc when it is "calc", otherwise TDiv.
                if ("calc".equals(data.type)) {
                    view = new TCalc(context, model, block, data);
                } else {
                    view = new TDiv(context, model, block, data);
                }
                break;
            case "date":
                view = new TDate(context, model, block, data);
                break;
            case "warning_info":
                view = new TWarningInfoView(context, model, block, data);
                break;
            case "selectable_spinner":
                view = new TSelectableSpinner(context, model, block, data);
                break;
            case "historyType":
                view = new THistoryEdit(context, model, block, data);
            // Unmatched control types end here with view still null.
            default:
                break;
        }
        return view;
    }

    /**
     * The single place where amount inputs are built, shared by the "amount" name rule and the
     * "amount_edit" type.
     */
    private TAmount createAmountEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField data) {
        return new TAmount(context, model, block, data);
    }
}
