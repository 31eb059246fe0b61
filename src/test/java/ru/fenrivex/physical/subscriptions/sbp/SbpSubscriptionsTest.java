package ru.fenrivex.physical.subscriptions.sbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest.field;
import static ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest.sign;
import static ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest.signStep;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import bankstub.SbpCalls;
import ru.cytanex.apijson.sbp.dto.QrSubscription;
import ru.cytanex.apijson.sbp.dto.QrSubscriptionState;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpIdenticalSubscriptionActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullTest;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpLinkJobsTest;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsTest;

/** SBP subscriptions to merchants: created from the merchant's link, listed, edited and switched off. */
@RunWith(RobolectricTestRunner.class)
public class SbpSubscriptionsTest {

    private static final String LINK = "https://sub.nspk.ru/SB3000030000SS";

    /**
     * Job 5: the merchant's link creates a subscription (signed with the code); the list shows it
     * with another one and filters by merchant; its row edits the most it may take; the same link
     * again opens the identical subscription instead of a new one; the delete button switches it
     * off.
     */
    @Test
    public void subscriptionCreatedListedEditedAndDeleted() {
        SbpActivity settings = SbpSettingsTest.settings();
        List<QrSubscription> subscriptions = SbpSettingsTest.sbp("ivanov").subscriptions;
        SbpSubscriptionActivity create = SbpLinkJobsTest.qr(LINK, SbpSubscriptionActivity.class);
        AppRun.waitForText(create.getWindow().getDecorView(), "Фитнес-клуб «Пульс»");
        create.findViewById(R.id.btn_create_payment).performClick();
        sign(create, signStep(create));
        AppRun.waitForText(create.getWindow().getDecorView(), "Подписка сохранена");
        assertEquals(1, subscriptions.size());
        QrSubscription pulse = subscriptions.get(0);
        assertEquals("SB3000030000SS", pulse.qrcId);

        subscriptions.add(other(pulse.accountNumber));

        settings.findViewById(R.id.btn_sbp_subscriptions).performClick();
        SbpSubscriptionsListActivity list = AppRun.open(SbpPullTest.started(settings, SbpSubscriptionsListActivity.class));
        View root = list.getWindow().getDecorView();
        AppRun.waitForText(root, "Фитнес-клуб «Пульс»");
        AppRun.waitForText(root, "Онлайн-кинотеатр «Кадр»");
        ((EditText) list.findViewById(R.id.search)).setText("Пульс");
        AppRun.waitUntil("the filtered list", () -> {
            ShadowLooper.idleMainLooper();
            return !AppRun.visibleTexts(list).contains("Онлайн-кинотеатр «Кадр»");
        });
        assertTrue(AppRun.visibleTexts(list).contains("Фитнес-клуб «Пульс»"));

        AppRun.click(root, "Фитнес-клуб «Пульс»");
        SbpSubscriptionActivity edit = AppRun.open(SbpPullTest.started(list, SbpSubscriptionActivity.class));
        field(edit, "maxAmount").setValue("1000");
        edit.findViewById(R.id.btn_create_payment).performClick();
        sign(edit, signStep(edit));
        AppRun.waitUntil("the new limit", () -> pulse.maxAmount != null && Double.parseDouble(pulse.maxAmount) == 1000);

        SbpIdenticalSubscriptionActivity identical = SbpLinkJobsTest.qr(LINK, SbpIdenticalSubscriptionActivity.class);
        AppRun.waitForText(identical.getWindow().getDecorView(), "Фитнес-клуб «Пульс»");
        identical.finish();

        View delete = row(list, "Фитнес-клуб «Пульс»").findViewById(R.id.delete_button);
        delete.performClick();
        SbpSubscriptionActivity off = AppRun.open(SbpPullTest.started(list, SbpSubscriptionActivity.class));
        AppRun.waitForText(off.getWindow().getDecorView(), "Фитнес-клуб «Пульс»");
        off.findViewById(R.id.btn_create_payment).performClick();
        sign(off, signStep(off));
        AppRun.waitUntil("the subscription ended", () -> !subscriptions.contains(pulse));
        assertFalse(subscriptions.isEmpty());
    }

    /** Another merchant's subscription the client already has (state of the bank). */
    private static QrSubscription other(String account) {
        QrSubscription subscription = new QrSubscription();
        subscription.id = "S-KADR";
        subscription.qrcId = "AD2000020000DY";
        subscription.subscriptionToken = "T-KADR";
        subscription.merchantName = "Онлайн-кинотеатр «Кадр»";
        subscription.subscriptionPurpose = "Ежемесячная подписка";
        subscription.accountNumber = account;
        subscription.currency = "RUB";
        subscription.state = QrSubscriptionState.ACTIVE;
        return subscription;
    }

    /** The list's row that shows the text. */
    private static View row(SbpSubscriptionsListActivity list, String text) {
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRun.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
