package psdi.plusp.app.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** A ticket's customer PO and geocode are pushed to its labor transactions; the geocode marks a new ticket's address changed. */
public class PlusPTicketChildInfoTest
{
    @Test
    public void customerPOAndGeocodePushedToLabor() throws Exception
    {
        MboRemote sr = PlusPCustomerTest.set("SR").add();
        sr.setValue("ticketid", "SRCHI1");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        MboRemote labor = sr.getMboSet("LABTRANS").add();
        sr.setValue("pluspcustponum", "PO-T1");
        sr.setValue("pluspgeocode", "GEO-T1");
        assertEquals("PO-T1", labor.getString("pluspcustponum"));
        assertEquals("GEO-T1", labor.getString("pluspgeocode"));
        assertTrue(sr.getBoolean("pluspaddrischanged"));
    }
}
