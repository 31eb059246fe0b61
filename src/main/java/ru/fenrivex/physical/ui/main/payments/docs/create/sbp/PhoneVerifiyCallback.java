package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import ru.fenrivex.physical.documents.DocumentDraft;

/**
 * Extends the verified callback with a request to start verification first.
 */
public interface PhoneVerifiyCallback extends PhoneVerifiedCallback{
    /**
     * Запускает верификацию документа
     * @param type тип верификации, например "phone"
     */
    void onVerifyNeeded(String type, DocumentDraft draft);
}
