/*
 * Plain tests of model rules: a card's main-account lookup and its fallback, sorting of templates
 * by order, treasury detection from the correspondent account, and the Russian plural forms of
 * deposit term units.
 */
package ru.cytanex.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the product and template screens rest on: a card's balance account, the order of
 * bank templates, the treasury check behind the correspondent-account combo and the wording of
 * deposit terms.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void cardMainAccountIsTheAccountItNames() {
        Card card = new Card("c1");
        // With no accounts set, the lookup yields null.
        assertNull(card.getMainAccount());
        card.accounts = Arrays.asList(new Account("40817810000000000001"), new Account("40817810000000000002"));
        card.mainAccount = "40817810000000000002";
        assertEquals("40817810000000000002", card.getMainAccount().number);
        // A main account number that matches no account falls back to the first account in the
        // list.
        card.mainAccount = "none";
        assertEquals("40817810000000000001", card.getMainAccount().number);
    }

    @Test
    public void templatesSortByOrder() {
        Template a = new Template();
        a.order = 5;
        Template b = new Template();
        b.order = 1;
        List<Template> list = new ArrayList<>(Arrays.asList(a, b));
        Collections.sort(list);
        // The natural order is ascending by order, so the template with 1 comes before the one
        // with 5.
        assertEquals(Arrays.asList(b, a), list);
    }

    @Test
    public void treasuryIsKnownByItsCorrespondentAccount() {
        Bank bank = new Bank("044525000");
        assertFalse(bank.isTreasury());
        // Setting a corrAccounts list makes this bank a treasury, and getCorrAccount then returns
        // that list's account number.
        bank.corrAccounts = Collections.singletonList(new Account("40102810545370000003"));
        assertTrue(bank.isTreasury());
        assertEquals("40102810545370000003", bank.getCorrAccount());
        Bank commercial = new Bank("044525225");
        // This bank sets the corrAccount string directly, and getCorrAccount returns it unchanged.
        commercial.corrAccount = "30101810400000000225";
        assertFalse(commercial.isTreasury());
        assertEquals("30101810400000000225", commercial.getCorrAccount());
    }

    @Test
    public void depositTermUnitAgreesWithTheNumber() {
        DepositCalcTime time = new DepositCalcTime();
        time.type = DepositCalcTime.TYPE_MONTHS;
        time.value = "1";
        // Months agree with the number as in Russian: 1 takes месяц, 3 takes месяца, 12 takes
        // месяцев.
        assertEquals("месяц", time.getTypeDescription());
        time.value = "3";
        assertEquals("месяца", time.getTypeDescription());
        time.value = "12";
        assertEquals("месяцев", time.getTypeDescription());
        time.type = DepositCalcTime.TYPE_DAYS;
        time.value = "91";
        // For days, 91 ends in 1 but not in 11, so it takes the singular день.
        assertEquals("день", time.getTypeDescription());
    }
}
