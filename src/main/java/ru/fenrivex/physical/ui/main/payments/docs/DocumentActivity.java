/*
 * Runs a document through up to three steps in one container: a fill-in fragment that the document
 * itself supplies, a sign fragment chosen by the router, and a result fragment. Callbacks from
 * these fragments (onDocumentCreated, onPeriodicCreated, onDocumentSigned) swap fragments and
 * advance the stepper, while back and restart pop the back stack and move the stepper back. The
 * latest DocumentDraft is kept in a field, and the sign and result fragments read it through the
 * two restore methods. The skipFirstStep and completed flags decide what back navigation does.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.CreateDocumentCallbacks;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.SettingsSignMethodPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.periodic.PeriodicListActivity;
import ru.fenrivex.physical.ui.widgets.PmStepperView;
import ru.fenrivex.physical.utils.IntentResource;
import ru.fenrivex.physical.utils.TabResource;

/**
 * Хост для создания и подписи документа.
 * Первый шаг - фрагмент заполнения документа {@link #createDocumentFragment}.
 * Второй шаг - фрагмент подписи, добавляется поверх первого с записью в BackStack
 * (если первый шаг не пропускается).
 * Третий шаг - фрагмент результата, запись в BackStack НЕ выполняется.
 * <p/>
 * Текущий шаг отображается в {@link #stepper}.
 */
public class DocumentActivity extends ToolbarActivity implements CreateDocumentCallbacks,
		AbstractDocumentSignFragment.Callbacks, AbstractPeriodicDocumentFragment.Callbacks,
		AbstractSignedDocumentFragment.Callbacks {

	/**
	 * Intent extra keys read in onCreate; EXTRA_DOCUMENT carries the serializable document that
	 * init needs.
	 */
	protected static final String EXTRA_DOCUMENT = "document";
	private static final String EXTRA_SKIP_FIRST_STEP = "skip_first_step";
	private static final String EXTRA_HIDE_STEPPER = "hide_stepper";

	@Inject
	Session session;
	@BindView(R.id.stepper)
	public PmStepperView stepper;

	private IDocument document;
	/**
	 * Latest draft from the create, periodic or sign callbacks; null until one of them has run.
	 */
	private DocumentDraft documentDraft;
	protected IDocumentFragment createDocumentFragment;
	protected AbstractSignedDocumentFragment signedDocumentFragment;

	/**
	 * Был ли успешным процесс создания/подписи документа.
	 */
	protected boolean completed = false;
	/**
	 * When true, the sign step is added without a back stack entry and back does not step the
	 * stepper back, so the fill-in step cannot be returned to.
	 */
	private boolean skipFirstStep;
	protected final DocumentActivityRouter router = new DocumentActivityRouter(this);
	protected FragmentManager fragmentManager;

	/**
	 * Same intent as fromDocument(context, document), plus the flag that makes the sign step the
	 * first step the user can go back to.
	 */
	public static Intent fromDocument(Context context, IDocument document, boolean skipFirstStep) {
		Intent intent = fromDocument(context, document);
		intent.putExtra(EXTRA_SKIP_FIRST_STEP, skipFirstStep);
		return intent;
	}

	public static Intent fromDocumentNoStepper(Context context, IDocument document) {
		Intent intent = fromDocument(context, document);
		intent.putExtra(EXTRA_HIDE_STEPPER, true);
		return intent;
	}

	public static Intent fromDocument(Context context, IDocument document) {
		Intent intent = new Intent(context, DocumentActivity.class);
		intent.putExtra(EXTRA_DOCUMENT, document);
		return intent;
	}

	/**
	 * Builds a fresh document from the spec, passing null to createDocument, and opens it like any
	 * other document.
	 */
	public static Intent fromDocumentSpec(Context context, IDocumentSpec spec) {
		return fromDocument(context, spec.createDocument(null));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.injector().inject(this);
		setContentView(getLayout());
		// Binding must follow setContentView, because the stepper must already exist in the
		// inflated layout.
		ButterKnife.bind(this);
		// The toolbar arrow goes through onBackPressed, so it follows the same completed and step
		// rules as the system back button.
		getToolbar().setNavigationOnClickListener(v -> onBackPressed());
		fragmentManager = getSupportFragmentManager();

		Intent intent = getIntent();
		// The extra must be present: with no document, init throws at document.getTitle.
		document = (IDocument) intent.getSerializableExtra(EXTRA_DOCUMENT);
		skipFirstStep = intent.getBooleanExtra(EXTRA_SKIP_FIRST_STEP, false);

		// Only hides the stepper; the step counter still advances and back navigation still reads
		// it.
		if (intent.getBooleanExtra(EXTRA_HIDE_STEPPER, false)) {
			stepper.setVisibility(View.GONE);
		}

		init();
	}

	protected void init() {
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setTitle(document.getTitle(this));
		}

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		applyAnimations(fragmentTransaction);

		// The document supplies its own fill-in fragment; the interface type cannot go into a
		// transaction, so anything that is not a Fragment is rejected with
		// IllegalArgumentException.
		createDocumentFragment = document.createDocumentFragment();
		if (!(createDocumentFragment instanceof Fragment)) {
			throw new IllegalArgumentException(createDocumentFragment + " must extend from "
					+ Fragment.class.getCanonicalName());
		}

		// No back stack entry here, so this fragment is the bottom of the flow and back from it
		// finishes the activity.
		fragmentTransaction.replace(R.id.container, (Fragment) createDocumentFragment);
		// The document is set before the transaction is committed, so the fragment already has it
		// when its views are created.
		createDocumentFragment.setDocument(document);
		fragmentTransaction.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reloads the petition model's data, but only for that fragment type and only
		// once its presenter and model are non-null.
		if (createDocumentFragment instanceof SettingsSignMethodPetitionFragment
				&& ((SettingsSignMethodPetitionFragment) createDocumentFragment).presenter != null
				&& ((SettingsSignMethodPetitionFragment) createDocumentFragment).presenter.model != null) {

			((SettingsSignMethodPetitionFragment) createDocumentFragment).presenter.model.updateData();
		}
	}

	@Override
	public void onBackPressed() {
		if (completed) {
			//При завершении операции по кнопке назад переходим в главную активить
			router.returnToMainActivity(null);
		} else if (stepper.getCurrentStep() > 0 && !skipFirstStep) {
			// Going back one step: the stepper goes back (1 to 0) and the sign transaction is
			// popped synchronously, which removes the sign fragment and shows the hidden fill-in
			// fragment again.
			stepper.previousStep();
			fragmentManager.popBackStackImmediate();
		} else {
			// On the first step, or when the first step is skipped, the default back behaviour
			// applies.
			super.onBackPressed();
		}
	}

	/**
	 * Возвращает к начальному шагу создания документа.
	 */
	@Override
	public void restart() {
		// The step to return to is 0, or 1 when the sign step is the first one shown; one back
		// stack entry is popped per step above it, e.g. current step 1 without skipping pops once
		// and sets step 0.
		int steps = skipFirstStep ? 1 : 0;
		for (int i = stepper.getCurrentStep(); i > steps; i--) {
			fragmentManager.popBackStackImmediate();
		}
		// Фрагмент заполнения может сбросить своё состояние
		if (createDocumentFragment instanceof Reset) {
			((Reset) createDocumentFragment).reset();
		}
		// The stepper is reset only after the pops and the optional reset of the fill-in fragment.
		stepper.setCurrentStep(steps);
	}

	/**
	 * Коллбэк из {@link #createDocumentFragment}, вызывается после успешного создания платежа.
	 * Показывает фрагмент второго шага (подпись документа).
	 */
	@Override
	public void onDocumentCreated(DocumentDraft documentDraft) {
		// Stored before the sign fragment is created, so restoreSignDocumentDraft returns this
		// draft when that fragment asks for it.
		this.documentDraft = documentDraft;
		FragmentTransaction ft = fragmentManager.beginTransaction();
		applyAnimations(ft);

		// Hiding instead of replacing keeps the fill-in fragment and its entered values, so
		// popping this transaction shows it again unchanged.
		ft.hide((Fragment) createDocumentFragment);
		// A foreign card as the payer asset gets the e-commerce sign fragment; any other draft
		// gets the document's own step-two fragment.
		Fragment fragment = router.createStepTwoFragment(documentDraft);
		ft.add(R.id.container, fragment);

		// Without a back stack entry, back cannot undo this step; onBackPressed also skips
		// stepping back in that case.
		if (!skipFirstStep) {
			ft.addToBackStack(null);
		}

		ft.commit();
		stepper.nextStep();
	}

	/**
	 * Коллбэк из {@link AbstractDocumentSignFragment}, вызывается после подписи документа.
	 * Запускает фрагмент с результатами {@link AbstractSignedDocumentFragment}.
	 */
	@Override
	public void onDocumentSigned(DocumentDraft documentDraft) {
		// The fill-in fragment is notified first, then the signed draft replaces the stored one.
		createDocumentFragment.onDocumentSigned();
		this.documentDraft = documentDraft;
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			// A close icon replaces the up arrow, because from here back leaves the flow for the
			// main activity.
			supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close);
		}

		// Pops every back stack entry, so neither earlier step can be reached again and the result
		// fragment replaces whatever is left in the container.
		fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		applyAnimations(ft);

		signedDocumentFragment = router.createStepResultFragment(documentDraft);
		ft.replace(R.id.container, signedDocumentFragment);
		ft.commit();

		// From now on, onBackPressed returns to the main activity instead of stepping back.
		completed = true;
		stepper.nextStep();
	}

	/**
	 * Возвращает сохраненный черновик документа.
	 */
	@Override
	public DocumentDraft restoreSignDocumentDraft() {
		// Same field as restoreSignedDocumentDraft; which draft it holds depends on the last
		// callback that ran.
		return documentDraft;
	}

	/**
	 * Коллбэк из {@link #createDocumentFragment}, вызывается после создания периодического платежа.
	 * <p/>
	 * Пользователю отображается диалог. Если пользователь нажимает "Ок", то степпер скрывается,
	 * выставляется {@link #skipFirstStep} и вызывается {@link #onDocumentCreated(DocumentDraft)}.
	 * Иначе, если пользователь нажимает "Закрыть", то возвращаемся в главную активити на нужную вкладку.
	 */
	@Override
	public void onPeriodicCreated(DocumentDraft documentDraft) {
		// The draft is stored before the dialog is shown; OK passes this same draft on to
		// onDocumentCreated.
		this.documentDraft = documentDraft;
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
		alertDialog.setMessage(R.string.periodic_sign_message);
		alertDialog.setNegativeButton(R.string.card_action_close, (dialog, which) -> {
			// Close leaves the flow and opens the main activity with a tab resource.
			router.returnToMainActivity(new TabResource(3));
		});
		alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
			// The stepper is hidden and skipFirstStep is set before onDocumentCreated, so the sign
			// step gets no back stack entry and back from it finishes the activity.
			stepper.setVisibility(View.GONE);
			skipFirstStep = true;
			onDocumentCreated(documentDraft);
		});
		showDialog(alertDialog);
	}

	/**
	 * Вернемся в главную активити.
	 */
	@Override
	public void onPaymentCompleteClick() {
		router.returnToMainActivity(null);
	}

	/**
	 * Возвращает сохраненный черновик подписанного документа.
	 */
	@Override
	public DocumentDraft restoreSignedDocumentDraft() {
		return documentDraft;
	}

	/**
	 * Устанавливает анимации на смену фрагментов при создании/подписи документа.
	 */
	protected void applyAnimations(FragmentTransaction ft) {
		// The same enter and exit animations are used for both adding and popping fragments.
		ft.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_in, R.anim.fragment_out);
	}

	@Override
	public void onPeriodicEdit(IDocument document) {
		// Editing opens a separate instance without a stepper; the router does not finish this
		// one.
		router.toEditActivity(document);
	}

	@Override
	public void onPeriodicSigned() {
		// After periodic signing, the main activity is started with an intent for the periodic
		// payments list, and this activity finishes.
		Intent intent = PeriodicListActivity.getStartIntent(this);
		router.returnToMainActivity(new IntentResource(intent));
	}

	/**
	 * Subclasses may supply another layout, but it must contain the stepper and container ids used
	 * here.
	 */
	protected int getLayout() {
		return R.layout.activity_document;
	}
}
