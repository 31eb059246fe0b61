/*
 * A dropdown picker of payment assets built on PmSpinner: its AssetAdapter supplies one row per
 * asset, and the picker shows the chosen asset's balance under a title. The title depends on the
 * chosen asset's type and on payer or payee mode unless a custom title is set, and each setter
 * that affects it calls updateTitle at once. The adapter uses a short row layout for EmptyAsset
 * and a detailed one for other assets, reusing recycled rows through a tag holder.
 * setNumberInsteadName switches item titles between each asset's name and its display string.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.DepositAsset;
import ru.fenrivex.physical.api.assets.EmptyAsset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.api.assets.LoanCardAsset;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.model.Card;

public class PmAssetPicker extends PmSpinner<Asset<?>> {

  /**
   * When non-null it overrides every type-based title.
   */
  private CharSequence customTitle;
  /**
   * true selects the payer strings, false the payee strings.
   */
  private boolean payerMode = true;
  private int payerAccountRes = R.string.asset_picker_payer_account;
  private int payerCardRes = R.string.asset_picker_payer_card;
  private int payerAnyRes = R.string.asset_picker_payer_any;
  private int payeeAccountRes = R.string.asset_picker_payee_account;
  private int payeeCardRes = R.string.asset_picker_payee_card;
  private int payeeAnyRes = R.string.asset_picker_payee_any;

  public PmAssetPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    setAdapter(new AssetAdapter(context));
  }

  public PmAssetPicker(Context context) {
    this(context, null);
  }

  @Override
  protected void setCurrentValueInternal(Asset<?> value) {
    // Stored by the superclass first; updateTitle then picks the title from getCurrentValue().
    super.setCurrentValueInternal(value);
    updateTitle();
    // The subtitle shows the asset's formatted balance and is cleared when the value is null.
    textSub.setText(value != null ? value.formattedBalance() : null);
  }

  public void setPayerMode(boolean payerMode) {
    this.payerMode = payerMode;
    updateTitle();
  }

  public boolean isInPayerMode() {
    return payerMode;
  }

  /**
   * Casts the adapter set in the constructor, so it needs that adapter still to be an
   * AssetAdapter.
   */
  public void setNumberInsteadName(boolean numberInsteadName) {
    ((AssetAdapter) adapter).setNumbersInsteadNames(numberInsteadName);
    // The flag only changes how getItemTitle builds text, so the shown value is refreshed here.
    updateValueText();
  }

  public void setCustomTitle(CharSequence customTitle) {
    this.customTitle = customTitle;
    updateTitle();
  }

  public void setPayerAccountRes(int payerAccountRes) {
    this.payerAccountRes = payerAccountRes;
    updateTitle();
  }

  public void setPayerCardRes(int payerCardRes) {
    this.payerCardRes = payerCardRes;
    updateTitle();
  }

  public void setPayerAnyRes(int payerAnyRes) {
    this.payerAnyRes = payerAnyRes;
    updateTitle();
  }

  public void setPayeeAccountRes(int payeeAccountRes) {
    this.payeeAccountRes = payeeAccountRes;
    updateTitle();
  }

  public void setPayeeCardRes(int payeeCardRes) {
    this.payeeCardRes = payeeCardRes;
    updateTitle();
  }

  public void setPayeeAnyRes(int payeeAnyRes) {
    this.payeeAnyRes = payeeAnyRes;
    updateTitle();
  }

  private void updateTitle() {
    Asset<?> value = getCurrentValue();
    // Checked in order: custom title, then account or deposit, then card or foreign card; anything
    // else, including null, LoanCardAsset and EmptyAsset, gets the generic string. Example: a
    // CardAsset with payerMode false shows payeeCardRes.
    if (customTitle != null) {
      textTitle.setText(customTitle);
    } else if (value instanceof AccountAsset || value instanceof DepositAsset) {
      setTitle(payerMode ? payerAccountRes : payeeAccountRes);
    } else if (value instanceof CardAsset || value instanceof ForeignCardAsset) {
      setTitle(payerMode ? payerCardRes : payeeCardRes);
    } else {
      setTitle(payerMode ? payerAnyRes : payeeAnyRes);
    }
  }

  /**
   * Supplies the rows for the picker's list and the item titles the picker shows.
   */
  public static class AssetAdapter extends BaseAdapter implements IAdapter<Asset<?>> {

    /**
     * Screen width in pixels, used as each row's minimum width so rows are at least as wide as the
     * display.
     */
    private final int widthPixels;
    private final LayoutInflater inflater;

    /**
     * null until setDataset runs, so the list needs that call before asking for rows; a null list
     * passed there becomes an empty one.
     */
    private List<Asset<?>> dataset;
    private boolean numbersInsteadNames = false;

    public AssetAdapter(Context context) {
      widthPixels = context.getResources().getDisplayMetrics().widthPixels;
      inflater = LayoutInflater.from(context);
    }

    void setNumbersInsteadNames(boolean numbersInsteadNames) {
      this.numbersInsteadNames = numbersInsteadNames;
    }

    @Override
    public void setDataset(List<Asset<?>> dataset) {
      this.dataset = dataset != null ? dataset : Collections.emptyList();
      notifyDataSetChanged();
    }

    @Override
    public CharSequence getItemTitle(Asset<?> asset) {
      // display() when numbersInsteadNames is set, name() otherwise.
      return numbersInsteadNames ? asset.display() : asset.name();
    }

    @Override
    public int getCount() {
      return dataset.size();
    }

    @Override
    public Asset<?> getItem(int position) {
      return dataset.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Ids come from the asset's hashCode, so assets that hash alike get the same id.
      return dataset.get(position).hashCode();
    }

    @Override
    public int getViewTypeCount() {
      // Matches the two values getItemViewType returns, so rows are recycled only into a layout of
      // the same type.
      return 2;
    }

    @Override
    public int getItemViewType(int position) {
      // EmptyAsset rows are type 0, every other asset type 1.
      return !(dataset.get(position) instanceof EmptyAsset) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      Asset<?> asset = dataset.get(position);
      Holder holder;
      // A recycled view comes from the same view type, so its tag holds a Holder built for that
      // layout.
      switch (getItemViewType(position)) {
        case 0:
          if (convertView == null) {
            convertView = inflater.inflate(R.layout.widget_asset_empty, parent, false);
            holder = new Holder();
            // This holder only fills textName; the other fields stay null, and the EmptyAsset
            // branch below touches only the enabled flag.
            holder.textName = convertView.findViewById(R.id.text_name);
            convertView.setTag(holder);
            convertView.setMinimumWidth(widthPixels);
          } else {
            holder = (Holder) convertView.getTag();
          }
          break;
        case 1:
          if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_widget_spinner_dd, parent, false);
            holder = new Holder();
            holder.textName = convertView.findViewById(R.id.text_name);
            holder.textNumber = convertView.findViewById(R.id.text_number);
            holder.textBalance = convertView.findViewById(R.id.text_balance);
            holder.imageIcon = convertView.findViewById(R.id.image_icon);
            convertView.setTag(holder);
            convertView.setMinimumWidth(widthPixels);
          } else {
            holder = (Holder) convertView.getTag();
          }
          break;
        default:
          throw new RuntimeException("Unknown view type");
      }
      // Every asset shows its name; the branches below then set the other fields.
      holder.textName.setText(asset.name());

      // Each branch sets visibility itself because a recycled row may still carry another asset
      // type's state, for example GONE number and balance left by a ForeignCardAsset.
      if (asset instanceof AccountAsset) {
        holder.textBalance.setText(asset.formattedBalance());
        holder.textNumber.setText(asset.display());
        holder.imageIcon.setImageResource(R.drawable.ic_account_current);
        holder.imageIcon.setVisibility(View.VISIBLE);
        holder.textBalance.setVisibility(View.VISIBLE);
        holder.textNumber.setVisibility(View.VISIBLE);
        convertView.setEnabled(true);
      } else if (asset instanceof CardAsset) {
        CardAsset card = (CardAsset) asset;
        final Card value = card.value();
        holder.imageIcon.setImageResource(Drawables.getCardTypeIconSmall(value.type));
        holder.textBalance.setText(card.formattedBalance());
        holder.textNumber.setText(card.display());

        holder.textBalance.setVisibility(View.VISIBLE);
        holder.textNumber.setVisibility(View.VISIBLE);
        holder.imageIcon.setVisibility(View.VISIBLE);
        convertView.setEnabled(true);
      } else if (asset instanceof ForeignCardAsset) {
        // INVISIBLE keeps the icon's space in the layout, while GONE removes balance and number
        // from it.
        holder.imageIcon.setVisibility(View.INVISIBLE);
        holder.textBalance.setVisibility(View.GONE);
        holder.textNumber.setVisibility(View.GONE);
        convertView.setEnabled(true);
      } else if (asset instanceof LoanCardAsset) {
        LoanCardAsset card = (LoanCardAsset) asset;
        // Loan cards show balance and number but no icon, keeping the icon's space.
        holder.imageIcon.setVisibility(View.INVISIBLE);
        holder.textBalance.setText(card.formattedBalance());
        holder.textNumber.setText(card.display());

        holder.textBalance.setVisibility(View.VISIBLE);
        holder.textNumber.setVisibility(View.VISIBLE);
        convertView.setEnabled(true);
      } else if (asset instanceof EmptyAsset) {
        convertView.setEnabled(true);
      }

      return convertView;
    }

    private static final class Holder {
      TextView textName;
      TextView textNumber;
      TextView textBalance;
      ImageView imageIcon;
    }
  }
}
