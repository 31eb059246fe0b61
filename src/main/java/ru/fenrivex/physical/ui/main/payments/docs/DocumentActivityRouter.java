package ru.fenrivex.physical.ui.main.payments.docs;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.sign.EcommerceDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;
import ru.fenrivex.physical.utils.content.ExternalResource;

/**
 * Управляет переходами при нажатии на кнопки в {@link DocumentActivity}.
 */
@SuppressWarnings("WeakerAccess")
public class DocumentActivityRouter extends AbstractRouter<DocumentActivity> {

	DocumentActivityRouter(DocumentActivity host) {
		super(host);
	}

	/**
	 * Возвращает пользователя в {@link MainActivity}; если передан ресурс, то он передается
	 * в {@link MainActivity}. Текущая активити закрывается.
	 */
	void returnToMainActivity(ExternalResource resource) {
		// The host is finished after the start, so back from the main activity does not return
		// here.
		Intent intent;
		if (resource == null) {
			intent = MainActivity.getStartIntent(host);
		} else {
			intent = MainActivity.getStartIntent(host, resource);
		}
		host.startActivity(intent);
		host.finish();
	}

	/**
	 * Открывает документ для редактирования в {@link DocumentActivity} без степпера.
	 */
	void toEditActivity(IDocument document) {
		Intent intent = DocumentActivity.fromDocumentNoStepper(host, document);
		host.startActivity(intent);
	}

	Fragment createStepTwoFragment(DocumentDraft documentDraft) {
		// Для иностранной карты плательщика подпись идет через e-commerce
		if (documentDraft.payerAsset instanceof ForeignCardAsset) {
			return EcommerceDocumentSignFragment.newInstance(documentDraft);
		} else {
			// The document's step-two object must be a Fragment, or this cast throws
			// ClassCastException.
			return (Fragment) documentDraft.document.createStepTwoFragment(documentDraft);
		}
	}

	AbstractSignedDocumentFragment createStepResultFragment(DocumentDraft documentDraft) {
		// The result object must extend AbstractSignedDocumentFragment, or this cast throws.
		return (AbstractSignedDocumentFragment) documentDraft.document.createStepResultFragment(documentDraft);
	}
}
