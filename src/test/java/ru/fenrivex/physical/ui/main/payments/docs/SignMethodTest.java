package ru.fenrivex.physical.ui.main.payments.docs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.DocumentsCalls;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;

/** The signing method, changed from the settings by a signed petition. */
@RunWith(RobolectricTestRunner.class)
public class SignMethodTest {

    /** Job 18: from SMS to the mobile signature; the bank keeps the client's new method. */
    @Test
    public void signMethodChangedFromTheSettings() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        clickRow(main, R.id.drawer_list, "Настройки");
        Activity settings = DocumentJobsTest.next(main);
        clickRow(settings, R.id.list, "Способ подтверждения операций");
        DocumentActivity screen = DocumentJobsTest.next(settings);
        DocumentJobsTest.field(screen, "msign").setValue("true");
        DocumentJobsTest.field(screen, "msign").getModel().dispatchValueChanged("msign", "true");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        assertEquals("msign", DocumentsCalls.signType(AppRun.bank().bank(), "ivanov"));
    }

    /** Lays the list out and clicks its row that shows the text. */
    private static void clickRow(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRun.texts(list));
    }
}
