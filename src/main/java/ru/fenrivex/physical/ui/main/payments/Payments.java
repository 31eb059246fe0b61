/*
 * Defines the node types of the payments ExpandableList: collapsible headers, plain items and one
 * recents row, each tagged with an int constant. Header tags are single bits so they double as the
 * bits of the stored expanded-state mask, and item tags lie above them.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.model.TemplateCategory;

import spike.utils.expandablelist.TagNode;

class Payments {

  /**
   * Distinct single bits; PaymentListPresenter ORs and masks them into one stored int.
   */
  public static final int HEADER_TRANSFERS  = 0x0001;
  public static final int HEADER_PAYMENTS   = 0x0004;
  public static final int HEADER_OTHER      = 0x0008;

  /**
   * Far above the header bits, so they never overlap a header mask value.
   */
  public static final int ITEM_RECENTS  = 0x10000;
  public static final int ITEM_TEMPLATE = 0x20000;

  public static class Header extends TagNode<Integer> {

    public CharSequence title;

    public Header(int tag) {
      super(tag);
    }

    public void addTransfer(Context context, IDocumentSpec documentSpec) {
      insert(new Item(context, documentSpec));
    }

    public void addTemplateCategory(Context context, TemplateCategory category) {
      insert(new Item(context, category));
    }

    public void addItem(String id, String title, Drawable icon) {
      insert(new Item(id, title, icon));
    }

    @Override
    public int hashCode() {
      // Hash is the tag alone, so two headers of the same kind hash alike whatever their title or
      // children.
      return getTag();
    }
  }

  public static class Item extends TagNode<Integer> {

    public final String title;
    public final IDocumentSpec documentSpec;
    public final String itemId;
    public final Drawable icon;

    /**
     * Each constructor fills either itemId or documentSpec and leaves the other null; every Item
     * carries ITEM_TEMPLATE. This one takes the category's id, name and the icon Drawables picks
     * for it.
     */
    public Item(Context context, TemplateCategory category) {
      super(ITEM_TEMPLATE);
      this.itemId = category.id;
      this.title = category.name;
      this.icon = ContextCompat.getDrawable(context, Drawables.getTemplateIcon(category));
      this.documentSpec = null;
    }

    public Item(Context context, IDocumentSpec documentSpec) {
      super(ITEM_TEMPLATE);
      this.documentSpec = documentSpec;
      this.title = documentSpec.getDefaultTitle(context);
      this.icon = ContextCompat.getDrawable(context, documentSpec.getDefaultTemplateIcon());
      this.itemId = null;
    }

    public Item(String id, String title, Drawable icon) {
      super(ITEM_TEMPLATE);
      this.itemId = id;
      this.title = title;
      this.icon = icon;
      this.documentSpec = null;
    }

    @Override
    public int hashCode() {
      // Hash is by title, so items with equal titles hash the same whatever their id or spec.
      return title.hashCode();
    }
  }

  public static class RecentsItem extends TagNode<Integer> {
    /**
     * Starts empty; createRecentsNode fills it, ending with the stub entry.
     */
    public List<RecentPaymentsView.Item> items = new ArrayList<>(0);

    public RecentsItem() {
      super(ITEM_RECENTS);
    }
  }
}
