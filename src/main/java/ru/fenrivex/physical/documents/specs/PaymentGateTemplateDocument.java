/*
 * Document for a payment built from a bank template identified by templateId, whose fields and
 * blocks go to PaymentGateTemplateFragment for entry. Icons come from DocumentFactory's
 * per-template lookups, falling back to the inherited icons, and the title is the template's name
 * from the session's cached templates. Signing and result steps use template-specific fragments
 * built from the draft.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.data.Templates;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.PaymentGateTemplateSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.PaymentGateTemplateSignedFragment;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

class PaymentGateTemplateDocument extends AbstractDocument
{
	private final String templateId;
	private final List<TemplateField> templateFields;
	private final List<TemplateBlock> templateBlocks;

	PaymentGateTemplateDocument(
			final IDocumentSpec spec,
			final String templateId,
			final List<TemplateField> templateFields,
			final List<TemplateBlock> templateBlocks,
			final Bundle defaultValues)
	{
		super(spec, defaultValues);
		this.templateId = templateId;
		this.templateFields = templateFields;
		this.templateBlocks = templateBlocks;
	}

	@Override public int getTemplateIcon()
	{
		int documentRes = DocumentFactory.getBankTemplateIcon(templateId);
		// A result of 0 means DocumentFactory has no icon for this template, so the inherited icon
		// is used; any other value is taken as a resource id. The two icon methods below follow
		// the same rule.
		return documentRes == 0
			? super.getTemplateIcon()
			: documentRes;
	}

	@Override public int getHistoryIcon()
	{
		int documentRes = DocumentFactory.getBankTemplateHistoryIcon(templateId);
		return documentRes == 0
			? super.getHistoryIcon()
			: documentRes;
	}

	@Override public int getCustomerTemplateIcon()
	{
		int documentRes = DocumentFactory.getBankTemplateRecentsIcon(templateId);
		return documentRes == 0
			? super.getCustomerTemplateIcon()
			: documentRes;
	}

	@Override public String getTitle(final Context context)
	{
		Templates.Data templatesData = App.core().getSession().templates().get();
		// When template data is cached, the title comes from it and is null if no template has
		// this id; the inherited title is used only when no data is cached.
		if (templatesData != null)
		{
			Template template = templatesData.getTemplateById(templateId);
			return template != null ? template.name : null;
		}
		else
		{
			return super.getTitle(context);
		}
	}

	@Override public PaymentGateTemplateFragment createDocumentFragment()
	{
		return PaymentGateTemplateFragment.newInstance(
				templateId,
				templateFields,
				templateBlocks,
				getDefaultValues());
	}

	@Override
	public IDocumentSignFragment createStepTwoFragment(final DocumentDraft draft)
	{
		// Signing uses a template-specific screen built from the filled draft instead of the
		// inherited one; the result step below is replaced the same way.
		return PaymentGateTemplateSignFragment.newInstance(draft);
	}

	@Override
	public IDocumentSignedFragment createStepResultFragment(final DocumentDraft draft)
	{
		return PaymentGateTemplateSignedFragment.newInstance(draft);
	}
}
