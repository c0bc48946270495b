/*
 * Prices charge lines (labor, material, service and tool transactions) against a customer
 * agreement, writes the result to plusplineprice and returns the change from the previous value.
 * Each public method follows the same shape. It reads the old price and clears the field when no
 * agreement is given. It prices at zero when the agreement marks that category as no-charge.
 * Otherwise it walks the agreement's related price or markup sets from most to least specific and
 * falls back to the header markups. When the line is based on the matching transaction object, the
 * new value is also copied to pluspbillprice; matchCraftPrice serves labor pricing only.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

import psdi.app.common.DateUtility;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspserviceagree.PlusPFinder;
import psdi.util.MXException;

public class PluspPriceCalculator {

    // Match the craft price MBO with the transaction if the date is appropriate and attributes match
    private static boolean matchCraftPrice(MboRemote craftPrice, MboRemote chargeLine, String[] attributes,
            Date basisDate) throws RemoteException, MXException {
        // A line with no basis date never matches, so only LABTRANS lines, which take their basis
        // from startdate, can match calendar or transaction-type prices.
        if (basisDate == null) {
            return false;
        }
        // Each attribute left null on the price acts as a wildcard, while a set value must equal
        // the charge line's value exactly; for example craft set and skilllevel null matches any
        // skill level of that craft.
        for (int i = 0; i < attributes.length; i++) {
            if (!craftPrice.isNull(attributes[i]) && !craftPrice.getString(attributes[i]).equals(chargeLine.getString(attributes[i]))) {
                return false;
            }
        }
        // Prices without a calendar match on attributes alone; otherwise PlusPFinder.matchCalendar
        // decides from the line's orgid, the price's calendar and shift, and the basis date.
        return craftPrice.isNull("calendar") || PlusPFinder.matchCalendar(chargeLine, chargeLine.getString("orgid"), craftPrice.getString("calendar"), craftPrice.getString("shift"), basisDate);
    }

    /**
     * Recalculate the cost of a labor transaction Populates the plusplineprice field based on the plusp agreement
     * unless no agreement is passed then it is just nuked
     */
    public static double recalculateLaborPrice(MboRemote chargeLine, MboRemote plusPAgreement) throws RemoteException,
            MXException {
        // The old value is kept so the caller receives the difference, e.g. old 300 and new 400
        // returns 100.
        double orgPrice = chargeLine.getDouble("plusplineprice");
        double newPrice = 0.0;
        if (plusPAgreement == null) {
            // With no agreement the line price is cleared and newPrice stays 0, so the returned
            // difference is minus the old price.
            chargeLine.setValueNull("plusplineprice", 11L);
        }
        else {
            // Only price labor when the agreement charges for it
            if (!plusPAgreement.getBoolean("nochargelabor")) {
                boolean found = false;
                double markup = 0.0;
                Date basis = null;

                // Determine the values of the transaction we need
                double numHours = 0.0;
                boolean external = false;
                boolean labTrans = chargeLine.isBasedOn("LABTRANS");
                if (labTrans) {
                    // Hours are regular plus premium, e.g. 6 + 2 = 8 hours to multiply by a
                    // matched rate.
                    numHours = chargeLine.getDouble("regularhrs") + chargeLine.getDouble("PREMIUMPAYHOURS");
                    basis = chargeLine.getDate("startdate");
                    if (!chargeLine.isNull("starttime")) {
                        // Adding starttime to the basis date lets calendar and shift matching see
                        // the time of day, not just the day.
                        basis = DateUtility.combineDate(basis, chargeLine.getDate("starttime"));
                    }
                    // If it is a contract it can still be internal labor if outside is false
                    if (!chargeLine.isNull("outside")) {
                        // An explicit outside flag overrides vendor presence, so a vendor line
                        // flagged not outside is priced as internal.
                        external = chargeLine.getBoolean("outside");
                    }
                    else {
                        external = !chargeLine.isNull("vendor");
                    }
                }
                else {
                    // Non-LABTRANS lines use laborhrs and count as external whenever a vendor is
                    // set; their basis stays null, so they can never match a calendar or transtype
                    // price.
                    numHours = chargeLine.getDouble("laborhrs");
                    external = !chargeLine.isNull("vendor");
                }

                // Search for craft price that matches transaction
                TreeSet candidates = new TreeSet(new CraftPriceComparator());
                ArrayList contractPrices = new ArrayList();
                MboSetRemote craftPrices = plusPAgreement.getMboSet("PLUSPCRAFTPRIC");
                MboRemote craftPrice = null;
                // Splits the agreement's craft prices: entries with neither calendar nor transtype
                // are generic contract rates, and the rest become candidates only for LABTRANS
                // lines, kept in CraftPriceComparator order.
                for (int i = 0; (craftPrice = craftPrices.getMbo(i)) != null; i++) {
                    // If it has a calendar or tranaction type then it can be a matched price otherwise it is just defining pricing for new transaction
                    if (craftPrice.isNull("calendar") && craftPrice.isNull("transtype")) {
                        contractPrices.add(craftPrice);
                    }
                    else if (labTrans) {
                        candidates.add(craftPrice);
                    }
                }
                // Look for contract price for labor transaction
                craftPrice = null;
                // Candidates are tried in comparator order and the first whose transtype, craft,
                // skilllevel and calendar all fit wins; the price is hours times rate, e.g. 8 × 50
                // = 400.
                for (Iterator it = candidates.iterator(); it.hasNext(); craftPrice = null) {
                    craftPrice = (MboRemote) it.next();
                    if (matchCraftPrice(craftPrice, chargeLine, new String[] {
                            "transtype", "craft", "skilllevel"
                    }, basis)) {
                        found = true;
                        newPrice = numHours * craftPrice.getDouble("rate");
                        break;
                    }
                }
                // No price found at all (pricing for anything)
                if (!found) {
                    // Generic rates need an exact craft and a null or equal skill level; an
                    // external line also needs extlabor and an internal line needs internal,
                    // otherwise the entry is skipped.
                    for (Iterator it = contractPrices.iterator(); it.hasNext();) {
                        craftPrice = (MboRemote) it.next();
                        // Must match craft
                        if (craftPrice.getString("craft").equals(chargeLine.getString("craft"))) {
                            // Skill level matches or is not required
                            if (craftPrice.isNull("skilllevel") || craftPrice.getString("skilllevel").equals(chargeLine.getString("skilllevel"))) {
                                // External and external allowed
                                if (external && craftPrice.getBoolean("extlabor")) {
                                    // No vendor or matches
                                    if (craftPrice.isNull("vendor")) {
                                        // No vendor just match external and craft
                                        found = true;
                                        // No break here: a vendorless rate is provisional, a later
                                        // vendorless rate replaces it, and an exact vendor match
                                        // overrides it and ends the scan.
                                        newPrice = numHours * craftPrice.getDouble("rate");
                                    }
                                    else if (craftPrice.getString("vendor").equals(chargeLine.getString("vendor"))) {
                                        // Exact vendor match
                                        found = true;
                                        newPrice = numHours * craftPrice.getDouble("rate");
                                        break;
                                    }
                                }
                                else if (!external && craftPrice.getBoolean("internal")) {
                                    // Internal and rate is good for internal
                                    found = true;
                                    // Internal lines take the first qualifying rate.
                                    newPrice = numHours * craftPrice.getDouble("rate");
                                    break;
                                }
                            }
                        }
                    }
                }

                // Markups - match craft and vendor give best match on vendor
                if (!found) {
                    // Markups are consulted only when no rate applied, with the same precedence as
                    // rates: vendorless external markups are provisional, while a vendor match or
                    // an internal match stops the scan.
                    MboSetRemote craftMUs = plusPAgreement.getMboSet("PLUSPCRAFTMU");
                    MboRemote craftMU = null;
                    for (int i = 0; i < craftMUs.count(); i++) {
                        craftMU = craftMUs.getMbo(i);
                        if (craftMU.getString("craft").equals(chargeLine.getString("craft"))) {
                            if (external && craftMU.getBoolean("extlabor")) {
                                // no vendor or vendor matches
                                if (craftMU.isNull("vendor")) {
                                    // Markup without vendor; a later one replaces it unless a vendor match is found
                                    found = true;
                                    markup = craftMU.getDouble("markup");
                                    // Markup is a percentage on linecost, e.g. linecost 200 with
                                    // markup 15 gives 200 × 1.15 = 230.
                                    newPrice = chargeLine.getDouble("linecost") * (1 + (markup / 100.0));
                                }
                                else if (craftMU.getString("vendor").equals(chargeLine.getString("vendor"))) {
                                    // vendor matches always take it -- no other vendor for this craft can match anyway
                                    found = true;
                                    markup = craftMU.getDouble("markup");
                                    newPrice = chargeLine.getDouble("linecost") * (1 + (markup / 100.0));
                                    break;
                                }
                            }
                            else if (!external && craftMU.getBoolean("internal")) {
                                // First markup found that matches the internal requirement
                                found = true;
                                markup = craftMU.getDouble("markup");
                                newPrice = chargeLine.getDouble("linecost") * (1 + (markup / 100.0));
                                break;
                            }
                        }
                    }
                }
                // The last resort is the agreement header's external or internal labor markup,
                // applied to linecost in the same way.
                if (!found) {
                    // Header markup
                    if (external) {
                        newPrice = chargeLine.getDouble("linecost") * (1 + (plusPAgreement.getDouble("muexternallabor") / 100.0));
                    }
                    else {
                        newPrice = chargeLine.getDouble("linecost") * (1 + (plusPAgreement.getDouble("muinternallabor") / 100.0));
                    }
                }
            }
            // Written for every agreement, so a no-charge agreement stores 0 here.
            chargeLine.setValue("plusplineprice", newPrice, 11L);
        }
        if (chargeLine.isBasedOn("LabTrans")) {
            // The bill price mirrors the new price only for labor transaction lines; with no
            // agreement it becomes 0 while plusplineprice is nulled.
            chargeLine.setValue("pluspbillprice", newPrice, 11L);
        }
        // Positive when the price rose, negative when it fell.
        return newPrice - orgPrice;
    }

    /**
     * Recalculate the cost of a material transaction Populates the plusplineprice field
     */
    public static double recalculateMaterialPrice(MboRemote chargeLine, MboRemote plusPAgreement)
            throws RemoteException, MXException {
        double orgPrice = chargeLine.getDouble("plusplineprice");
        double newPrice = 0.0;
        if (plusPAgreement == null) {
            chargeLine.setValueNull("plusplineprice", 11L);
        }
        else {
            if (!plusPAgreement.getBoolean("nochargematerial")) {
                String lineField = "linecost";
                // Defaults mean markup 0 on linecost; a table row or the header always replaces
                // them before use.
                Double maxMarkup = 0.0;
                boolean calcMu = true;
                boolean found = false;
                // Only the first related ITEM is used; a line with no item skips the markup table
                // and takes the header's non-stock fields.
                MboSetRemote itemSet = chargeLine.getMboSet("ITEM");
                MboRemote item = itemSet.getMbo(0);
                if (item != null) {
                    // Check item markup
                    MboSetRemote itemMarkups = plusPAgreement.getMboSet("PLUSPMATMU");
                    if (itemMarkups != null) {
                        if (itemMarkups.getMbo(0) != null) {
                            MboRemote itemMarkup;
                            // An exact commodity match ends the scan; a group-only row (commodity
                            // null) is taken provisionally and a later group row replaces it, so
                            // the last group row seen wins unless an exact row follows.
                            for (int currentMarkup = 0; (itemMarkup = itemMarkups.getMbo(currentMarkup)) != null; currentMarkup++) {
                                if (!itemMarkup.isNull("commodity") && itemMarkup.getString("commodity").equals(item.getString("commodity"))) {
                                    // Exact match
                                    calcMu = itemMarkup.getBoolean("calcmu");
                                    // calc supplies the markup percent and calcmu decides whether
                                    // it is applied to linecost or to the list price.
                                    maxMarkup = itemMarkup.getDouble("calc");
                                    found = true;
                                    break;
                                }
                                if (!itemMarkup.isNull("commoditygroup") && itemMarkup.getString("commoditygroup").equals(item.getString("commoditygroup")) && itemMarkup.isNull("commodity")) {
                                    // Commodity level partial match take the group rate unless an exact match is found
                                    calcMu = itemMarkup.getBoolean("calcmu");
                                    maxMarkup = itemMarkup.getDouble("calc");
                                    found = true;
                                }
                            }
                        }
                    }
                }
                if (!found) {
                    // None found in table just take header markup
                    if (item != null) {
                        // Lines with an item fall back to calcmatmu and calcmaterials; lines
                        // without one use calcmatnsmu and calcmaterialsns.
                        calcMu = plusPAgreement.getBoolean("calcmatmu");
                        maxMarkup = plusPAgreement.getDouble("calcmaterials");
                    }
                    else {
                        calcMu = plusPAgreement.getBoolean("calcmatnsmu");
                        maxMarkup = plusPAgreement.getDouble("calcmaterialsns");
                    }
                }
                if (!calcMu) {
                    // When calcMu is false the list price becomes the base instead of the cost
                    // field.
                    lineField = "PLUSPLISTPRICE";
                }
                // E.g. a base of 100 with markup 10 gives 100 × 1.10 = 110; markup 0 returns the
                // base unchanged.
                newPrice = chargeLine.getDouble(lineField) * (1 + (maxMarkup / 100.0));
            }
            chargeLine.setValue("plusplineprice", newPrice, 11L);
        }
        if (chargeLine.isBasedOn("MatUseTrans")) {
            // The bill price is mirrored only for material-use transaction lines.
            chargeLine.setValue("pluspbillprice", newPrice, 11L);
        }
        return newPrice - orgPrice;
    }

    /**
     * Recalculate the cost of a service transaction Populates the plusplineprice field
     */
    public static double recalculateServicePrice(MboRemote chargeLine, MboRemote plusPAgreement)
            throws RemoteException, MXException {
        double orgPrice = chargeLine.getDouble("plusplineprice");
        double newPrice = 0.0;
        if (plusPAgreement == null) {
            chargeLine.setValueNull("plusplineprice", 11L);
        }
        else {
            if (!plusPAgreement.getBoolean("nochargeservice")) {
                String lineField = "linecost";
                Double maxMarkup = 0.0;
                boolean calcMu = true;
                boolean found = false;
                if (chargeLine.isBasedOn("ServRecTrans")) {
                    // Service receipt lines are priced from loaded cost rather than line cost,
                    // unless calcMu later switches the base to list price.
                    lineField = "LOADEDCOST";
                }
                // Fetches the item through a named relationship keyed on the line's itemnum and
                // itemsetid.
                MboSetRemote itemSet = chargeLine.getMboSet("$SERVICE_ITEM", "ITEM", "itemnum=:itemnum and itemsetid=:itemsetid");
                MboRemote serviceItem = itemSet.getMbo(0);
                if (serviceItem != null) {
                    // Check service markup
                    MboSetRemote serviceMarkups = plusPAgreement.getMboSet("PLUSPSERVMU");
                    if (serviceMarkups != null) {
                        if (serviceMarkups.getMbo(0) != null) {
                            MboRemote serviceMarkup;
                            for (int currentMarkup = 0; (serviceMarkup = serviceMarkups.getMbo(currentMarkup)) != null; currentMarkup++) {
                                // service is compared with the item's commodity and servicegroup
                                // with its commoditygroup, using the same exact-then-group
                                // precedence as materials.
                                if (!serviceMarkup.isNull("service") && serviceMarkup.getString("service").equals(serviceItem.getString("commodity"))) {
                                    // Exact match
                                    calcMu = serviceMarkup.getBoolean("calcmu");
                                    maxMarkup = serviceMarkup.getDouble("calc");
                                    found = true;
                                    break;
                                }
                                if (!serviceMarkup.isNull("servicegroup") && serviceMarkup.getString("servicegroup").equals(serviceItem.getString("commoditygroup")) && serviceMarkup.isNull("service")) {
                                    // Commodity level partial match take the group rate unless an exact match is found
                                    calcMu = serviceMarkup.getBoolean("calcmu");
                                    maxMarkup = serviceMarkup.getDouble("calc");
                                    found = true;
                                }
                            }
                        }
                    }
                }
                if (!found) {
                    // None found in table just take header markup
                    maxMarkup = plusPAgreement.getDouble("calcservices");
                    calcMu = plusPAgreement.getBoolean("calcservmu");
                }
                if (!calcMu) {
                    lineField = "PLUSPLISTPRICE";
                }
                newPrice = chargeLine.getDouble(lineField) * (1 + (maxMarkup / 100.0));
            }
            chargeLine.setValue("plusplineprice", newPrice, 11L);
        }
        if (chargeLine.isBasedOn("ServRecTrans")) {
            // Mirrored only for service receipt lines.
            chargeLine.setValue("pluspbillprice", newPrice, 11L);
        }
        return newPrice - orgPrice;
    }

    /**
     * Recalculate the cost of a tool transaction Populates the plusplineprice field
     */
    public static double recalculateToolPrice(MboRemote chargeLine, MboRemote plusPAgreement) throws RemoteException,
            MXException {
        double orgPrice = chargeLine.getDouble("plusplineprice");
        double newPrice = 0.0;
        if (plusPAgreement == null) {
            chargeLine.setValueNull("plusplineprice", 11L);
        }
        else {
            if (!plusPAgreement.getBoolean("nochargetool")) {
                boolean found = false;
                MboSetRemote itemSet = chargeLine.getMboSet("ITEM");
                MboRemote item = itemSet.getMbo(0);
                if (item != null) {
                    // Check item markup
                    MboSetRemote toolMarkups = plusPAgreement.getMboSet("PLUSPTOOLSMU");
                    MboRemote toolMarkup = null;
                    // Same exact-then-group precedence as materials, but the row's markup goes
                    // straight onto linecost with no calcmu choice, e.g. linecost 80 with markup
                    // 25 gives 100.
                    for (int currentMarkup = 0; (toolMarkup = toolMarkups.getMbo(currentMarkup)) != null; currentMarkup++) {
                        if (!toolMarkup.isNull("commodity") && toolMarkup.getString("commodity").equals(item.getString("commodity"))) {
                            // Exact match
                            found = true;
                            newPrice = chargeLine.getDouble("linecost") * (1 + (toolMarkup.getDouble("markup") / 100.0));
                            break;
                        }
                        if (!toolMarkup.isNull("commoditygroup") && toolMarkup.getString("commoditygroup").equals(item.getString("commoditygroup")) && toolMarkup.isNull("commodity")) {
                            // Commodity level partial match take the group rate unless an exact match is found
                            found = true;
                            newPrice = chargeLine.getDouble("linecost") * (1 + (toolMarkup.getDouble("markup") / 100.0));
                        }
                    }
                }
                // Unmatched tools, including lines with no item, use the header mutools percent on
                // linecost.
                if (!found) {
                    // None found in table just take header markup
                    newPrice = chargeLine.getDouble("linecost") * (1 + (plusPAgreement.getDouble("mutools") / 100.0));
                }
            }
            chargeLine.setValue("plusplineprice", newPrice, 11L);
        }
        if (chargeLine.isBasedOn("ToolTrans")) {
            // Mirrored only for tool transaction lines.
            chargeLine.setValue("pluspbillprice", newPrice, 11L);
        }
        return newPrice - orgPrice;
    }
}
