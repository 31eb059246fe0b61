/*
 * Checks the two patterns Session keeps for STOMP bodies with String.matches, which requires the
 * whole body to match. Five product bodies match PRODUCTS_KEY, an account body fails GIS_GMP_KEY,
 * and a news body fails PRODUCTS_KEY.
 */
package ru.fenrivex.physical.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which STOMP bodies refresh what: a product's name the products, gisGmpResponse the GIS list too. */
@RunWith(RobolectricTestRunner.class)
public class StompBodiesTest {

    @Test
    public void productNamesRefreshTheProductsAndOnlyGisGmpResponseTheGisList() {
        for (String body : new String[] {"{\"event\":\"account\"}", "{\"event\":\"card\"}", "{\"event\":\"loan\"}",
                "{\"event\":\"deposit\"}", "{\"event\":\"gisGmpResponse\"}"}) {
            assertTrue(body, body.matches(Session.PRODUCTS_KEY));
        }
        assertTrue("{\"event\":\"gisGmpResponse\"}".matches(Session.GIS_GMP_KEY));
        assertFalse("{\"event\":\"account\"}".matches(Session.GIS_GMP_KEY));
        assertFalse("{\"event\":\"news\"}".matches(Session.PRODUCTS_KEY));
    }
}
