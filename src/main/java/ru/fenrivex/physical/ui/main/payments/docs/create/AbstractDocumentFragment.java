/*
 * Base fill-in fragment for a document: it loads a template through the subclass's loadTemplate,
 * adds the template's view to the content area, and creates the payment through the presenter. The
 * resulting draft goes to the host activity through CreateDocumentCallbacks. lce shows the
 * progress, content and error states. Optional schedule checkbox and date views, when the layout
 * has them and the document spec allows scheduled payments, let the payment be created for a later
 * date.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import java.util.Calendar;
import java.util.Date;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmDateField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import rx.Subscription;

import spike.views.Singletoast;

public abstract class AbstractDocumentFragment<T extends AbstractDocumentPresenter> extends BaseFragment
		implements IDocumentFragment {

	protected static final String ARG_DEFAULT_VALUES = "default_values";

	protected IDocument document;

	/**
	 * Set from the host activity, which must implement CreateDocumentCallbacks or the cast fails;
	 * cleared again on detach.
	 */
	protected CreateDocumentCallbacks callbacks;

	@BindView(R.id.lce)
	public PmLceLayout lce;
	@BindView(R.id.layout_content)
	public ViewGroup layoutContent;
	/**
	 * The optional views may be null; the schedule methods return early unless both the checkbox
	 * and the date field exist.
	 */
	@Nullable
	@BindView(R.id.optional_content)
	public ViewGroup layoutOptionalContent;
	@Nullable
	@BindView(R.id.checkbox_schedule)
	public CheckBox checkboxSchedule;
	@Nullable
	@BindView(R.id.field_schedule_date)
	public PmDateField fieldScheduleDate;
	@Nullable
	@BindView(R.id.btn_create_payment)
	public Button btnCreatePayment;

	@Override
	public final void setDocument(IDocument document) {
		this.document = document;
	}

	public final IDocument getDocument() {
		return document;
	}

	@Override
	public final String getTitle() {
		// setDocument must have run first, because the title is read from the document.
		return document.getTitle(App.core().getContext());
	}

	@Override
	protected void onActivityAttach(BaseActivity activity) {
		super.onActivityAttach(activity);
		callbacks = (CreateDocumentCallbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(getLayoutRes(), container, false);
		bind(root);
		// The reload button on the error state runs the whole template load again.
		lce.setOnReloadClickListener(view -> startRequest());
		return root;
	}

	@Override
	protected void startRequest() {
		lce.showProgress();
		addSubscription(loadTemplate());
	}

	@Optional
	@OnClick(R.id.btn_create_payment)
	void onButtonCreatePaymentClick() {
		createPayment();
	}

	public void createPayment() {
		// Валидация модели
		if (getPresenter().validateModel()) {
			showProgress();
			addSubscription(getPresenter().createPayment(getScheduleDate()));
		} else {
			Singletoast.show(getContext(), R.string.payments_error_validation);
		}
	}

	private Date getScheduleDate() {
		// Null whenever the layout has no date field or the field is hidden, which means the
		// payment is not scheduled.
		if (fieldScheduleDate == null) {
			return null;
		}

		return fieldScheduleDate.getVisibility() == View.VISIBLE ? fieldScheduleDate.getSelectedDate() : null;
	}

	@Optional
	@OnCheckedChanged(R.id.checkbox_schedule)
	void onCheckboxScheduleCheckedChanged() {
		updateFieldScheduleVisibility();
	}

	/**
	 * Вызывается после загрузки шаблона.
	 */
	public void onReceiveModel(AbstractTemplateModel model) {
		// Index 0 puts the template view before the children already in layoutContent.
		View view = model.getLayout();
		layoutContent.addView(view, 0);

		// Checkbox visibility is updated first, because the date field's visibility depends on it.
		updateCheckboxScheduleVisibility();
		updateFieldScheduleVisibility();
		lce.showContent();
	}

	protected void updateCheckboxScheduleVisibility() {
		if (checkboxSchedule == null || fieldScheduleDate == null) {
			return;
		}

		// The earliest selectable date is one day after the current moment.
		Calendar minCal = Calendar.getInstance();
		minCal.add(Calendar.DAY_OF_MONTH, 1);

		// Покажем чекбокс отложенного платежа, если это позволяет спецификация документа
		if (document.getDocumentSpec().allowScheduledPayment()) {
			fieldScheduleDate.setMinDate(minCal.getTime());
			checkboxSchedule.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Вызывается после успешного создания платежа.
	 */
	public void onPaymentCreated(DocumentDraft documentDraft) {
		hideProgress();
		// The host stores the draft and moves on to the sign step.
		callbacks.onDocumentCreated(documentDraft);
	}

	@Override
	public void onError(String error) {
		// Load errors replace the content with an error and reload; payment errors
		// (onCreatePaymentError) only show a toast and keep the form.
		lce.showError(error);
	}

	public void onCreatePaymentError(@NonNull String error) {
		hideProgress();
		Singletoast.show(getContext(), error, Toast.LENGTH_LONG);
	}

	private void updateFieldScheduleVisibility() {
		if (checkboxSchedule == null || fieldScheduleDate == null) {
			return;
		}

		// The date field is shown only when the checkbox is both visible and checked.
		boolean visible = checkboxSchedule.getVisibility() == View.VISIBLE && checkboxSchedule.isChecked();
		fieldScheduleDate.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected abstract T getPresenter();

	protected abstract Subscription loadTemplate();

	/**
	 * Any replacement layout must contain lce and layout_content, which are required bindings.
	 */
	protected int getLayoutRes() {
		return R.layout.fragment_document;
	}
}
