/*
 * Turns template blocks and fields into an Android form and passes values, validation and change
 * events between its views. A subclass constructs it, then calls init(), which indexes fields by
 * name (optionally inserting a payer field) and builds a TemplateTree. getLayout() then builds the
 * views once, on the main thread, through the TemplateViewFactory, with hooks for layout, data
 * binding and post-initialization. Views report edits through ValueUpdater, and
 * dispatchValueChanged passes each change on to the other views and to registered listeners. A
 * field's value comes from its view, or from defaults when the field has no view.
 */
package ru.fenrivex.physical.templates;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public abstract class TemplateModel implements UserInteractive, AssetProvider {
    /**
     * The constructor refuses the application Context object itself; this context creates views
     * and resolves strings.
     */
    private final Context mContext;
    /**
     * Filled by mapFields. Lookups by name go through here, so when names repeat the last field in
     * the list wins.
     */
    protected LinkedHashMap<String, TemplateField> mFieldsByName;
    protected List<TemplateBlock> mBlocks;
    protected List<TemplateField> mFields;
    /**
     * Default values keyed by field name. Never null after construction, because a null argument
     * becomes Bundle.EMPTY.
     */
    protected Bundle mDefaultValues;

    /**
     * This map and mViews are null until requestLayout runs, and each run replaces them entirely.
     */
    protected LinkedHashMap<Integer, TemplateViewBlock> mBlockViews;
    protected LinkedHashMap<TemplateField, TemplateView> mViews;

    protected List<EventListener> mEventListeners = new ArrayList<>(0);
    protected TemplateViewFactory mViewFactory;
    private boolean mInteractionEnabled = true;

    protected ViewGroup mRootView;
    /**
     * Set at the end of init(); getLayout refuses to build views until then.
     */
    private boolean mInitialized = false;

    protected Template mTemplate;
    protected TemplateTree mTemplateTree;

    /**
     * Copies both lists, so later changes to the caller's lists don't reach the model and
     * mapFields can insert into mFields. The identity check only catches the application context
     * object itself.
     */
    protected TemplateModel(Context context, List<TemplateField> fields,
                            List<TemplateBlock> blocks, TemplateViewFactory viewFactory, Bundle defaultValues) {
        if (context == context.getApplicationContext()) {
            throw new IllegalArgumentException("Cannot use application Context, must use local Context instead");
        }
        mContext = context;
        mViewFactory = viewFactory;
        mBlocks = new ArrayList<>(blocks);
        mFields = new ArrayList<>(fields);
        mDefaultValues = defaultValues == null ? Bundle.EMPTY : defaultValues;
    }

    protected abstract ViewGroup createRootView(Context context);

    public abstract Object getPaymentObject();

    /**
     * Builds the layout on the first call and returns the same root afterwards. It throws if
     * init() has not run, and the first call must happen on the main thread because requestLayout
     * checks for it.
     */
    public ViewGroup getLayout() {
        if (!mInitialized) {
            throw new IllegalStateException("'init()' should be called before you can get model's view layout");
        }
        if (mRootView == null) {
            requestLayout();
        }
        return mRootView;
    }

    /**
     * Stores the flag and pushes it to every block view made by the last requestLayout. The block
     * views must exist, so call this after getLayout.
     */
    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        mInteractionEnabled = enabled;
        for (TemplateViewBlock viewBlock : mBlockViews.values()) {
            viewBlock.setUserInteractionEnabled(enabled);
        }
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return mInteractionEnabled;
    }

    /**
     * Validates every view without stopping at the first failure, so each invalid field gets to
     * show its error. The result is true only if every view passed.
     */
    public boolean validateFields() {
        boolean valid = true;
        boolean scrollTo = true;
        for (TemplateView view : mViews.values()) {
            boolean fieldValid = view.validate();
            if (!fieldValid && scrollTo) {
                scrollTo = false;
            }
            valid &= fieldValid;
        }
        return valid;
    }

    public void registerEventListener(EventListener listener) {
        mEventListeners.add(listener);
    }

    /**
     * Removes only the first entry equal to listener; a listener that was never added is ignored.
     */
    public void unregisterEventListener(EventListener listener) {
        int index = mEventListeners.indexOf(listener);
        if (index != -1) {
            mEventListeners.remove(index);
        }
    }

    /**
     * Checks in this order. A void field with a div control returns its hint, and a calc field
     * returns its own defaultValue whatever the Bundle holds. Any other field returns the Bundle
     * entry under its name if there is one, else field.defaultValue. For example, Bundle {amount:
     * "100"} with defaultValue "0" gives "100".
     */
    public String getFieldDefaultValue(TemplateField field) {
        if (field == null) {
            return null;
        }
        if (field.type != null) {
            if (field.type.equals("void") && field.control.type.equals("div")) {
                return field.hint;
            } else if (field.type.equals("calc")) {
                return field.defaultValue;
            }
        }
        return mDefaultValues.containsKey(field.name) ?
                mDefaultValues.getString(field.name) :
                field.defaultValue;
    }

    /**
     * A read-only wrapper over the current map. mViews is null before layout, so call this after
     * getLayout.
     */
    public Map<TemplateField, TemplateView> getViews() {
        return Collections.unmodifiableMap(mViews);
    }

    /**
     * The cast is unchecked, so a wrong TV type fails with ClassCastException at the caller's
     * assignment, not here. Returns null when the field has no view.
     */
    @SuppressWarnings("unchecked")
    public <TV extends TemplateView> TV getViewByField(TemplateField field) {
        return (TV) mViews.get(field);
    }


    @SuppressWarnings("unchecked")
    public <TV extends TemplateView> TV getViewByFieldName(String fieldName) {
        TemplateField field = mFieldsByName.get(fieldName);
        if (field == null) {
            return null;
        }
        return (TV) mViews.get(field);
    }

    public TemplateField getFieldByName(String fieldName) {
        return mFieldsByName.get(fieldName);
    }

    /**
     * A field without a view, because the factory made none or the tree left it out, answers with
     * its default value. Needs the layout, since mViews must be non-null.
     */
    public String getFieldValue(TemplateField field) {
        if (field == null) {
            return null;
        }
        TemplateView view = mViews.get(field);
        if (view == null) {
            // No view for this field, fall back to its default value
            return getFieldDefaultValue(field);
        }
        return view.getValue();
    }

    public List<TemplateField> getFields() {
        return Collections.unmodifiableList(mFields);
    }

    public List<TemplateBlock> getBlocks() {
        return Collections.unmodifiableList(mBlocks);
    }

    public Template getTemplate() {
        return mTemplate;
    }

    public TemplateTree getTemplateTree() {
        return mTemplateTree;
    }

    // For convenience
    public String getAmount() {
        return getFieldValue("amount");
    }

    /**
     * Any parse failure gives 0. A null amount or text such as "12,50" both fall into this case,
     * while "12.50" gives 12.5.
     */
    public double getAmountNumeric() {
        try {
            return Double.parseDouble(getAmount());
        } catch (Exception ignore) {
            return 0;
        }
    }

    public Context getContext() {
        return mContext;
    }

    public String getFieldValue(String fieldName) {
        return getFieldValue(mFieldsByName.get(fieldName));
    }

    @Override
    public Asset<?> getSelectedAsset() {
        // Returns null when there is no payer.account view. A view under that name must implement
        // AssetPicker, or the cast throws.
        AssetPicker picker = getViewByFieldName("payer.account");
        return picker == null ? null : picker.getSelectedAsset();
    }

    public Asset<?> getSelectedAssetPayee() {
        AssetPicker picker = getViewByFieldName("payee.account");
        return picker == null ? null : picker.getSelectedAsset();
    }

    /**
     * Initialize instance: map fields and resolve the template tree.
     */
    protected void init() {
        // Order matters: resolveTemplateTree reads mBlocks and mFields, which an overriding
        // mapFields must assign. The assertion catches an override that leaves either of them
        // null.
        mapFields(mBlocks, mFields);

        if (mBlocks == null || mFields == null) {
            throw new AssertionError("mapFields() failed to call setBlocksAndFields()");
        }

        resolveTemplateTree();
        // The model counts as initialized only once the tree exists, and getLayout depends on this
        // flag.
        mInitialized = true;
    }

    /**
     * Process fields to map plain-list-fields to mFieldsByName dictionary.
     *
     * @param fields Fields list
     */
    protected void mapFields(List<TemplateBlock> blocks, List<TemplateField> fields) {
        // When names repeat, later fields replace earlier entries in the name map.
        mFieldsByName = new LinkedHashMap<>(fields.size());
        int payerAccountFieldIndex = -1;
        for (int position = 0, fieldsSize = fields.size(); position < fieldsSize; position++) {
            TemplateField field = fields.get(position);
            mFieldsByName.put(field.name, field);
            // This match ignores case, while createView and getSelectedAsset compare against the
            // exact name "payer.account".
            if ("payer.account".equalsIgnoreCase(field.name)) {
                payerAccountFieldIndex = position;
            }
        }

        // The base class returns false. A subclass that returns true must have at least one block
        // and a createPayerField that returns a field, because the new field goes first in the
        // list and into the first block.
        if (shouldAddMissingFields()) {
            TemplateBlock block = blocks.get(0);
            if (payerAccountFieldIndex == -1) {
                TemplateField field = createPayerField(mContext);
                mFieldsByName.put(field.name, field);
                field.block = block.id;
                // Inserts into the list passed in; when called from init, that list is the model's
                // own copy.
                fields.add(0, field);
            }
        }

        mFields = fields;
        mBlocks = blocks;
    }

    protected boolean shouldAddMissingFields() {
        return false;
    }

    /**
     * mapFields calls createPayerField only when shouldAddMissingFields returns true and no
     * payer.account field was found.
     */
    protected TemplateField createPayerField(Context context) {return null;}

    protected TemplateBlock createPayerBlock(Context context) { return null; }

    protected TemplateField createAmountField(Context context) {return null;}

    protected TemplateBlock createAmountBlock(Context context) {return null;}

    private void resolveTemplateTree() {
        // Built from the lists after mapFields, so an inserted payer field is part of the tree.
        // Subclasses can filter blocks and fields in onTemplateTreeReady before any view exists.
        mTemplateTree = new TemplateTree(mBlocks, mFields);
        onTemplateTreeReady(mTemplateTree);
    }

    /**
     * Called after resolving {@link TemplateTree}.
     *
     * @param tree - resolved tree representation
     */
    protected void onTemplateTreeReady(TemplateTree tree) {
        // Override in subclasses to filter blocks/fields
    }

    /**
     * Obtain and setup payment's fields layout and views.
     */
    protected void requestLayout() {
        // Views must be created on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method requestLayout() can only be called from the main thread");
        }

        // Each call rebuilds the root, the block views and the view map from scratch, dropping
        // earlier views from the maps.
        mRootView = createRootView(mContext);
        mBlockViews = new LinkedHashMap<>();
        mViews = new LinkedHashMap<>();
        // Walks the tree rather than mFields, so a field removed from the tree gets no view and
        // falls back to its default in getFieldValue.
        for (TemplateTree.Block block : mTemplateTree.getBlocks()) {
            TemplateBlock templateBlock = block.get();
            TemplateViewBlock blockView = mViewFactory.createBlock(mContext, this, templateBlock);
            for (TemplateTree.Field field : block.getFields()) {
                TemplateField templateField = field.get();
                TemplateView view = createView(blockView, templateField);
                // The factory may return null for a field; that field then stays out of mViews.
                if (view != null) {
                    blockView.addView(view);
                    mViews.put(templateField, view);
                }
            }
            // Each block view is attached to the root after its children, in tree order. It is
            // also indexed by block id for setUserInteractionEnabled.
            mRootView.addView(blockView.getView());
            mBlockViews.put(templateBlock.id, blockView);
        }

        // Runs before data binding and initial values, so changes made here see views that have no
        // values yet.
        onLayoutCreated(mRootView);

        Collection<TemplateView> views = mViews.values();
        Map<String, DataBinder> dataBinders = getDataBinders();
        // A binder registered under a view's field name is bound before that view's
        // setupInitialValues runs. onPostInitialized runs after every view is done.
        for (TemplateView view : views) {
            DataBinder dataBinder = dataBinders.get(view.getField().name);
            if (dataBinder != null) {
                dataBinder.bind(this, view);
            }
            view.setupInitialValues();
        }

        onPostInitialized();
    }

    /**
     * Create view for the given field. Override in subclasses if you need custom view type.
     *
     * @param viewBlock - view group which will hold resulted view
     * @param field     - field based on which view is created
     * @return - customized view instance, or null
     */
    protected TemplateView createView(TemplateViewBlock viewBlock, TemplateField field) {
        // Only the exact name "payer.account" gets the carousel payer view; every other field goes
        // through the factory's general createView.
        if ("payer.account".equals(field.name)) {
            return mViewFactory.createCarouselPayerView(mContext, this, viewBlock, field);
        } else {
            return mViewFactory.createView(mContext, this, viewBlock, field);
        }
    }

    /**
     * Called if template layout was generated, but is not yet displayed on the screen. Override in
     * subclasses if you need to alter template layout manually.
     *
     * @param rootView - generated template layout
     */
    protected void onLayoutCreated(ViewGroup rootView) {
        // A subclass that overrides this hook must call super to keep hint hiding.
        setupEditHints();

    }

    /**
     * Called after template layout is completely initialized, but is not yet displayed on the
     * screen. Override in subclasses if you need to alter template layout manually.
     */
    protected void onPostInitialized() {
        // Override in subclasses to make any manual alterations to view and value changes
    }

    /**
     * Keys are field names; a view whose field has no entry is left unbound.
     */
    protected Map<String, DataBinder> getDataBinders() {
        return Collections.emptyMap();
    }

    protected void setupEditHints() {
        // Covers the "edit", "text" and "password" controls, and every field needs a non-null
        // control here. A field with no view, or whose view is not a TEdit, fails the instanceof
        // check and is skipped.
        for (TemplateField field : getFields()) {
            if (!field.control.type.equals("edit") &&
                    !field.control.type.equals("text") &&
                    !field.control.type.equals("password")) continue;
            TemplateView view = getViewByField(field);
            if (view instanceof TEdit) {
                ((TEdit) view).setHintHiding(true);
            }
        }
    }

    /**
     * Every view except the changed field's own hears the change first, then each listener in
     * registration order. For example, "amount" becoming "250" reaches all other field views and
     * the listeners, but never the amount view itself.
     */
    public void dispatchValueChanged(String fieldName, String newValue) {
        for (TemplateView view : mViews.values()) {
            if (!view.getField().name.equals(fieldName)) {
                view.onFieldValueChanged(fieldName, newValue);
            }
        }
        if (!mEventListeners.isEmpty()) {
            for (EventListener listener : mEventListeners) {
                listener.onFieldValueChanged(fieldName, newValue);
            }
        }
    }

    public boolean validateField(String fieldName) {
        // Returns false when the name has no field or the field has no view.
        TemplateView templateView = getViewByFieldName(fieldName);
        return validateField(templateView);
    }

    public boolean validateField(TemplateField field) {
        return validateField((TemplateView) getViewByField(field));
    }

    /**
     * Checks in order: a missing view fails, a hidden view passes, and a required field with an
     * empty value shows the required error. A field with no rules then passes and has its error
     * cleared.
     */
    public boolean validateField(TemplateView templateView) {
        if (templateView == null) {
            return false;
        }
        if (!templateView.isViewVisible()) {
            // Hidden views are not validated
            return true;
        }
        String value = templateView.getValue();
        TemplateField field = templateView.getField();
        if (field.required && TextUtils.isEmpty(value)) {
            templateView.showError(mContext.getString(R.string.payments_error_required));
            return false;
        }
        if (field.validationRules == null) {
            templateView.clearError();
            return true;
        }

        for (TemplateField.ValidationRule rule : field.validationRules) {
            // String.matches needs the whole value to match: with regexp "\\d{4}", "1234" passes
            // but "12345" fails. A null value is tested as "", and only the first failing rule's
            // message is shown.
            if (!(value == null ? "" : value).matches(rule.regexp)) {
                templateView.showError(rule.message);
                return false;
            }
        }

        templateView.clearError();
        return true;
    }

    public boolean isRequestPetitionInfo() {
        return false;
    }

    /**
     * Its callback does nothing by default, so subclasses override only what they need.
     */
    public abstract static class EventListener {

        public void onFieldValueChanged(String fieldName, String newValue) {
        }
    }

    /**
     * A helper class for event-based auto pulling of value from views.
     */
    public static class ValueUpdater {
        public static final int DEFAULT_DEBOUNCE = 500;

        /**
         * Carries bare tick events; the value itself is read from the view when a debounced tick
         * fires.
         */
        private final PublishSubject<Object> mUpdateEvents = PublishSubject.create();

        private final TemplateView mView;
        private final TemplateModel mModel;
        private final int mDebounce;

        private boolean mEnabled = true;
        private boolean mRecycled;

        /**
         * Create instance of auto value updater for the given view.
         *
         * @param view     TemplateView to update from
         * @param debounce debounce time interval for updating
         */
        public ValueUpdater(TemplateView view, int debounce) {
            mView = view;
            mModel = view.getModel();

            mDebounce = debounce;

            // With debounce above 0, ticks are debounced on the computation scheduler and
            // dispatched on the main thread with the view's value at that moment. For example,
            // three keystrokes 100 ms apart with a 500 ms debounce give one dispatch about 500 ms
            // after the last. With 0 or less nothing subscribes, and update dispatches at once.
            if (debounce > 0 && mEnabled) {
                mUpdateEvents
                        .debounce(debounce, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                ignore -> dispatchCurrent(),
                                error -> Timber.e(error, "mUpdateEvents:")
                        );
            }
        }

        public ValueUpdater(TemplateView view) {
            this(view, DEFAULT_DEBOUNCE);
        }

        public void update() {
            // Does nothing while disabled or once recycled.
            if (mEnabled && !mRecycled) {
                if (mDebounce > 0) {
                    mUpdateEvents.onNext("");
                } else {
                    dispatchCurrent();
                }
            }
        }

        /**
         * Sets enabled state.
         *
         * @param enabled - enabled state
         */
        public void setEnabled(boolean enabled) {
            // Ignored after recycle, so a recycled updater stays inactive.
            if (!mRecycled) {
                mEnabled = enabled;
            }
        }

        private void dispatchCurrent() {
            // Sends this view's field name, which makes dispatchValueChanged skip this view
            // itself.
            mModel.dispatchValueChanged(mView.getField().name, mView.getValue());
        }

        /**
         * Recycle current updater.
         */
        public void recycle() {
            // Completing the subject ends the debounce chain, and mRecycled makes later update
            // calls and repeat recycles return early.
            if (!mRecycled) {
                mUpdateEvents.onCompleted();
                mRecycled = true;
            }
        }
    }

    /**
     * A specialized {@link ValueUpdater} which generates events based on TextWatcher
     * callbacks.
     */
    public static class TextWatcherUpdater extends ValueUpdater implements TextWatcher {

        public TextWatcherUpdater(TemplateView view) {
            super(view);
        }

        public TextWatcherUpdater(TemplateView view, int debounce) {
            super(view, debounce);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged triggers an update; the other two TextWatcher callbacks do
            // nothing.
            update();
        }
    }
}
