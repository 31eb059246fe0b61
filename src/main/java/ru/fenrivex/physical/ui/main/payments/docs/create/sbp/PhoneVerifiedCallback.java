package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import ru.fenrivex.physical.documents.DocumentDraft;

/**
 * Реализуется когда верификация локально произошла успешно,
 * запускает дальнейшее действие с документом
 */
public interface PhoneVerifiedCallback {
    /**
     * Запускает дальнейшие действия с документом(например подтверждение, если требуется)
     */
    void onPhoneVerified(DocumentDraft result);

    /**
     * Вызывается когда возникла ошибка при верификации документа
     */
    void onPhoneVerificationError(Throwable throwable);
}
