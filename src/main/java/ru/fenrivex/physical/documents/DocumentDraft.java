/*
 * Mutable state for one document while it is filled in, signed and shown: the document, amounts
 * and fee, payer and payee assets, display fields, icon and flags. Field holds a name and value
 * with a display label and pretty value and is built through Field.Builder, which fills a missing
 * label from the name and a missing pretty value from the value. getPhoneVerifyFragment picks a
 * verification screen from petitionCode and hands it this draft.
 */
package ru.fenrivex.physical.documents;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpC2CVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment;
import ru.cytanex.api.http.EditPaymentTemplateRequest;

public class DocumentDraft {
    public static final String DEFAULT_FEE_CURRENCY = "RUB";

    public IDocument document;
    public EditPaymentTemplateRequest.Template editPaymentTemplate;
    public String paymentId;
    public double amount = 0;
    /**
     * The list is final, so callers add to it but cannot replace it.
     */
    public final List<Field> fields = new ArrayList<>();
    public Asset<?> payerAsset;
    public Asset<?> payeeAsset;
    public final Icon icon = new Icon();

    /**
     * Возвращает фрагмент подтверждения телефона; выбор зависит от кода заявки.
     */
    public Fragment getPhoneVerifyFragment(String phone) {
        // Only the exact code confirm_reg_phones selects the C2C screen; null or any other code,
        // including a different letter case, gets the default screen.
        if ("confirm_reg_phones".equals(petitionCode)) {
            return SbpC2CVerifyFragment.newInstance(phone, this);
        }

        return SbpVerifyFragment.newInstance(phone, this);
    }

    public String petitionCode;

    /**
     * fee and feeCurrency start at 0 and DEFAULT_FEE_CURRENCY, while debitAmount and
     * periodicFields start null rather than empty.
     */
    public Double fee = 0d;
    public String feeCurrency = DEFAULT_FEE_CURRENCY;
    public Double debitAmount = null;
    public boolean fingerprintSignRequired = false;
    public List<Field> periodicFields = null;
    public boolean isShowFee = true;
    public boolean isShowDocumentName = true;
    public boolean isRequestPetitionInfo = false;
    public boolean waitingResponse = false;

    public Date scheduleDate;

    public static Field.Builder createField(String name) {
        return new Field.Builder(name);
    }

    public final static class Field {
        public final String name;
        public final String value;
        public final String label;
        public final String prettyValue;

        public Field(String name,
                     String value,
                     String label,
                     String prettyValue) {
            this.name = name;
            this.value = value;
            this.label = label;
            this.prettyValue = prettyValue;
        }

        /**
         * Emptiness depends only on value, so a field with a pretty value but a null or empty
         * value still counts as empty.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(value);
        }

        public static class Builder {
            private final String name;
            private String label;
            private String prettyValue;
            private String value;

            public Builder(String name) {
                this.name = name;
            }

            public Builder label(String label) {
                this.label = label;
                return this;
            }

            public Builder prettyValue(String prettyValue) {
                this.prettyValue = prettyValue;
                return this;
            }

            public Builder value(String value) {
                this.value = value;
                return this;
            }

            /**
             * Only null triggers the fallbacks. For example,
             * createField("amount").value("100").build() yields label amount and pretty value 100,
             * while an empty label stays empty.
             */
            public Field build() {
                return new Field(
                        name,
                        value,
                        label == null ? name : label,
                        prettyValue == null ? value : prettyValue
                );
            }

            /**
             * Builds a new Field on each call, so calling it twice adds two equal entries.
             */
            public void addTo(List<Field> list) {
                list.add(build());
            }
        }
    }

    /**
     * Holds a url and a drawable resource id for the draft's icon; resource starts at 0.
     */
    public static final class Icon {
        public String url;
        public @DrawableRes int resource;
    }
}
