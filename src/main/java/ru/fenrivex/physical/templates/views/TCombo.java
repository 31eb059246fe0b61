/*
 * Turns a spinner of strings into a template form field whose real entries are Item objects.
 * setComboItems stores the items and passes their display labels to the spinner in the same order,
 * so a spinner index is also a position in items. Values are found by searching items, so a value
 * can only be selected after setComboItems has run. Each value change clears the error and then
 * runs the model's updater. In search mode the spinner popup is replaced by a dialog with a
 * filterable list, and a pick there goes through setCurrentValue.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.utils.TextWatcherAdapter;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.cytanex.api.model.TemplateControl.Item;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class TCombo extends PmSpinner<String> implements TemplateView {

  protected final TemplateModel model;
  protected final TemplateField field;
  protected final TemplateViewBlock block;
  private final TemplateModel.ValueUpdater updater;
  private final Context context;
  /**
   * Starts as an empty list, so the lookups in setCurrentValue and setValue match nothing, rather
   * than failing, before any items are set.
   */
  private List<Item> items = Collections.emptyList();
  /**
   * While true, getSelectedItem returns null, because the spinner then holds one placeholder label
   * that has no matching entry in items.
   */
  private boolean loading = false;

  private boolean searchMode = false;
  private String selectionKey = "";
  private String selectionText = null;


  public TCombo(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
    super(context);

    this.context = context;
    this.model = model;
    this.field = field;
    this.block = block;

    updater = new TemplateModel.ValueUpdater(this, 0);
    // The error is cleared before the update, so an old validation message does not stay after a
    // new pick.
    addValueChangedListener(value -> {
      clearError();
      updater.update();
    });

    //default
    setIcon(R.drawable.ic_field_other);
  }

  public void setSearchMode(boolean searchMode) {
    this.searchMode = searchMode;
  }

  @Override
  public void showPickerPopup() {
    // Outside search mode the spinner's own popup is used; in search mode the key and text from
    // setSelectionKey and setSelectionText are passed to the dialog.
    if (!searchMode) {
      super.showPickerPopup();
    } else {
      showAlertSearchDialog(selectionKey, selectionText);
    }
  }

  private void showAlertSearchDialog(String selectionKey, String selectionText) {
    View dialogLayout = LayoutInflater.from(context).inflate(R.layout.custom_search_dialog, null);
    AlertDialog searchDialog = new AlertDialog.Builder(context, R.style.Pervomay_AlertDialog).setView(dialogLayout).create();

    ListView searchListView = dialogLayout.findViewById(R.id.search_list_view);
    // The adapter gets this view's items list, so each row it shows maps to an Item whose value
    // can be selected.
    SearchableAdapter adapter = new SearchableAdapter(context, items, selectionKey, selectionText);
    searchListView.setAdapter(adapter);

    searchListView.setOnItemClickListener((parent, view, position, id) -> {
     // The pick goes through setCurrentValue(String), so the item's value is mapped back to a
     // spinner index just as a value set in code would be.
     setCurrentValue(adapter.getItem(position).value);
     searchDialog.dismiss();
    });

    EditText searchEdit = dialogLayout.findViewById(R.id.search_edit);
    searchEdit.addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change passes the whole current query to the adapter's delayed filter.
        adapter.filter.filterDelayed(s.toString());
      }
    });
    // The height is set after show(), so the dialog's own layout during showing does not replace
    // it.
    searchDialog.show();
    // Set dialog height to 70 percent of device height
    int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
    Window window = searchDialog.getWindow();
    if (window != null) {
      window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, dialogHeight);
    }
  }

  @Override
  public void setupInitialValues() {
    setTitle(field.label);
    setHint(field.hint);
    // If the control has no items, the default value is not applied, because setCurrentValue would
    // find nothing to match.
    if (null != field.control.items) {
      setComboItems(field.control.items);
      setCurrentValue(model.getFieldDefaultValue(field));
    }
  }

  public void setComboItems(List<Item> items) {
    // A null list becomes an empty one, so later lookups and size checks stay valid.
    this.items = (items == null) ? Collections.emptyList() : items;
    // Receiving items ends the loading state, which enables the view again before the real labels
    // replace the placeholder.
    if (isLoading())
      setLoading(false);

    // With value "01" and description "Cash", the label is "01 - Cash" when displayKeys() is true
    // and "Cash" otherwise.
    boolean displayKeys = displayKeys();
    I.of(this.items)
      .map(item -> displayKeys ? (item.value + " - " + item.description) : item.description)
      .withList(list -> super.setItems(list));
  }

  @Override
  public void setCurrentValue(String value) {
    // Selects the index of the first item whose value equals the argument. If nothing matches, the
    // current selection is left unchanged.
    I.of(items)
      .maybi()
      .indexOf(item -> item.value.equals(value))
      .then(this::setCurrentValue);
  }

  @Override
  public void setValue(String value) {
    // A null value is ignored. Otherwise this runs the same first-match search as setCurrentValue,
    // and the loop stops at the first hit.
    if (null == value) return;

    int size = items.size();
    for (int i = 0; i < size; i++) {
      Item item = items.get(i);
      if (value.equals(item.value)) {
        setCurrentValue(i);
        break;
      }
    }
  }

  @Override
  public String getValue() {
    Item item = getSelectedItem();
    // An empty string, not null, stands for no selection.
    return (item != null) ? item.value : "";
  }

  @Override
  public String getPrettyValue() {
    Item item = getSelectedItem();
    return (item != null) ? item.description : "";
  }

  public Item getSelectedItem() {
    if (loading) return null;
    int index = this.getSelectedItemIndex();
    // Index -1 means nothing is selected. Any other index is read from items, which relies on the
    // label order built in setComboItems.
    return (index == -1) ? null : items.get(index);
  }

  @Override
  @Deprecated
  public String getCurrentValue() {
    return super.getCurrentValue();
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
    setEnabled(!loading);
    clearError();

    if (this.loading) {
      // The placeholder label stays in place until setComboItems replaces it.
      super.setItems(Collections.singletonList(getContext().getString(R.string.tcombo_loading)));
    }
  }

  public boolean isLoading() {
    return loading;
  }

  protected boolean displayKeys() {
    // Keys are shown next to descriptions only when the control type is "combo".
    return "combo".equals(field.control.type);
  }

  public List<Item> getComboItems() {
    return items;
  }

  @Override
  public TemplateModel getModel() {
    return model;
  }

  @Override
  public TemplateField getField() {
    return this.field;
  }

  @Override
  public TemplateViewBlock getParentViewBlock() {
    return this.block;
  }

  @Override
  public boolean validate() {
    Item value = getSelectedItem();
    // A required field with no selection fails here and the model is not asked. An empty optional
    // field still goes through model.validateField.
    if ((value == null) && field.required) {
      setError(R.string.tcombo_err_value);
      return false;
    }
    return model.validateField(this);
  }

  @Override
  public void clearError() {
    setError(null);
  }

  @Override
  public void showError(String text) {
    setError(text);
  }

  @Override
  public void requestUserFocus() {
    requestFocus();
  }

  @Override
  public void onFieldValueChanged(String oldValue, String newValue) {

  }

  @Override
  public void setViewVisible(boolean visible) {
    boolean currentVisible = getVisibility() == View.VISIBLE;
    // Visibility is changed only when it differs from the current state. Hiding uses GONE, so the
    // view takes no space.
    if (currentVisible != visible)
      this.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean isViewVisible() {
    // The view counts as visible only when its parent block is also visible.
    return block.isBlockVisible() && (getVisibility() == View.VISIBLE);
  }

  @Override
  public void setUserInteractionEnabled(boolean enabled) {
    this.setEnabled(enabled);
  }

  @Override
  public boolean isUserInteractionEnabled() {
    return this.isEnabled();
  }

  @Override
  public void setUpdaterEnabled(Boolean enabled) {
    updater.setEnabled(enabled);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  @Deprecated
  public void setItems(List<String> items) {
    // setComboItems calls super.setItems directly, so it does not reach this override. Blocking
    // other callers keeps labels and items in step.
    throw new UnsupportedOperationException("Use setComboItems() instead");
  }

  public void setSelectionKey(String selectionKey) {
    // Stored for the next search dialog, which passes it to the adapter.
    this.selectionKey = selectionKey;
  }

  public void setSelectionText(String selectionText) {
    this.selectionText = selectionText;
  }

}
