/*
 * Defines the nodes that make up the products list: headers, an empty placeholder, banners, the
 * finance summary, cards, accounts, deposits, loans, a loan info row and links. Each node carries
 * an int tag that the adapter uses as its view type. Item nodes turn an API model into display
 * strings when built. Their hashCode, which the adapter uses as a stable row id, comes from the
 * wrapped model, or from the tag for headers.
 */
package ru.fenrivex.physical.ui.main.products;

import android.text.TextUtils;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.products.banners.BannersListView;
import ru.fenrivex.physical.utils.CardUtils;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;

import spike.utils.expandablelist.TagNode;

class Products {

    /**
     * Header tags are single bits from 0x01 to 0x40, the range the adapter treats as headers;
     * HEADER_DEFAULT sets all sixteen low bits.
     */
    static final int HEADER_DEFAULT = 0x0000FFFF;
    static final int HEADER_MY_FINANCE = 0x00000001;
    static final int HEADER_CARDS = 0x00000002;
    static final int HEADER_ACCOUNTS = 0x00000004;
    static final int HEADER_DEPOSITS = 0x00000008;
    static final int HEADER_LOANS = 0x00000020;
    static final int HEADER_LOAN_CARDS = 0x00000040;

    public static final int ITEM_BANNER = 0x04000000;
    public static final int ITEM_LINK = 0x02000000;

    static final int ITEM_DEPOSIT_INFO = 0x01000000;
    static final int ITEM_LOAN_INFO = 0x00400000;


    /**
     * All bits set makes this -1 as an int, which falls below the header range and is matched only
     * by its own case.
     */
    static final int ITEM_EMPTY = 0xFFFFFFFF;
    /**
     * The other item tags are single bits from 0x00010000 up, all above every header value.
     */
    static final int ITEM_MY_FINANCE = 0x00010000;

    static final int ITEM_CARD = 0x00020000;
    static final int ITEM_ACCOUNT = 0x00040000;
    static final int ITEM_METAL = 0x00100000;
    static final int ITEM_LOAN = 0x00200000;

    static final int ITEM_LOAN_CARD = 0x00800000;
    static final int ITEM_DEPOSIT = 0x00080000;

    public static class Header extends TagNode<Integer> {
        public CharSequence title;
        public int image = 0;

        Header(int viewType) {
            super(viewType);
        }

        /**
         * The tag is the stable id, so each header kind should appear at most once in a list to
         * keep ids distinct.
         */
        @Override
        public int hashCode() {
            return getTag();
        }
    }

    static Header newMyFinanceHeader() {
        return new Header(HEADER_MY_FINANCE);
    }

    static Header newCardsHeader() {
        return new Header(HEADER_CARDS);
    }

    static Header newAccountsHeader() {
        return new Header(HEADER_ACCOUNTS);
    }

    static Header newDepositsHeader() {
        return new Header(HEADER_DEPOSITS);
    }

    static Header newLoansHeader() {
        return new Header(HEADER_LOANS);
    }

    public static class EmptyItem extends TagNode<Integer> {
        public String text;

        EmptyItem(String text) {
            super(ITEM_EMPTY);
            this.text = text;
        }
    }

    public abstract static class BaseItem<T> extends TagNode<Integer> {
        protected final T model;

        BaseItem(T model, int type) {
            super(type);
            this.model = model;
        }

        /**
         * The id follows the model, so wrapping the same model again keeps its row id; the model
         * must be non-null.
         */
        @Override
        public int hashCode() {
            return model.hashCode();
        }

    }

    public static class BannersList extends BaseItem<List<BannersListView.Item>> {
        public BannersList(List<BannersListView.Item> list) {
            super(list, ITEM_BANNER);
            ingnorable = true;
        }
    }

    public static class MyFinanceItem extends BaseItem<MyFinanceView.Data> {
        public MyFinanceView.Data data;
        MyFinanceItem(MyFinanceView.Data data) {
            super(data,ITEM_MY_FINANCE);
            this.data = data;
        }
    }

    public static class CardItem extends BaseItem<Card> {
        public String title;
        public String balance;
        public String state;
        public String pan;
        public boolean foreign;
        public int icon;

        boolean manageable = false;
        boolean active = false;
        boolean blocked = false;

        CardItem(Card model) {
            super(model, ITEM_CARD);

            // foreign is set before update() because update reads it when deciding manageable.
            pan = Format.cardPan(model);
            foreign = model.foreignCard;

            update();

            // The icon is picked once from the flags of the first update, and a later update()
            // call does not change it; blocked takes priority over the isEck icon.
            if (blocked) {
                icon = R.drawable.ic_card_blocked;
            } else if (model.isEck) {
                icon = R.drawable.esk_ic;
            } else {
                icon = Drawables.getCardTypeIconSmall(model.type);
            }
        }

        public void update() {
            balance = Format.availableBalance(this.model);
            title = Format.cardName(this.model);
            // Only the exact state string "Open" counts as active.
            active = "Open".equals(this.model.state);
            state = this.model.stateDescription;

            // manageable first holds whether the state is unlockable, and blocked is derived from
            // that value before it is overwritten below.
            manageable = CardUtils.isUnlockable(this.model.state);

            blocked =  !active && !manageable;
            // Example: an open foreign card is active and not blocked, but not manageable; a
            // domestic card that is neither open nor unlockable is blocked and not manageable.
            manageable = !foreign && (active || manageable);
        }
    }

    public static class AccountItem extends BaseItem<Account> {
        public String title;
        public String balance;
        public String number;

        AccountItem(Account model) {
            super(model, ITEM_ACCOUNT);
            title = model.name;
            balance = Format.availableBalance(this.model);
            number = Format.accountNumber(model);
        }
    }

    public static class DepositItem extends BaseItem<Deposit> {
        public String title;
        public String number;
        public String rate;
        public String date;
        public String balance;

        DepositItem(Deposit model) {
            super(model, ITEM_DEPOSIT);

            title = model.customName;
            balance = Format.balance(model);
            // A null or empty endDate gives the fixed open-ended label; otherwise the formatted
            // end date follows the literal prefix.
            if (TextUtils.isEmpty(model.endDate)) {
                date = "Бессрочный";
            } else {
                date = "до " + Format.toHumanDate(model.endDate);
            }
            // The rate is appended as Java string conversion prints it, so a rate of 7 shows as
            // "7%".
            rate = model.rate + "%";
            number = model.contractNumber;
        }
    }

    public static class LoanItem extends BaseItem<Loan> {

        public String name;
        String contractDate;
        String restAmount;
        /**
         * These stay null unless the loan has a partial payment; LoanViewHolder hides the period
         * line in that case.
         */
        String paymentFrom = null;
        String paymentTo = null;

        LoanItem(Loan model) {
            super(model, ITEM_LOAN);
            this.name = model.name;
            this.contractDate = Format.toHumanDate(model.contractDate);
            this.restAmount = Format.restAmount(model);
            if (model.partialPayment != null) {
                this.paymentFrom = Format.fromServerToStandardDate(model.partialPayment.startDate);
                this.paymentTo = Format.fromServerToStandardDate(model.partialPayment.date);
            }
        }

    }

    static class LoanInfoItem extends TagNode<Integer> {
        LoanInfoItem() {
            super(ITEM_LOAN_INFO);
        }
    }

    public static class LinkItem extends BaseItem<LinkView.Data> {
        public Integer titleId;
        public int image;
        public IDocumentSpec spec;
        public String impossibleToOpen;

        public LinkItem(LinkView.Data data) {
            super(data, ITEM_LINK);
            // Fields are copied out of LinkView.Data so the holder and the click listener can read
            // them straight from the node.
            this.ingnorable = true;
            this.titleId = data.titleId;
            this.image = data.imageLinkId;
            this.spec = data.spec;
            this.impossibleToOpen = data.impossibleToOpen;
        }
    }
}
