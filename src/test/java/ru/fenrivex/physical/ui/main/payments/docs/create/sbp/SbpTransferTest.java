package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;

/** Sending money by phone through SBP. */
@RunWith(RobolectricTestRunner.class)
public class SbpTransferTest {

    /**
     * The first step of a transfer by phone (job 1): from the payments tab, the form offers the
     * accounts that take part in SBP and asks for the payee's phone. (Its later steps are not
     * reached here yet: see the issue notes.)
     */
    @Test
    public void transferFormOpensFromThePaymentsWithTheSbpAccount() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        SbpActivity screen = AppRun.open(paymentItem(main, main.getString(R.string.payments_transfer_sbp)));
        field(screen, "phone");
        assertTrue(AppRun.visibleTexts(screen).contains("** 0701"));
    }

    /** Opens the payments tab and clicks the row of that title; returns the screen it starts. */
    static Intent paymentItem(MainActivity main, String title) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        PaymentListFragment[] list = new PaymentListFragment[1];
        for (int i = 0; i < tabs.getTabCount() && list[0] == null; i++) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            PaymentListFragment found = AppRun.find(main.getSupportFragmentManager(), PaymentListFragment.class);
            if (found != null && found.getView() != null && found.getView().isShown()) {
                list[0] = found;
            }
        }
        RecyclerView rows = list[0].getView().findViewById(R.id.list);
        View[] row = new View[1];
        AppRun.waitUntil("the payments row", () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 20000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (shows(rows.getChildAt(i), title)) {
                    row[0] = rows.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        return AppRun.nextScreen(main);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The form's view of the field, once the form shows it. */
    static TemplateView field(android.app.Activity screen, String name) {
        TemplateView[] view = new TemplateView[1];
        AppRun.waitUntil("the field " + name, () -> (view[0] = find(screen.getWindow().getDecorView(), name)) != null);
        return view[0];
    }

    private static TemplateView find(View view, String name) {
        if (view instanceof TemplateView && ((TemplateView) view).getField() != null
                && name.equals(((TemplateView) view).getField().name) && view.isShown()) {
            return (TemplateView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TemplateView found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
