package ru.fenrivex.physical.documents;

import java.util.ArrayList;

import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

/**
 * Черновик документа для PaymentGateTemplateFieldsSpec, хранящий блоки и поля шаблона.
 */
public class PaymentGateFieldsDocumentDraft extends DocumentDraft {
    /**
     * Both lists and the hint are null until assigned. Nothing in this class initialises them.
     */
    public ArrayList<TemplateBlock> templateBlocks;
    public ArrayList<TemplateField> templateFields;
    public String apKvcHint;
}
