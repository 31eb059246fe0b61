/*
 * A menu screen of five clickable titles. Three of them open GisgmpDataActivity with a fixed code
 * each, and the other two open the request list and the charge list. The click methods are wired
 * through the ButterKnife binding, and errors hide the progress before the base class handles
 * them.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;

public class GisgmpCategoryActivity extends ToolbarActivity {

    @BindView(R.id.fns_title)
    TextView fns;
    @BindView(R.id.gibdd_title)
    TextView gibdd;
    @BindView(R.id.state_duty_title)
    TextView stateDuty;
    @BindView(R.id.request_list)
    TextView requestList;
    @BindView(R.id.charge_list)
    TextView chargelist;

    /**
     * Key under which the two-argument getStartIntent stores the wakeType string.
     */
    private static final String EXTRA_WAKE_TYPE = "wake_type";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, GisgmpCategoryActivity.class);
    }

    public static Intent getStartIntent(Context context, String wakeType) {
        Intent intent = new Intent(context, GisgmpCategoryActivity.class);
        intent.putExtra(EXTRA_WAKE_TYPE, wakeType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gisgmp_category);
        // Binding after setContentView lets it find the titles. It also attaches the @OnClick
        // methods below as their click handlers.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.fns_title)
    void onButtonFnsClick() {
        // Each title passes its own fixed code to GisgmpDataActivity: "1" here, and "2" and "3" in
        // the next two handlers.
        startActivity(GisgmpDataActivity.getStartIntent(getContext(), "1"));
    }

    @OnClick(R.id.gibdd_title)
    void onButtonGibddClick() {
        startActivity(GisgmpDataActivity.getStartIntent(getContext(), "2"));
    }

    @OnClick(R.id.state_duty_title)
    void onButtonStateDutyClick() {
        startActivity(GisgmpDataActivity.getStartIntent(getContext(), "3"));
    }

    @OnClick(R.id.request_list)
    void onButtonRequestListClick() {
        startActivity(GisgmpRequestListActivity.getStartIntent(getContext()));
    }

    @OnClick(R.id.charge_list)
    void onButtonChargeListClick() {
        startActivity(GisgmpChargeListActivity.getStartIntent(getContext()));
    }

    /**
     * The progress indicator is hidden first, so it does not stay on screen behind the error the
     * base class shows.
     */
    @Override
    public void onError(String errorText) {
        hideProgress();
        super.onError(errorText);
    }
}
