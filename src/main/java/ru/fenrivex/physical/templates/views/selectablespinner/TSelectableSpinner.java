/*
 * A multi-select template field: a search-enabled TCombo picks items, and each picked item becomes
 * a SelectableSpinnerRow in rowsContainer. Picking calls onValueChanged, which adds a row unless
 * one already has the same item value, then clears the combo's selection. The value is the rows'
 * item values joined with ';' in row order, setupInitialValues rebuilds rows from the model
 * default in that form, and removeRow deletes a row only after confirmation.
 */
package ru.fenrivex.physical.templates.views.selectablespinner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class TSelectableSpinner extends LinearLayout
    implements SelectableSpinnerRow.Callback, TemplateView, PmWidget.ValueChangeListener<String> {
    public static final String TYPE = "selectable_spinner";
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.container)
    ViewGroup rowsContainer;
    private final TemplateModel.ValueUpdater mUpdater;
    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;
    /**
     * Combo built on this field's model, block and definition; it sits in the layout view, not in
     * rowsContainer, so the row loops never reach it.
     */
    TCombo spinner;

    public TSelectableSpinner(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;

        LayoutInflater.from(context).inflate(R.layout.template_selectable_spinner_rows, this, true);
        ButterKnife.bind(this);
        spinner = new TCombo(context, model, block, field);
        spinner.setSearchMode(true);
        spinner.setIconEnabled(false);
        ((ViewGroup) findViewById(R.id.layout)).addView(spinner);

        mUpdater = new TemplateModel.ValueUpdater(this);

        label.setText(field.label);
        spinner.setTitle(field.hint);
        if (!TextUtils.isEmpty(field.example)) {
            spinner.setTextNotSelected(field.example);
        }
    }

    /**
     * Every row is checked with no early exit; the result is false if any row fails and true when
     * there are no rows.
     */
    @Override public boolean validate() {
        boolean res = true;
        for (int i = 0; i < rowsContainer.getChildCount(); i++) {
            SelectableSpinnerRow row = (SelectableSpinnerRow) rowsContainer.getChildAt(i);
            if (!row.validate()) {
                res = false;
            }
        }
        return res;
    }

    @Override public boolean isViewVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override public void showError(String message) {

    }

    @Override public void clearError() {

    }

    @Override public void setValue(String value) {

    }

    @Override public void setupInitialValues() {
        spinner.setupInitialValues();
        spinner.setTitle(field.hint);
        spinner.setHint(null);
        // The listener is added here, so combo picks add rows only after this call; the default
        // rows below are added directly and skip the listener.
        spinner.addValueChangedListener(this);

        String values = model.getFieldDefaultValue(field);
        if (TextUtils.isEmpty(values)) return;

        // Each ';'-separated token is matched by value against the control items, and a token with
        // no match yields null and is skipped: with items a and b, the default a;x;b gives rows a
        // and b. Tokens aren't checked against existing rows, so a;a gives two rows.
        I<TemplateControl.Item> items = I.of(field.control.items);
        for (String value : values.split(";")) {
            TemplateControl.Item item = items.first((p) -> Objects.equals(p.value, value));
            if (item != null) {
                addRow(item);
            }
        }

        spinner.setCurrentValue(-1);
    }

    @Override public TemplateModel getModel() {
        return model;
    }

    @Override public TemplateField getField() {
        return field;
    }

    @Override public TemplateViewBlock getParentViewBlock() {
        return block;
    }

    @Override public void requestUserFocus() {

    }

    @Override public View getView() {
        return this;
    }

    @Override public boolean isUserInteractionEnabled() {
        return false;
    }

    private void addRow(TemplateControl.Item item) {
        if (item == null) {
            return;
        }
        SelectableSpinnerRow row = new SelectableSpinnerRow(getContext());
        row.setCallback(this);
        row.setValue(item);
        rowsContainer.addView(row);
    }

    @Override
    public String getValue() {
        // Rows a and b give a;b, and no rows give an empty string.
        List<TemplateControl.Item> items = getRows();
        List<String> strValues = new ArrayList<>();
        for (TemplateControl.Item i : items) {
            strValues.add(i.value);
        }
        return TextUtils.join(";", strValues);
    }

    @Override public void onFieldValueChanged(String name, String value) {

    }

    @Override public String getPrettyValue() {
        List<TemplateControl.Item> items = getRows();
        // Every description, the last one included, is followed by a blank line; no rows give an
        // empty string.
        StringBuilder valuesStr = new StringBuilder();
        for(TemplateControl.Item item: items) {
            valuesStr.append(item.description).append("\n\n");
        }
        return valuesStr.toString();
    }

    private List<TemplateControl.Item> getRows() {
        List<TemplateControl.Item> rows = new ArrayList<>();
        // Each child is cast, so rowsContainer must hold only SelectableSpinnerRow views.
        for (int i = 0; i < rowsContainer.getChildCount(); i++) {
            SelectableSpinnerRow row = (SelectableSpinnerRow) rowsContainer.getChildAt(i);
            rows.add(row.getValue());
        }
        return rows;
    }

    @Override
    public void onValueChanged(String value) {
        // The item comes from the combo's selection, not from the value string; with no selection
        // nothing is added.
        TemplateControl.Item newItem = spinner.getSelectedItem();
        if (newItem == null) {
            return;
        }
        // Если такого значения еще нет в строках - добавляем новую строку
        I<TemplateControl.Item> rows = I.of(getRows());
        if (!rows.contains((item) -> Objects.equals(item.value, newItem.value))) {
            addRow(newItem);
        }
        // Cleared so the combo never keeps a chosen item; the rows alone hold the selection.
        spinner.setCurrentValue(-1);
    }

    @Override public void setUserInteractionEnabled(boolean enabled) {
        for (int i = 0; i < rowsContainer.getChildCount(); i++) {
            SelectableSpinnerRow row = (SelectableSpinnerRow) rowsContainer.getChildAt(i);
            row.setUserInteractionEnabled(enabled);
        }
        // With interaction off the combo is hidden, so nothing can be added, and each row hides
        // its own delete button.
        spinner.setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override public void setUpdaterEnabled(Boolean enabled) {
        mUpdater.setEnabled(enabled);
    }

    @Override
    public void removeRow(SelectableSpinnerRow row) {
        // The row is removed only on OK, and cancel just closes the dialog. A row with no item
        // shows an empty description in the message.
        new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.selectable_spinner_delete_question_title)
                .setMessage(getContext().getString(
                        R.string.selectable_spinner_delete_question,
                        row.getValue() == null ? "" : row.getValue().description))
                .setPositiveButton(getContext().getString(R.string.ok), (dialog, which) -> {
                    if(rowsContainer.getChildCount() > 0)
                    rowsContainer.removeView(row);
                }).setNegativeButton(R.string.cancel, null).create().show();
    }
}
