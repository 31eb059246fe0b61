/*
 * Collects one document number, chosen by tab, and submits it to the server through the presenter.
 * onCreate reads the wake-type extra, which sets the toolbar title and which tabs exist, then
 * starts loadData. onReceiveData stores the history and settings, fills the visible field's
 * history list, and prefills the INN and SNILS fields. Every tab carries an integer tag, and
 * updateTabsVisibility and onButtonProceedClick both switch on that tag to decide which field to
 * show or read. A successful submit hides the progress indicator and opens the request list
 * through the router.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.ui.widgets.textHistoryView.TextHistoryView;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpGetSettingsResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpHistoryResponse;

import spike.views.Singletoast;

public class GisgmpDataActivity extends ToolbarActivity {
    /**
     * Intent extra key for the wake type. The values "1", "2" and "3" select the title and tab
     * set; any other value, or no extra at all, gives the default title and no tabs.
     */
    private static final String EXTRA_WAKE_TYPE = "wake_type";

    /**
     * Document type strings passed to createRequest as documentType. The selected tab decides
     * which one is used, and on the UIN tab the wake type also decides.
     */
    private static final String DOCUMENT_TYPE_REG_NUMBER = "registrationNumber";
    private static final String DOCUMENT_TYPE_DL = "driverLicense";
    private static final String DOCUMENT_TYPE_UIN_OTHER = "uinOther";
    private static final String DOCUMENT_TYPE_UIN_TAX = "uinTax";
    private static final String DOCUMENT_TYPE_UIN_ROAD_RULES = "uinRoadRules";
    private static final String DOCUMENT_TYPE_INN = "inn";
    private static final String DOCUMENT_TYPE_SNILS = "snils";
    private static final String DOCUMENT_TYPE_PERSON_DOC = "personDoc";

    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.field_inn) TextHistoryView fieldInn;
    @BindView(R.id.field_uin) TextHistoryView fieldUin;
    @BindView(R.id.field_ccn) TextHistoryView fieldCcn;
    @BindView(R.id.field_dln) TextHistoryView fieldDln;
    @BindView(R.id.field_snils) TextHistoryView fieldSnils;
    @BindView(R.id.tab_doc_number) View tabDocNumber;
    @BindView(R.id.field_doc_type) PmSpinner<DocumentTypeModelView> fieldDocType;
    @BindView(R.id.field_doc_number) PmEditField fieldDocNUmber;
    @BindView(R.id.tabs) TabLayout tabs;

    @Inject GisgmpDataPresenter presenter;

    private final GisgmpDataActivityRouter router = new GisgmpDataActivityRouter(this);

    /**
     * Null until onReceiveData runs. Every history fill in updateTabsVisibility checks it first.
     */
    GisgmpHistoryResponse history;
    /**
     * Null when the screen is started through the one-argument getStartIntent. No tab is created
     * in that case, so the tab switches that read this field never reach it.
     */
    String wakeType;

    /**
     * Carries no wake-type extra, so the screen opens with the default title and an empty tab bar.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, GisgmpDataActivity.class);
    }

    public static Intent getStartIntent(Context context, String wakeType) {
        Intent result = new Intent(context, GisgmpDataActivity.class);
        result.putExtra(EXTRA_WAKE_TYPE, wakeType);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before attach so the presenter exists. The content view and ButterKnife
        // binding come before setupTabs because it needs the bound tabs.
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_gisgmp_data);
        ButterKnife.bind(this);

        String wake = getIntent().getStringExtra(EXTRA_WAKE_TYPE);

        // setupTabs runs before wakeType is assigned. updateTabsVisibility reads wakeType only
        // when history is non-null, and history is still null at this point.
        setupTabs(wake);

        fieldDocType.setIconEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitle(wake));
        }

        wakeType = wake;

        fieldDocType.setAdapter(new PmSpinner.Adapter<DocumentTypeModelView>(this) {
            @Override
            public CharSequence getItemTitle(DocumentTypeModelView item) {
                return item.title;
            }
        });
        fieldDocType.setItems(DocumentTypeModelView.init());
        // The progress shown here is hidden by onReceiveData or onError.
        startRequest();
    }

    private void startRequest() {
        showProgress();
        addSubscription(presenter.loadData());
    }

    private String getTitle(String wake) {
        // A null wake is mapped to the empty string because switching on a null String throws
        // NullPointerException; the empty string then falls to the default title.
        switch (wake == null ? "" : wake) {
            case "1":
                return getString(R.string.gisgmp_item_fns);
            case "2":
                return getString(R.string.gisgmp_item_gibdd);
            case "3":
                return getString(R.string.gisgmp_item_duty);
            default:
                return getString(R.string.gisgmp_data_title);
        }
    }

    private void createTabs(String wake) {
        // Adds the tabs in order, and the first tab added becomes the selected one. For example,
        // "2" gives the licence tab, then the registration tab, then the UIN tab, with the licence
        // tab selected.
        switch (wake == null ? "" : wake) {
            case "1":
                createInnTab();
                createUinTab();
                break;
            case "2":
                createPenaltyVuTab();
                createPenaltyTsTab();
                createUinTab();
                break;
            case "3":
                createSnilsTab();
                createDocNumberTab();
                break;
            default:
                break;
        }
    }

    /**
     * Tab tags name a tab's field independent of its position, because the same tab sits at
     * different positions per wake type. For example, the UIN tab is at position 1 for "1" and at
     * position 2 for "2".
     */
    private final static int TAB_UIN = 0;
    private final static int TAB_INN = 1;
    private final static int TAB_PENALTY_VU = 2;
    private final static int TAB_PENALTY_TS = 3;
    private final static int TAB_SNILS = 4;
    private final static int TAB_DOC_NUMBER = 5;

    private void createUinTab() {
        TabLayout.Tab firstTab = tabs.newTab();
        firstTab.setText(R.string.gisgmp_data_tab_uin);
        firstTab.setTag(TAB_UIN);
        tabs.addTab(firstTab);
    }

    private void createInnTab() {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(R.string.gisgmp_data_tab_inn);
        tab.setTag(TAB_INN);
        tabs.addTab(tab);
    }

    private void createPenaltyVuTab() {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(R.string.gisgmp_data_tab_find_penalty_vu);
        tab.setTag(TAB_PENALTY_VU);
        tabs.addTab(tab);
    }

    private void createPenaltyTsTab() {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(R.string.gisgmp_data_tab_find_penalty_ts);
        tab.setTag(TAB_PENALTY_TS);
        tabs.addTab(tab);
    }

    private void createSnilsTab() {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(R.string.gisgmp_data_tab_snils);
        tab.setTag(TAB_SNILS);
        tabs.addTab(tab);
    }

    private void createDocNumberTab() {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(R.string.gisgmp_data_tab_doc_number);
        tab.setTag(TAB_DOC_NUMBER);
        tabs.addTab(tab);
    }

    private void setupTabs(String wake) {
        createTabs(wake);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabsVisibility();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Every tab gets the same custom layout after all tabs are created.
        int tabCount = tabs.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_simple);
            }
        }
        // The listener above fires only on later selections, so this call shows the field for the
        // tab selected by default.
        updateTabsVisibility();
    }

    private void updateTabsVisibility() {
        // With no tabs, getSelectedTabPosition returns -1 and getTabAt returns null. Then no field
        // is shown and only the keyboard is hidden.
        TabLayout.Tab tab = tabs.getTabAt(tabs.getSelectedTabPosition());
        if (tab != null) {
            // The tag is the boxed int set by the create methods; the cast unboxes it.
            int tabTag = (int) tab.getTag();
            switch (tabTag) {
                case TAB_UIN:
                    hideAllFields();
                    fieldUin.setVisibility(View.VISIBLE);
                    // The UIN history depends on the wake type: tax UINs for "1" and road-rules
                    // UINs for "2".
                    if (history != null) {
                        if (wakeType.equals("1")) {
                            fieldUin.setHistoryItems(history.uinTax);
                        }
                        if (wakeType.equals("2")) {
                            fieldUin.setHistoryItems(history.uinRoadRules);
                        }

                    }
                    break;
                case TAB_INN:
                    hideAllFields();
                    fieldInn.setVisibility(View.VISIBLE);
                    if (history != null) {
                        fieldInn.setHistoryItems(history.inn);
                    }
                    break;
                case TAB_PENALTY_VU:
                    hideAllFields();
                    fieldDln.setVisibility(View.VISIBLE);
                    if (history != null) {
                        fieldDln.setHistoryItems(history.driverLicense);
                    }
                    break;
                case TAB_PENALTY_TS:
                    hideAllFields();
                    fieldCcn.setVisibility(View.VISIBLE);
                    if (history != null) {
                        fieldCcn.setHistoryItems(history.registrationNumber);
                    }
                    break;
                case TAB_SNILS:
                    hideAllFields();
                    fieldSnils.setVisibility(View.VISIBLE);
                    if (history != null) {
                        fieldSnils.setHistoryItems(history.snils);
                    }
                    break;
                case TAB_DOC_NUMBER:
                    hideAllFields();
                    // Shows the container holding the type spinner and the number field; this tab
                    // has no history list.
                    tabDocNumber.setVisibility(View.VISIBLE);
                    break;
            }
        }
        hideSoftKeyboard();
    }

    /**
     * Each branch of updateTabsVisibility calls this first so exactly one input stays visible.
     */
    private void hideAllFields() {
        fieldCcn.setVisibility(View.GONE);
        fieldDln.setVisibility(View.GONE);
        fieldUin.setVisibility(View.GONE);
        fieldInn.setVisibility(View.GONE);
        fieldSnils.setVisibility(View.GONE);
        tabDocNumber.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_proceed)
    void onButtonProceedClick() {
        // With no tab selected, document stays null and the generic empty-field toast is shown.
        TabLayout.Tab tab = tabs.getTabAt(tabs.getSelectedTabPosition());
        String document = null;
        String documentType = null;
        String documentSeries = null;
        int errorResId = R.string.gisgmp_data_error_empty;

        if (tab != null) {
            int tabTag = (int) tab.getTag();
            switch (tabTag) {
                case TAB_UIN:
                    document = fieldUin.getCurrentValue();
                    // A UIN is accepted only with 20 or 25 characters
                    if (!document.isEmpty()) {
                        int length = document.length();
                        // A 19-character value sets the UIN error and clears document, so the
                        // check below shows that specific message. An empty value skips this check
                        // and keeps the generic message.
                        if (length != 20 && length != 25) {
                            errorResId = R.string.gisgmp_data_error_uin;
                            document = "";
                            // Leaves documentType null; document is already empty, so the request
                            // is not sent.
                            break;
                        }
                    }
                    if (wakeType.equals("1")) {
                        documentType = DOCUMENT_TYPE_UIN_TAX;
                    }
                    if (wakeType.equals("2")) {
                        documentType = DOCUMENT_TYPE_UIN_ROAD_RULES;
                    }
                    break;
                case TAB_INN:
                    document = fieldInn.getCurrentValue();
                    documentType = DOCUMENT_TYPE_INN;
                    break;
                case TAB_PENALTY_VU:
                    document = fieldDln.getCurrentValue();
                    documentType = DOCUMENT_TYPE_DL;
                    break;
                case TAB_PENALTY_TS:
                    document = fieldCcn.getCurrentValue();
                    documentType = DOCUMENT_TYPE_REG_NUMBER;
                    break;
                case TAB_SNILS:
                    document = fieldSnils.getCurrentValue();
                    documentType = DOCUMENT_TYPE_SNILS;
                    break;
                case TAB_DOC_NUMBER:
                    document = fieldDocNUmber.getCurrentValue();
                    // documentSeries is the id of the selected spinner item, or null if none is
                    // selected. Every other tab leaves it null.
                    if (fieldDocType.getCurrentValue() != null) {
                        documentSeries = fieldDocType.getCurrentValue().id;
                    }
                    documentType = DOCUMENT_TYPE_PERSON_DOC;
                    break;
            }
        }
        // An empty field, a rejected UIN and a missing tab all end in this toast, using whichever
        // message id was set above.
        if (TextUtils.isEmpty(document) || TextUtils.isEmpty(documentType)) {
            Singletoast.show(this, errorResId);
        } else {
            showProgress();
            addSubscription(presenter.createRequest(documentSeries, document, documentType));
        }
    }

    @Override
    public void onError(String error) {
        // Hides the submit or load progress before the base class reports the error.
        hideProgress();
        super.onError(error);
    }

    /**
     * Called by the presenter after the create request succeeds.
     */
    public void onReceiveResult() {
        hideProgress();
        router.showRequests();
    }

    /**
     * Rerunning updateTabsVisibility fills the visible field's history now that history is loaded.
     * INN and SNILS are then prefilled from the settings.
     */
    public void onReceiveData(GisgmpHistoryResponse history, GisgmpGetSettingsResponse settings) {
        hideProgress();
        this.history = history;
        updateTabsVisibility();
        fieldInn.setCurrentValue(settings.inn);
        fieldSnils.setCurrentValue(settings.snils);
    }
}
