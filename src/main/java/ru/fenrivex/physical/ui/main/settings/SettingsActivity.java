/*
 * Shows the settings menu and runs the action for a picked entry, whether it was tapped in the
 * list or passed as the id extra of the start intent. setupList builds the entries for the current
 * session and device, and the adapter reports taps back to selectAction. selectAction either
 * toggles PIN or fingerprint login through the store or hands navigation to the router. Injection
 * and view binding must finish in onCreate before setupList reads the session and sets the
 * adapter.
 */
package ru.fenrivex.physical.ui.main.settings;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.utils.Store;

import spike.views.Singletoast;

public class SettingsActivity extends ToolbarActivity {

    /**
     * Section ids shared by the list entries, the intent extra and selectAction. ID_SECURITY and
     * ID_NOTIFICATIONS never appear in the list but can still be requested through the extra, and
     * 4 is not used.
     */
    public static final int ID_NONE = -1;
    public static final int ID_PIN = 0;
    public static final int ID_CREDENTIALS = 1;
    public static final int ID_SECURITY = 2;
    public static final int ID_NOTIFICATIONS = 3;
    public static final int ID_FINGERPRINT = 5;
    public static final int ID_SIGN_TYPE = 6;
    public static final int ID_SBP = 7;

    private static final String EXTRA_ID = "id";

    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, ID_NONE);
    }

    /**
     * The id is stored as an int extra under EXTRA_ID; any value may be passed, as Section is a
     * source-only marker with no checks.
     */
    public static Intent getStartIntent(Context context, @Section int id) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Inject Store store;
    @Inject Session session;
    @Inject SessionController sessionController;
    @BindView(R.id.list) RecyclerView list;
    private final SettingsActivityRouter router = new SettingsActivityRouter(this);

    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);
        App.injector().inject(this);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        setupList();

        // Reads the same intent on every onCreate, but the requested action runs only on the first
        // creation, not when the activity is recreated.
        int action = getIntent().getIntExtra(EXTRA_ID, ID_NONE);
        if (args == null && action != ID_NONE) selectAction(action);
    }

    private void setupList() {
        List<Item> items = new ArrayList<>();
        // Demo sessions get only the sign-type and SBP entries; other sessions first get PIN,
        // fingerprint when available, and credentials, in that order.
        if (!session.isDemoUser()) {
            items.add(new Item(ID_PIN, R.string.settings_item_pin, R.drawable.ic_settings_pin));

            // FingerprintManager exists only from API 23, and the entry is offered only when
            // hardware is present and at least one fingerprint is enrolled.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                FingerprintManager manager = (FingerprintManager)getSystemService(Context.FINGERPRINT_SERVICE);
                if (manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints()) {
                    items.add(new Item(ID_FINGERPRINT, R.string.settings_item_fp, R.drawable.ic_settings_fingerprint));
                }
            }

            items.add(new Item(ID_CREDENTIALS, R.string.settings_item_credentials, R.drawable.ic_settings_credentials));
        }
        items.add(new Item(ID_SIGN_TYPE, R.string.settings_item_sign_type, R.drawable.ic_podtverzhdenie));
        items.add(new Item(ID_SBP, R.string.settings_item_sbp, R.drawable.ic_sbp_small));
        Adapter adapter = new Adapter(this, items);
        // Taps go through the same selectAction as the start-intent id, so both paths behave
        // alike.
        adapter.setListener((item, position) -> selectAction(item.id));
        list.setAdapter(adapter);
    }

    /**
     * Ids without a case, including ID_NONE, do nothing.
     */
    private void selectAction(int id) {
        switch (id) {
            case ID_PIN:
                // When PIN login is on, a confirmation dialog can only switch it off; when it is
                // off, the enrollment screen opens instead. The fingerprint case below follows the
                // same pattern.
                if (store.isPinAuthEnabled()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog);
                    builder.setTitle(R.string.settings_item_pin);
                    builder.setMessage(R.string.settings_pin_message);
                    builder.setPositiveButton(R.string.settings_pin_btn_off, (dialog, which) -> {
                        store.setPinAuthEnabled(false);
                        Singletoast.show(this, R.string.settings_pin_toast_off);
                    });
                    // Cancel has no listener, so it only closes the dialog and leaves the setting
                    // on.
                    builder.setNegativeButton(R.string.cancel, null);
                    showDialog(builder);
                } else {
                    router.showPinEnrollScreen();
                }
                break;
            case ID_FINGERPRINT:
                if (store.isFpAuthEnabled()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog);
                    builder.setTitle(R.string.settings_item_fp);
                    builder.setMessage(R.string.settings_fp_message);
                    builder.setPositiveButton(R.string.settings_fp_btn_off, (dialog, which) -> {
                        store.setFpAuthEnabled(false);
                        Singletoast.show(this, R.string.settings_fp_toast_off);
                    });
                    builder.setNegativeButton(R.string.cancel, null);
                    showDialog(builder);
                } else {
                    // Fingerprint setup is started directly from the activity, not through the
                    // router.
                    startActivity(FingerprintActivity.getStartIntent(this, 0));
                }
                break;
            case ID_CREDENTIALS:
                router.showChangeCredentialsScreen();
                break;
            case ID_SECURITY:
                router.showUserNtfsScreen();
                break;
            case ID_NOTIFICATIONS:
                router.showCustomerNtfsScreen();
                break;
            case ID_SIGN_TYPE:
                router.showSignType();
                break;
            case ID_SBP:
                router.showSbp();
                break;
        }
    }

    /**
     * Source-retention marker for section id parameters; it has no members and is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Section {}

    /**
     * Adapter over a fixed item list handed in by setupList; it reports taps to a single optional
     * listener and never changes the list itself.
     */
    static class Adapter extends RecyclerView.Adapter<Adapter.ItemViewHolder> {
        private final LayoutInflater inflater;
        private final List<Item> dataset;
        private Listener listener;

        Adapter(Context context, List<Item> items) {
            inflater = LayoutInflater.from(context);
            dataset = items;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = inflater.inflate(R.layout.item_setting, parent, false);
            final ItemViewHolder holder = new ItemViewHolder(view);
            // One click listener per holder reads the adapter position at click time, so a
            // recycled holder reports its current item. Clicks while the position is NO_POSITION,
            // or with no listener set, are dropped.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) listener.onItemClick(dataset.get(pos), pos);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int i) {
            // Binding only sets the title text and icon; the click listener from creation stays in
            // place.
            holder.bind(dataset.get(i));
        }

        @Override
        public int getItemCount() {
            return dataset.size();
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView textTitle;

            ItemViewHolder(View itemView) {
                super(itemView);
                textTitle = (TextView)itemView.findViewById(R.id.text_title);
            }

            void bind(Item item) {
                textTitle.setText(item.title);
                // The icon is drawn to the left of the title at its intrinsic size, with no other
                // drawables.
                textTitle.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            }
        }

        public interface Listener {
            void onItemClick(Item item, int position);
        }
    }

    /**
     * Immutable menu entry pairing a section id with string and drawable resource ids.
     */
    static class Item {
        final int icon;
        @StringRes final int title;
        final int id;

        Item(int id, @StringRes int title, @DrawableRes int icon) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }
    }

}
