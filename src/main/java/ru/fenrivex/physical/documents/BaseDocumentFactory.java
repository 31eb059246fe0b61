/*
 * Chooses the document spec for a payment and resolves template-category icons from the session's
 * cached templates. getDocumentSpec runs an ordered chain of checks and returns the first match:
 * bank template id, then type code and petition linkedType, then sbpData, then payee card plus
 * phone, then paymentOperationType, tax info and the concrete payment class. When nothing matches,
 * it falls back to ExternalTransferSpec. The three icon helpers share getCategory, which reads the
 * same templates cache, and they return 0 when no category is found.
 */
package ru.fenrivex.physical.documents;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.data.Templates;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.documents.specs.BudgetTransferSpec;
import ru.fenrivex.physical.documents.specs.CardIssuePetitionSpec;
import ru.fenrivex.physical.documents.specs.CloseCardPetitionSpec;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.documents.specs.DepositClosingPetitionSpec;
import ru.fenrivex.physical.documents.specs.DepositOpeningPetitionSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferCorporateSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferPhysicalSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferSpec;
import ru.fenrivex.physical.documents.specs.InpaymentCorporateSpec;
import ru.fenrivex.physical.documents.specs.InpaymentPhysicalSpec;
import ru.fenrivex.physical.documents.specs.InpaymentSpec;
import ru.fenrivex.physical.documents.specs.InternalTransferSpecLegacy;
import ru.fenrivex.physical.documents.specs.LoanOpeningPetitionSpec;
import ru.fenrivex.physical.documents.specs.LoanRepaySpec;
import ru.fenrivex.physical.documents.specs.LoanRepaymentSpec;
import ru.fenrivex.physical.documents.specs.LoanRepaymentType1Spec;
import ru.fenrivex.physical.documents.specs.PaymentGateTemplateFieldsSpec;
import ru.fenrivex.physical.documents.specs.SbpB2CSpec;
import ru.fenrivex.physical.documents.specs.SbpPullConfirmSpec;
import ru.fenrivex.physical.documents.specs.SbpPullSpec;
import ru.fenrivex.physical.documents.specs.SbpQrTransferSpec;
import ru.fenrivex.physical.documents.specs.SbpTransferSpec;
import ru.fenrivex.physical.documents.specs.TransferByCardSpec;
import ru.fenrivex.physical.documents.specs.TransferByPhoneSpec;
import ru.fenrivex.physical.subscriptions.sbp.documents.specs.SbpC2bSubscriptionSpec;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateCategory;

import spike.i.I;

public abstract class BaseDocumentFactory {
    /**
     * These type codes select the physical or corporate variant in the internal, external and
     * inpayment branches.
     */
    private static final String TYPE_CODE_CORPORATE = "corporate";
    private static final String TYPE_CODE_PHYSICAL = "physical";

    /**
     * Type code for payments created from a petition; the spec is then chosen from linkedType.
     */
    public static final String TYPE_CODE_FROM_PETITION = "payment_from_petition";

    /**
     * The first matching rule wins, so a payment with a non-empty paymentTypeId is always a bank
     * template spec, even if it also has a typeCode or sbpData. Type-code and sbpData comparisons
     * ignore case, but the paymentOperationType switch and the loan_full_repayment check under
     * transfer are case-sensitive.
     */
    public static IDocumentSpec getDocumentSpec(Payment source) {
        if (!TextUtils.isEmpty(source.paymentTypeId)) {
            // Для платежей по шаблонам банка спецификация зависит от полей шаблона
            Templates.Data data = App.core().getSession().templates().get();
            // The templates cache may not be loaded, or the id may be unknown; in both cases the
            // block still ends by returning BankTemplateSpec.
            if (data != null) {
                Template template = data.getTemplateById(source.paymentTypeId);
                if (template != null) {
                    // The predicate accepts a field only when counterAware is non-null and true,
                    // which avoids unboxing a null Boolean.
                    final boolean isPaymentGateTemplate = I.of(template.fields)
                            .contains(f -> f.counterAware != null && f.counterAware);
                    if (isPaymentGateTemplate) {
                        return new PaymentGateTemplateFieldsSpec(source.paymentTypeId);
                    } else {
                        return new BankTemplateSpec(source.paymentTypeId);
                    }
                }
            }
            return new BankTemplateSpec(source.paymentTypeId);
        }
        // Reached only when paymentTypeId is empty. A typeCode that matches nothing here,
        // including the petition type with an unknown linkedType, does not return and falls
        // through to the later checks.
        if (!TextUtils.isEmpty(source.typeCode)) {
            // Для типов платежей определяем спецификацию по типу
            if ("loan_repayment_payment".equalsIgnoreCase(source.typeCode)) {
                return new LoanRepaySpec();
            } else if ("sbp_pull".equalsIgnoreCase(source.typeCode)) {
                return new SbpPullSpec();
            } else if ("sbp_me2me".equalsIgnoreCase(source.typeCode)) {
                return new SbpPullConfirmSpec();
            } else if ("card_transfer".equalsIgnoreCase(source.typeCode)) {
                return new TransferByCardSpec();
            } else if ("card_transfer_by_account".equalsIgnoreCase(source.typeCode)) {
                return new InternalTransferSpecLegacy();
            } else if ("card_by_phone_transfer".equalsIgnoreCase(source.typeCode)) {
                return new TransferByPhoneSpec();
            } else if ("budget".equalsIgnoreCase(source.typeCode)) {
                return new BudgetTransferSpec();
            } else if (TYPE_CODE_FROM_PETITION.equalsIgnoreCase(source.typeCode)) {
                // Для платежей из заявок определяем спецификацию по типу заявки
                if ("new_card".equalsIgnoreCase(source.linkedType)) {
                    return new CardIssuePetitionSpec();
                } else if ("CLOSE_CARD".equalsIgnoreCase(source.linkedType)) {
                    return new CloseCardPetitionSpec();
                } else if ("close_deposit".equalsIgnoreCase(source.linkedType)) {
                    return new DepositClosingPetitionSpec();
                } else if ("open_deposit".equalsIgnoreCase(source.linkedType)) {
                    return new DepositOpeningPetitionSpec();
                } else if ("loan_application".equalsIgnoreCase(source.linkedType)) {
                    return new LoanOpeningPetitionSpec();
                } else if ("loan_repayment".equalsIgnoreCase(source.linkedType)) {
                    // loan_repayment and loan_full_repayment share LoanRepaymentSpec, and the two
                    // _type1 link types below share LoanRepaymentType1Spec.
                    return new LoanRepaymentSpec();
                } else if ("loan_full_repayment".equalsIgnoreCase(source.linkedType)) {
                    return new LoanRepaymentSpec();
                } else if ("loan_full_repayment_type1".equalsIgnoreCase(source.linkedType)) {
                    return new LoanRepaymentType1Spec();
                } else if ("loan_repayment_type1".equalsIgnoreCase(source.linkedType)) {
                    return new LoanRepaymentType1Spec();
                }
            }
        }
        // Every read in this block tolerates null, because equalsIgnoreCase is called on a literal
        // and TextUtils.isEmpty treats null as empty.
        if (source.sbpData != null) {
            // A qrdyn payment is a subscription only when it has a subscription purpose; without
            // one it continues to the next tests.
            if ("qrdyn".equalsIgnoreCase(source.sbpData.typeId)
                    && !TextUtils.isEmpty(source.sbpData.subscriptionPurpose)) {
                return new SbpC2bSubscriptionSpec();
            } else if ("sbp_me2me".equalsIgnoreCase(source.sbpData.sbpType)) {
                return new SbpPullConfirmSpec();
            } else if ("c2b_sbp".equalsIgnoreCase(source.sbpData.sbpType)
                    || !"mtel".equalsIgnoreCase(source.sbpData.typeId)
                    && TextUtils.isEmpty(source.sbpData.refundScenario)) {
                // Reached when sbpType is c2b_sbp, or when typeId is not mtel and refundScenario
                // is empty, because && binds tighter than ||. For example, typeId qrdyn with no
                // refund scenario and no subscription purpose lands here, and so does a null
                // typeId.
                return new SbpQrTransferSpec();
            } else if ("b2c_sbp".equalsIgnoreCase(source.sbpData.sbpType)) {
                // Reached only when typeId is mtel or a refundScenario is set, since any other
                // sbpData was already taken by the previous branch.
                return new SbpB2CSpec();
            } else if (!TextUtils.isEmpty(source.sbpData.counterpartyName)) {
                // When no sbpData rule matches, the payment falls through to the checks below.
                return new SbpTransferSpec();
            }
        }
        // A payee that carries both a masked card number and a phone is treated as a transfer by
        // phone. Each link in the chain is null-checked before it is read.
        if (source.payee != null
                && source.payee.card != null
                && !TextUtils.isEmpty(source.payee.card.maskedPan)
                && !TextUtils.isEmpty(source.payee.phone)) {
            return new TransferByPhoneSpec();
        }
        // The null check is required because a switch on a null String throws
        // NullPointerException. Values outside the four cases fall through to the tax-info and
        // class checks.
        if (source.paymentOperationType != null) {
            // Определение типа платежа по полю "paymentOperationType"
            switch (source.paymentOperationType) {
                // internal and external share the physical or corporate choice by typeCode and
                // differ only in their fallback spec.
                case "internal":
                    if (TYPE_CODE_PHYSICAL.equalsIgnoreCase(source.typeCode)) {
                        return new ExternalTransferPhysicalSpec();
                    } else if (TYPE_CODE_CORPORATE.equalsIgnoreCase(source.typeCode)) {
                        return new ExternalTransferCorporateSpec();
                    } else {
                        return new InternalTransferSpecLegacy();
                    }
                case "transfer":
                    // Compared with equals, so only this exact lowercase linkedType selects
                    // LoanRepaymentSpec here.
                    if ("loan_full_repayment".equals(source.linkedType)) {
                        return new LoanRepaymentSpec();
                    }
                    return new AccountTransferSpec();
                case "external":
                    if (TYPE_CODE_PHYSICAL.equalsIgnoreCase(source.typeCode)) {
                        return new ExternalTransferPhysicalSpec();
                    } else if (TYPE_CODE_CORPORATE.equalsIgnoreCase(source.typeCode)) {
                        return new ExternalTransferCorporateSpec();
                    } else {
                        return new ExternalTransferSpec();
                    }
                case "budgetary":
                    return new BudgetTransferSpec();
            }
        }
        // Any payment with tax info is budgetary, even without the budget type code.
        if (source.taxInfo != null) {
            return new BudgetTransferSpec();
        }
        // The subtype checks run last, so a CurrencyExchangePayment or an Inpayment that matched
        // an earlier rule never reaches them.
        if (source instanceof CurrencyExchangePayment) {
            return new CurrencyExchangeSpec();
        }
        if (source instanceof Inpayment) {
            if (TYPE_CODE_PHYSICAL.equalsIgnoreCase(source.typeCode)) {
                return new InpaymentPhysicalSpec();
            } else if (TYPE_CODE_CORPORATE.equalsIgnoreCase(source.typeCode)) {
                return new InpaymentCorporateSpec();
            } else {
                return new InpaymentSpec();
            }
        }
        // The default when nothing matched, for example a plain Payment whose fields are all null.
        return new ExternalTransferSpec();
    }

    /**
     * Формирует иконку документа, созданного из шаблона. Иконка определяется категорией шаблона.
     *
     * @param templateCode идентификатор шаблона
     * @return иконка
     */
    public static @DrawableRes int getBankTemplateIcon(String templateCode) {
        // Returns 0, which is not a valid drawable id, when the templates cache is unloaded or the
        // id has no category.
        TemplateCategory category = getCategory(templateCode);
        if (category != null) {
            return Drawables.getTemplateIcon(category);
        }
        return 0;
    }

    /**
     * Формирует иконку документа, созданного из истории. Иконка определяется категорией шаблона.
     *
     * @param templateCode идентификатор шаблона
     * @return иконка
     */
    public static @DrawableRes int getBankTemplateHistoryIcon(String templateCode) {
        // Same lookup as getBankTemplateIcon, mapped through the history-payment icon set.
        TemplateCategory category = getCategory(templateCode);
        if (category != null) {
            return Drawables.getHistoryPaymentIcon(category);
        }
        return 0;
    }

    /**
     * Формирует иконку документа, созданного из недавних платежей.
     * Иконка определяется категорией шаблона.
     *
     * @param templateCode идентификатор шаблона
     * @return иконка
     */
    public static @DrawableRes int getBankTemplateRecentsIcon(String templateCode) {
        // Same lookup, mapped through the recent-payment icon set, with 0 when there is no
        // category.
        TemplateCategory category = getCategory(templateCode);
        if (category != null) {
            return Drawables.getRecentPaymentIcon(category);
        }
        return 0;
    }

    @Nullable
    private static TemplateCategory getCategory(String templateCode) {
        // Reads the session's cached templates on every call; null data leaves the category null
        // instead of throwing.
        Templates.Data data = App.core().getSession().templates().get();
        TemplateCategory category = null;
        if (data != null) {
            category = data.getCategoryByTemplateId(templateCode);
        }
        return category;
    }
}
