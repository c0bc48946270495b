/*
 * Builds a work calendar, crafts, a craft skill, a commodity tree and items. It then gives
 * agreement PRC1's price schedule flat percentages plus craft, commodity, service and tool rate
 * rows, and applies that schedule to work order WOPRC1 through its pluspagreement and
 * plusppricesched fields. Each assertion builds one transaction line with line or labor, runs it
 * through the matching PluspPriceCalculator method via price, and checks the resulting line price.
 * The prices show which rule wins: a specific row beats a group row, which beats the schedule's
 * flat percentage, and the no-charge flags zero labor and material.
 */
package psdi.plusp.app.pluspcustagree;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** Pricing the labor, material, service and tool lines of a work order with an applied price schedule. */
public class PluspPriceCalculatorTest
{
    /**
     * Returns today's date at the given hour with minutes, seconds and milliseconds cleared, so
     * at(0) is midnight and work periods and labor start times fall on the same day and differ
     * only by hour.
     */
    private static Date at(int hour)
    {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Adds an unsaved item in item set SET1 under the given commodity and group; the caller saves
     * the set once every item is added.
     */
    private static void item(MboSetRemote items, String num, String commodity, String group) throws Exception
    {
        MboRemote i = items.add();
        i.setValue("itemnum", num);
        i.setValue("itemsetid", "SET1");
        i.setValue("commodity", commodity);
        i.setValue("commoditygroup", group);
    }

    /**
     * Adds a transaction row of the named object to work order WOPRC1 at BEDFORD, carrying the
     * cost the calculator marks up; with a null item, as for labor, no item fields are set.
     */
    private static MboRemote line(String object, String item, double cost) throws Exception
    {
        MboRemote l = PlusPCustomerTest.set(object).add();
        l.setValue("refwo", "WOPRC1");
        l.setValue("siteid", "BEDFORD");
        // Service receipts hold their cost in loadedcost, and every other object used here holds
        // it in linecost.
        l.setValue(object.equals("SERVRECTRANS") ? "loadedcost" : "linecost", cost);
        if (item != null)
        {
            l.setValue("itemnum", item);
            l.setValue("itemsetid", "SET1");
        }
        return l;
    }

    /**
     * Builds a labor line of 2 regular hours starting today at the given hour, so any hourly rate
     * the schedule applies is doubled: a rate of 100 gives 200.
     */
    private static MboRemote labor(String craft, String transtype, int hour, double cost) throws Exception
    {
        MboRemote l = line("LABTRANS", null, cost);
        l.setValue("orgid", "EAGLENA");
        l.setValue("craft", craft);
        // Only PRCEL gets skill level PRCSK, which matches the CRAFTSKILL row and the shift rate
        // row; other crafts carry no skill level.
        l.setValue("skilllevel", craft.equals("PRCEL") ? "PRCSK" : null);
        l.setValue("transtype", transtype);
        l.setValue("regularhrs", 2.0);
        l.setValue("startdate", at(0));
        l.setValue("starttime", at(hour));
        return l;
    }

    @Test
    public void pricesEachLineBySchedule() throws Exception
    {
        // One DAY shift work period on calendar PRCCAL, today from 8 to 17: labor starting at 10
        // falls inside it and labor starting at 20 does not.
        MboSetRemote periods = PlusPCustomerTest.set("WORKPERIOD");
        MboRemote day = periods.add();
        day.setValue("calnum", "PRCCAL");
        day.setValue("shiftnum", "DAY");
        day.setValue("orgid", "EAGLENA");
        day.setValue("workdate", at(0));
        day.setValue("starttime", at(8));
        day.setValue("endtime", at(17));
        periods.save();
        MboSetRemote calendars = PlusPCustomerTest.set("CALENDAR");
        calendars.add().setValue("calnum", "PRCCAL");
        calendars.getMbo(0).setValue("orgid", "EAGLENA");
        calendars.save();
        MboSetRemote shifts = PlusPCustomerTest.set("SHIFT");
        shifts.add().setValue("shiftnum", "DAY");
        shifts.getMbo(0).setValue("orgid", "EAGLENA");
        shifts.save();
        MboSetRemote crafts = PlusPCustomerTest.set("CRAFT");
        for (String craft : new String[] {"PRCEL", "PRCPL"})
        {
            MboRemote c = crafts.add();
            c.setValue("craft", craft);
            c.setValue("orgid", "EAGLENA");
        }
        crafts.save();
        MboSetRemote skills = PlusPCustomerTest.set("CRAFTSKILL");
        MboRemote skill = skills.add();
        skill.setValue("craft", "PRCEL");
        skill.setValue("skilllevel", "PRCSK");
        skill.setValue("orgid", "EAGLENA");
        skills.save();
        MboSetRemote commodities = PlusPCustomerTest.set("COMMODITIES");
        for (String[] c : new String[][] {{"GRP1", null}, {"COM1", "GRP1"}, {"COM2", "GRP1"}})
        {
            MboRemote commodity = commodities.add();
            commodity.setValue("commodity", c[0]);
            commodity.setValue("parent", c[1]);
        }
        commodities.save();
        MboSetRemote items = PlusPCustomerTest.set("ITEM");
        item(items, "IPRC1", "COM1", "GRP1");
        item(items, "IPRC2", "COM2", "GRP1");
        // No markup row names COM3 or GRP3, so item IPRC3 falls back to the schedule's flat
        // percentages on every line type.
        item(items, "IPRC3", "COM3", "GRP3");
        items.save();

        MboRemote a = PlusPAgreementTest.agreement("PRC1");
        MboRemote ps = a.getMboSet("PLUSPPRICESCHED").getMbo(0);
        // Flat percentages used when no more specific row matches: 10 for internal labor, 5 for
        // materials, 40 for services and 30 for tools, as the lines priced 88, 105, 140 and 13
        // show.
        ps.setValue("muinternallabor", 10.0);
        ps.setValue("calcmaterials", 5.0);
        ps.setValue("calcservices", 40.0);
        ps.setValue("mutools", 30.0);
        // Shift rate for PRCEL at skill PRCSK doing WORK on PRCCAL's DAY shift: 100 per hour,
        // giving 200 for the line starting at 10.
        MboRemote shiftRate = ps.getMboSet("PLUSPCRAFTPRIC").add();
        shiftRate.setValue("craft", "PRCEL");
        shiftRate.setValue("skilllevel", "PRCSK");
        shiftRate.setValue("transtype", "WORK");
        shiftRate.setValue("calendar", "PRCCAL");
        shiftRate.setValue("calnum", "PRCCAL");
        shiftRate.setValue("shift", "DAY");
        shiftRate.setValue("rate", 100.0);
        // Plain internal hourly rate for PRCEL, used when the shift rate does not apply: the line
        // starting at 20 gets 50 × 2 = 100.
        MboRemote rate = ps.getMboSet("PLUSPCRAFTPRIC").add();
        rate.setValue("craft", "PRCEL");
        rate.setValue("internal", true);
        rate.setValue("rate", 50.0);
        // A 25 percent markup on cost for craft PRCPL: 80 × 1.25 = 100.
        MboRemote mu = ps.getMboSet("PLUSPCRAFTMU").add();
        mu.setValue("craft", "PRCPL");
        mu.setValue("internal", true);
        mu.setValue("markup", 25.0);
        // A GRP1 row of 15 percent plus a COM1 row of 50 percent under it: IPRC1 takes the
        // commodity row (100 → 150), while IPRC2 in COM2 takes only the group row (100 → 115).
        MboRemote group = ps.getMboSet("PLUSPMATMU").add();
        group.setValue("commoditygroup", "GRP1");
        group.setValue("calc", 15.0);
        MboRemote commodity = ps.getMboSet("PLUSPMATMU").add();
        commodity.setValue("commoditygroup", "GRP1");
        commodity.setValue("commodity", "COM1");
        commodity.setValue("calc", 50.0);
        // Service markup for commodity COM2: 100 → 120, while IPRC3 gets the flat 40 percent, 100
        // → 140.
        MboRemote service = ps.getMboSet("PLUSPSERVMU").add();
        service.setValue("service", "COM2");
        service.setValue("calc", 20.0);
        // Tools in GRP1 are marked up 100 percent, 10 → 20, while IPRC3's tool line gets the flat
        // 30 percent, 10 → 13.
        MboRemote tools = ps.getMboSet("PLUSPTOOLSMU").add();
        tools.setValue("commoditygroup", "GRP1");
        tools.setValue("markup", 100.0);
        a.getThisMboSet().save();

        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WOPRC1");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("plusprevnum", 0);
        wo.setValue("pluspagreement", "PRC1");
        wo.setValue("plusppricesched", "PS1");
        wos.save();
        // Every price call below reads the work order's own price schedule row, reached through
        // its PLUSPPRICESCHED relationship.
        MboRemote applied = wo.getMboSet("PLUSPPRICESCHED").getMbo(0);

        assertEquals(200.0, price(labor("PRCEL", "WORK", 10, 80.0), applied, 'L'), 0.001);
        assertEquals(100.0, price(labor("PRCEL", "WORK", 20, 80.0), applied, 'L'), 0.001);
        assertEquals(100.0, price(labor("PRCPL", null, 10, 80.0), applied, 'L'), 0.001);
        // PRCCA has no craft rate or markup row, so the flat 10 percent applies: 80 × 1.1 = 88.
        assertEquals(88.0, price(labor("PRCCA", null, 10, 80.0), applied, 'L'), 0.001);
        assertEquals(150.0, price(line("MATUSETRANS", "IPRC1", 100.0), applied, 'M'), 0.001);
        assertEquals(115.0, price(line("MATUSETRANS", "IPRC2", 100.0), applied, 'M'), 0.001);
        assertEquals(105.0, price(line("MATUSETRANS", "IPRC3", 100.0), applied, 'M'), 0.001);
        assertEquals(120.0, price(line("SERVRECTRANS", "IPRC2", 100.0), applied, 'S'), 0.001);
        assertEquals(140.0, price(line("SERVRECTRANS", "IPRC3", 100.0), applied, 'S'), 0.001);
        assertEquals(20.0, price(line("TOOLTRANS", "IPRC2", 10.0), applied, 'T'), 0.001);
        assertEquals(13.0, price(line("TOOLTRANS", "IPRC3", 10.0), applied, 'T'), 0.001);

        // With both no-charge flags set on the applied schedule, a labor line and a material line
        // that priced 88 and 150 above now price 0.
        applied.setValue("nochargelabor", true);
        applied.setValue("nochargematerial", true);
        assertEquals(0.0, price(labor("PRCCA", null, 10, 80.0), applied, 'L'), 0.001);
        assertEquals(0.0, price(line("MATUSETRANS", "IPRC1", 100.0), applied, 'M'), 0.001);
    }

    /**
     * Dispatches on kind: L is labor, M is material, S is service and anything else is tools.
     * After the calculation it asserts that the bill price equals the line price, then returns the
     * line price.
     */
    private static double price(MboRemote line, MboRemote schedule, char kind) throws Exception
    {
        if (kind == 'L')
            PluspPriceCalculator.recalculateLaborPrice(line, schedule);
        else if (kind == 'M')
            PluspPriceCalculator.recalculateMaterialPrice(line, schedule);
        else if (kind == 'S')
            PluspPriceCalculator.recalculateServicePrice(line, schedule);
        else
            PluspPriceCalculator.recalculateToolPrice(line, schedule);
        assertEquals(line.getDouble("plusplineprice"), line.getDouble("pluspbillprice"), 0.001);
        return line.getDouble("plusplineprice");
    }
}
