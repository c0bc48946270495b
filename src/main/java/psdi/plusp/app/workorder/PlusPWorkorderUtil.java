/*
 * Carries the service-provider logic shared by work order objects: defaults when a record is
 * added, service-address copying from locations, price-schedule and quote handling, bill batch
 * warnings, and roll-up of cost, price and bill totals. An instance wraps one stateful work order
 * given to the constructor. It also keeps per-instance dialog state, the cached address answer and
 * the bill-batch-warned flag, which links a prompt in one call to the save check in another.
 * Static methods compute totals and apply quotes for any work order handed in, so the same code
 * runs over descendant work orders. Several methods ask a yes/no/cancel question by throwing an
 * exception on the first call, then read the stored answer through getUserInput on the repeat
 * call.
 */
package psdi.plusp.app.workorder;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import psdi.app.inventory.MatRecTransRemote;
import psdi.app.po.POLineRemote;
import psdi.app.workorder.WO;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatefulMboRemote;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.plusp.app.labor.PlusPServRecTransRemote;
import psdi.plusp.app.pluspbill.PlusPBillBatchSetRemote;
import psdi.plusp.app.pluspbill.PlusPBillLineRemote;
import psdi.plusp.app.pluspbill.PlusPGBTransRemote;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.plusp.app.sla.PlusPSLAUtil;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationWarningException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

/**
 * Helper methods for the work order functions.
 */
public class PlusPWorkorderUtil implements Serializable {
    /**
     * The work order that every instance method reads and writes; set once by the constructor.
     */
    private StatefulMbo workorder = null;
    /**
     * Property name for the copy-or-retain address question; it serves both to fetch the stored
     * answer and as the message key of the prompt.
     */
    static final String WO_RETAIN_COPY_LOCATION_SRVADDR = "genericRetainOrCopyLocationAddress";

    /**
     * Upper-case attribute names that skipCopyField reports as not to be copied; filled lazily by
     * loadSkipFieldCopyHashSet while isHashSetLoaded is false.
     */
    protected static final HashSet skipFieldCopy = new HashSet();
    /**
     * Tells skipCopyField whether the name set has been filled; on that path it is read and
     * written inside the lock on skipFieldCopy.
     */
    static boolean isHashSetLoaded = false;

    /**
     * Looks up the edit settings row for this work order's organization and current internal
     * status, and allows edits only when its pluspeditfees flag is on. It never returns false: a
     * missing settings row and a cleared flag both end in the
     * cannotAddRowFeesAndChargesTabIsReadOnly error, so callers use it as a guard rather than a
     * test.
     */
    public boolean canAddEditFeesCharges() throws MXException, RemoteException {
        MboRemote editSettingsMbo = workorder.getMboSet("$editsettings", "WPEDITSETTING",
                "orgid = :orgid and status = '" + workorder.getInternalStatus() + "'").moveFirst();

        if (editSettingsMbo != null) {
            if (editSettingsMbo.getBoolean("pluspeditfees")) {
                return true;
            }
        }
        throw new MXApplicationException("pluspservprov", "cannotAddRowFeesAndChargesTabIsReadOnly");
    }

    /**
     * Accepts only a StatefulMbo or null; any other Mbo raises notvalidargument. Keeping the
     * reference as StatefulMbo lets methods here call getInternalStatus on it.
     */
    public PlusPWorkorderUtil(Mbo wo) throws MXApplicationException {
        if (wo == null || wo instanceof psdi.mbo.StatefulMbo) {
            workorder = (StatefulMbo) wo;
        } else {
            throw new MXApplicationException("system", "notvalidargument");
        }
    }

    /**
     * init() method - should be called for all workorders
     */
    public void init() throws MXException {
        try {
            // When the PLUSPSTREETADDRDET system variable reads REQUIRED (the default is an empty
            // string when unset), flag 7 is set on the street address field.
            String sStreetAddr = workorder.getMboServer().getMaxVar().getString("PLUSPSTREETADDRDET", "");
            if (sStreetAddr != null && sStreetAddr.equals("REQUIRED")) {
                workorder.setFieldFlag("pluspstreetaddress", 7L, true);
            }

            // Only stored tasks are affected; a task being added keeps its customer PO number
            // flags as they are.
            if ((!workorder.toBeAdded()) && workorder.getBoolean("istask")) {
                workorder.setFieldFlag("pluspcustponum", 7L, true);
            }

            // Customer-related field flags are set last, after the address and PO flags above. A
            // RemoteException anywhere in this block is printed and not passed to the caller.
            PlusPCustomerUtil cu = new PlusPCustomerUtil(workorder);
            cu.setCustomerFieldFlag();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * save() method - should be called for all workorders.
     */
    public void save(String propertyName) throws MXException, RemoteException {
        // The bill batch prompt runs only when all of these hold: the record is in a bill batch,
        // neither status nor bill batch is changing, no earlier prompt on this instance set
        // billBatchWarned, the top work order's set reports an app name, and something on the
        // record changed. A false answer stops the save with recordNotSaved.
        if (!workorder.isNull("pluspbillbatch") && !workorder.isModified("status")
                && !workorder.isModified("pluspbillbatch") && !billBatchWarned && getTopWOOwnerApp(workorder) != null
                && workorder.isModified()) {
            if (!warnAssociatedWithBillBatch(propertyName)) {
                throw new MXApplicationException("pluspservprov", "recordNotSaved");
            }
        }
    }

    /**
     * Climbs owner links while the owner is a WORKORDER and returns the app name of the outermost
     * work order's set. For a task under a work order under another work order, it returns the app
     * of the top one.
     */
    private String getTopWOOwnerApp(MboRemote wo) throws RemoteException {
        MboRemote woOwner = wo.getOwner();
        if (woOwner != null && woOwner.isBasedOn("WORKORDER")) {
            return getTopWOOwnerApp(woOwner);
        }
        return wo.getThisMboSet().getApp();
    }

    /**
     * Gets a reference to the pricetotals Mbo for this workorder.
     */
    public static MboRemote getPriceTotals(MboRemote wo) throws RemoteException, MXException {
        // Returns the first row of PLUSPWOPRICETOTALS and adds one when the set is empty, so
        // callers get a row to read even for a work order that has none yet. A row added here gets
        // no values, unlike the row add() builds.
        MboSetRemote gbtRemote = wo.getMboSet("PLUSPWOPRICETOTALS");
        MboRemote gbtMbo = gbtRemote.getMbo(0);
        if (gbtMbo == null) {
            gbtMbo = gbtRemote.addAtEnd(2L);
        }
        return gbtMbo;
    }

    /**
     * Gets a reference to the pricetotals Mbo for this workorder.
     */
    public MboRemote getPriceTotals() throws RemoteException, MXException {
        // Same lookup as the static form, applied to this instance's work order.
        MboSetRemote gbtRemote = workorder.getMboSet("PLUSPWOPRICETOTALS");
        MboRemote gbtMbo = gbtRemote.getMbo(0);
        if (gbtMbo == null) {
            gbtMbo = gbtRemote.addAtEnd(2L);
        }
        return gbtMbo;
    }

    /**
     * add() method for all workorders.
     */
    public void add() throws MXException, RemoteException {

        MboRemote wo = workorder;

        MboRemote ownerMbo = wo.getOwner();

        // Each new work order gets one price totals row with all fifteen estimate, actual and bill
        // price fields zeroed, so later sums start from zero. The bill batch link is cleared so a
        // new record starts outside any batch.
        MboRemote pricetotals = wo.getMboSet("PLUSPWOPRICETOTALS").addAtEnd(2L);

        pricetotals.setValue("ESTLABPRICE", 0.0, 11L);
        pricetotals.setValue("ESTMATPRICE", 0.0, 11L);
        pricetotals.setValue("ESTSRVPRICE", 0.0, 11L);
        pricetotals.setValue("ESTTOOLPRICE", 0.0, 11L);
        pricetotals.setValue("ESTFEEPRICE", 0.0, 11L);
        pricetotals.setValue("ACTLABPRICE", 0.0, 11L);
        pricetotals.setValue("ACTMATPRICE", 0.0, 11L);
        pricetotals.setValue("ACTSRVPRICE", 0.0, 11L);
        pricetotals.setValue("ACTTOOLPRICE", 0.0, 11L);
        pricetotals.setValue("ACTFEEPRICE", 0.0, 11L);
        pricetotals.setValue("LABBILLPR", 0.0, 11L);
        pricetotals.setValue("MATBILLPR", 0.0, 11L);
        pricetotals.setValue("SRVBILLPR", 0.0, 11L);
        pricetotals.setValue("TOOLBILLPR", 0.0, 11L);
        pricetotals.setValue("FEEBILLPR", 0.0, 11L);
        wo.setValueNull("PLUSPBILLBATCH", 11L);

        // Only a blank status is defaulted, to the external synonym of WAPPR in WOSTATUS, so a
        // status set before this call is kept.
        if (wo.isNull("status")) {
            wo.setValue("status", wo.getTranslator().toExternalDefaultValue("WOSTATUS", "WAPPR", wo), 11L);
        }

        // A work order owned by another work order inherits location, customer, cost center and
        // customer charge account, and then the service address of the owner's location.
        if (ownerMbo != null && ownerMbo.isBasedOn("WORKORDER")) {
            wo.setValue("location", ownerMbo.getString("location"), 11L);
            wo.setValue("PLUSPCUSTOMER", ownerMbo.getString("pluspcustomer"), 11L);
            wo.setValue("pluspcostcenter", ownerMbo.getString("pluspcostcenter"), 11L);
            wo.setValue("pluspcustchacct", ownerMbo.getString("pluspcustchacct"), 11L);

            // The owner's LOCATION row, not this record's, supplies the address; nothing is copied
            // when the owner has no location row.
            MboRemote locationMbo = ownerMbo.getMboSet("LOCATION").getMbo(0);
            if (locationMbo != null) {
                copyLocationServiceAddress(locationMbo);
            }
            // Only task activities take the owner's agreement, price schedule and revision, and
            // only when a customer has been inherited and the owner has an agreement.
            if (wo.isBasedOn("WOACTIVITY") && !wo.isNull("istask") && wo.getBoolean("istask")) {
                if (!wo.isNull("pluspcustomer") && !ownerMbo.isNull("pluspagreement")) {
                    wo.setValue("PLUSPAGREEMENT", ownerMbo.getString("pluspagreement"), 11L);
                    wo.setValue("PLUSPPRICESCHED", ownerMbo.getString("plusppricesched"), 11L);
                    wo.setValue("PLUSPREVNUM", ownerMbo.getInt("plusprevnum"), 11L);
                }
            }
        }
        // Customer field flags are set after the inherited values above are in place.
        PlusPCustomerUtil cu = new PlusPCustomerUtil(workorder);
        cu.setCustomerFieldFlag();
    }

    /**
     * Indicates whether the top level parent type is a sales order.
     */
    protected boolean isSalesOrder(MboRemote theMbo) throws RemoteException {
        // Compares the top-level super type returned by PlusPSLAUtil with PLUSPSALESORDER; no
        // other type gives true.
        String rootObject = PlusPSLAUtil.getSuperType(theMbo);
        if (rootObject.equals("PLUSPSALESORDER")) {
            return true;
        }
        return false;

    }

    /**
     * Returns the primary customer of the work order's location.
     */

    private String getCustomer() throws RemoteException, MXException {
        // Follows the location and then its primary customer, and returns that customer's code, or
        // null when either link has no row.
        MboRemote location = null;
        MboRemote organization = null;

        location = workorder.getMboSet("LOCATION").getMbo(0);
        if(location == null) return null;

        organization = location.getMboSet("PLUSPPRIMARYCUST").getMbo(0);
        if(organization == null) return null;

        return organization.getString("customer");
    }

    /**
     * Method to set the values of the agreement and price schedule in the wo
     * based on the agreements Mbo reference passed in.
     */

    private void setAgreementValues(MboRemote woMbo, MboRemote agreementMbo) throws MXException, RemoteException {
        // With an agreement, copies its agreement, price schedule and revision number onto the
        // record. With null, clears all three and sets plusppriceadj to "0"; recalculatePrices
        // uses this path to detach actuals when called with no agreement.
        if (agreementMbo != null) {
            woMbo.setValue("pluspagreement", agreementMbo.getString("agreement"), 11L);
            woMbo.setValue("plusppricesched", agreementMbo.getString("priceschedule"), 11L);
            woMbo.setValue("plusprevnum", agreementMbo.getInt("revisionnum"), 11L);
        } else {
            woMbo.setValue("plusppriceadj", "0", 11L);
            woMbo.setValueNull("pluspagreement", 11L);
            woMbo.setValueNull("plusppricesched", 11L);
            woMbo.setValueNull("plusprevnum", 11L);
        }

    }

    /**
     * Recalculates the prices of the plans and actuals with the given agreement.
     */
    public void recalculatePrices(MboRemote agreementMbo) throws RemoteException, MXException {
        // Opens the work order for edit-history changes first. The workorder/noedithist error is
        // swallowed so pricing still runs; any other error stops the method before any price
        // changes.
        try {
            ((WO) workorder).editHistory();
        } catch (MXException mskex) {
            if (!("workorder".equalsIgnoreCase(mskex.getErrorGroup()) && "noedithist"
                    .equalsIgnoreCase(mskex.getErrorKey()))) {
                throw mskex;
            }
        }

        // Plans are repriced first, in the order labor, material, service, tool, with each set
        // walked from its last row to its first. Plan rows only get new prices; agreement fields
        // are not stamped on them.
        MboSetRemote source = workorder.getMboSet("WPLABOR");

        for (int i = source.count() - 1; i >= 0; i--) {
            MboRemote wplabor = source.getMbo(i);
            PluspPriceCalculator.recalculateLaborPrice(wplabor, agreementMbo);
        }

        source = workorder.getMboSet("WPMATERIAL");

        for (int i = source.count() - 1; i >= 0; i--) {
            MboRemote wpmat = source.getMbo(i);
            PluspPriceCalculator.recalculateMaterialPrice(wpmat, agreementMbo);
        }

        source = workorder.getMboSet("WPSERVICE");

        for (int i = source.count() - 1; i >= 0; i--) {
            MboRemote wpserv = source.getMbo(i);
            PluspPriceCalculator.recalculateServicePrice(wpserv, agreementMbo);
        }

        source = workorder.getMboSet("WPTOOL");

        for (int i = source.count() - 1; i >= 0; i--) {
            MboRemote wptool = source.getMbo(i);
            PluspPriceCalculator.recalculateToolPrice(wptool, agreementMbo);
        }

        source = workorder.getMboSet("LABTRANS");

        // Actual transactions are repriced and also stamped with the agreement, price schedule and
        // revision, or cleared of them when agreementMbo is null.
        for (int i = source.count() - 1; i >= 0; i--) {
            MboRemote atran = source.getMbo(i);
            PluspPriceCalculator.recalculateLaborPrice(atran, agreementMbo);
            setAgreementValues(atran, agreementMbo);
        }

        source = workorder.getMboSet("MATUSETRANS");

        for (int i = source.count() - 1; i >= 0; i--) {
            MboRemote matuse = source.getMbo(i);
            PluspPriceCalculator.recalculateMaterialPrice(matuse, agreementMbo);
            setAgreementValues(matuse, agreementMbo);
        }
        source = workorder.getMboSet("SERVICES");

        for (int i = source.count() - 1; i >= 0; i--) {
            // The cast requires every row in SERVICES to be a PlusPServRecTransRemote. Each
            // receipt is marked as repriced through setPriceRecalculated before its agreement
            // fields are set.
            PlusPServRecTransRemote servrec = (PlusPServRecTransRemote) source.getMbo(i);
            PluspPriceCalculator.recalculateServicePrice(servrec, agreementMbo);
            servrec.setPriceRecalculated(true);
            setAgreementValues(servrec, agreementMbo);
        }

        source = workorder.getMboSet("TOOLTRANS");

        for (int i = source.count() - 1; i >= 0; i--) {
            MboRemote atran = source.getMbo(i);
            PluspPriceCalculator.recalculateToolPrice(atran, agreementMbo);
            setAgreementValues(atran, agreementMbo);
        }

    }

    /**
     * I am a method that will indicate if a field from a task should be allowed
     * to propagate to the parent.
     */
    public boolean canPropagateKey() throws MXException, RemoteException {
        // Returns false when the owner is a billing generation record (PLUSPWPGENBILL) or a
        // billing transaction (PLUSPGBTRANS), and true for any other owner. The owner must be
        // non-null, since it is dereferenced.
        MboRemote ownerMbo = workorder.getOwner();
        // We cannot propagate onto documents coming from billing.
        if (ownerMbo.isBasedOn("PLUSPWPGENBILL") || ownerMbo.isBasedOn("PLUSPGBTRANS")) {
            return false;
        }
        return true;
    }

    /**
     * I am a method that will perform the set of events to be done - when
     * modifying the location.
     */
    public void modifyLocation() throws RemoteException, MXException {
        // If the address was not edited by hand (pluspaddrischanged false), the new location's
        // address is copied without asking; otherwise the user chooses between copying and
        // retaining.
        MboRemote loc = workorder.getMboSet("LOCATION").getMbo(0);
        if (!workorder.getBoolean("pluspaddrischanged")) {
            copyLocationServiceAddress(loc);
        } else {
            if (!promptCopyOrRetainLocationServiceAddress(loc)) {
                return;
            }
        }
    }

    // -1 means the user has not answered yet
    int addressUserInput = -1;

    /**
     * Clears the cached answer so the next promptCopyOrRetainLocationServiceAddress call asks the
     * user again; applyAssetLoc calls it after each location change.
     */
    public void resetAddressUserInput() throws RemoteException {
        addressUserInput = -1;
    }

    /**
     * Answers are cached in addressUserInput. Once it holds 8 or 16, the method returns true
     * without asking or copying again, and any other stored code returns false. The first call
     * finds no answer and throws the prompt; on the repeat call the stored answer decides.
     */
    private boolean promptCopyOrRetainLocationServiceAddress(MboRemote loc) throws RemoteException, MXException {
        boolean setAddressValues = false;
        if (addressUserInput != -1) {
            return addressUserInput == 8
                    || addressUserInput == 16;
        }

        // getUserInput returns -1 until the user has answered the question keyed by
        // WO_RETAIN_COPY_LOCATION_SRVADDR.
        addressUserInput = MXApplicationYesNoCancelException.getUserInput(WO_RETAIN_COPY_LOCATION_SRVADDR, MXServer
                .getMXServer(), workorder.getUserInfo());

        switch (addressUserInput) {
            // The work order class is the message parameter, wrapped for bidirectional text when
            // that is enabled. addressUserInput stays -1, so the next call reads the answer
            // afresh.
            case -1:
                String[] params = { workorder.getString("woclass") };
                if (BidiUtils.isBidiEnabled()) {
                    params[0] = BidiUtils.buildAndPush(workorder.getName(), "woclass", params[0], workorder.getUserInfo()
                            .getLangCode());
                }
                throw new MXApplicationYesNoCancelException(WO_RETAIN_COPY_LOCATION_SRVADDR, "pluspservprov",
                        WO_RETAIN_COPY_LOCATION_SRVADDR, params);
            // Answer 8 copies the location's address and returns true.
            case 8:
                copyLocationServiceAddress(loc);
                setAddressValues = true;
                break;
            // Answer 16 keeps the address entered on the work order and also returns true; any
            // other answer returns false with nothing changed.
            case 16:
                setAddressValues = true;
        }

        return setAddressValues;
    }

    /**
     * Finds the service address for the location, climbing its parents along the location's
     * address system when needed. It then overwrites every service-address field on the work
     * order, or nulls them all when no address is found. The directions fields use flag 2, while
     * the rest use 11.
     */
    private void copyLocationServiceAddress(MboRemote loc) throws MXException, RemoteException {
        String key = getAddressSystemForLocation(loc);
        MboRemote servloc = findLocationServiceAddress(loc, key);

        if (servloc != null) {
            workorder.setValue("pluspstreetaddress", servloc.getString("streetaddress"), 11L);
            workorder.setValue("pluspaddressline2", servloc.getString("addressline2"), 11L);
            workorder.setValue("pluspaddressline3", servloc.getString("addressline3"), 11L);
            workorder.setValue("pluspcity", servloc.getString("city"), 11L);
            workorder.setValue("pluspregiondistr", servloc.getString("regiondistrict"), 11L);
            workorder.setValue("pluspcounty", servloc.getString("county"), 11L);
            workorder.setValue("pluspregiondistr", servloc.getString("regiondistrict"), 11L);
            workorder.setValue("pluspstateprovince", servloc.getString("stateprovince"), 11L);
            workorder.setValue("plusppostalcode", servloc.getString("postalcode"), 11L);
            workorder.setValue("pluspcountry", servloc.getString("country"), 11L);
            workorder.setValue("pluspgeocode", servloc.getString("geocode"), 11L);
            workorder.setValue("plusptimezone", servloc.getString("timezone"), 11L);
            // Latitude and longitude are numeric, so a missing coordinate is carried over as null
            // rather than read as a number.
            if (servloc.isNull("latitude")) {
                workorder.setValueNull("plusplatitude", 11L);
            } else {
                workorder.setValue("plusplatitude", servloc.getDouble("latitude"), 11L);
            }
            if (servloc.isNull("longitude")) {
                workorder.setValueNull("plusplongitude");
            } else {
                workorder.setValue("plusplongitude", servloc.getDouble("longitude"), 11L);
            }
            workorder.setValue("plusprefpoint", servloc.getString("referencepoint"), 11L);
            workorder.setValue("pluspdirecnp", servloc.getString("directions"), 2L);
            workorder.setValue("pluspdirecnp_longdescription", servloc.getString("directions_longdescription"), 2L);

            workorder.setValue("pluspstaddrnumber", servloc.getString("staddrnumber"), 11L);
            workorder.setValue("pluspstaddrdirprfx", servloc.getString("staddrdirprfx"), 11L);
            workorder.setValue("pluspstaddrstreet", servloc.getString("staddrstreet"), 11L);
            workorder.setValue("pluspstaddrsttype", servloc.getString("staddrsttype"), 11L);
            workorder.setValue("pluspstaddrdirsfx", servloc.getString("staddrdirsfx"), 11L);
            workorder.setValue("pluspstaddrunitnum", servloc.getString("staddrunitnum"), 11L);
        } else {
            workorder.setValueNull("pluspstreetaddress", 11L);
            workorder.setValueNull("pluspaddressline2", 11L);
            workorder.setValueNull("pluspaddressline3", 11L);
            workorder.setValueNull("pluspcity", 11L);
            workorder.setValueNull("pluspregiondistr", 11L);
            workorder.setValueNull("pluspcounty", 11L);
            workorder.setValueNull("pluspregiondistr", 11L);
            workorder.setValueNull("pluspstateprovince", 11L);
            workorder.setValueNull("plusppostalcode", 11L);
            workorder.setValueNull("pluspcountry", 11L);
            workorder.setValueNull("pluspgeocode", 11L);
            workorder.setValueNull("plusptimezone", 11L);
            workorder.setValueNull("plusplatitude", 11L);
            workorder.setValueNull("plusplongitude", 11L);
            workorder.setValueNull("plusprefpoint", 11L);
            workorder.setValueNull("pluspdirecnp", 2L);
            workorder.setValueNull("pluspdirecnp_longdescription", 2L);

            workorder.setValueNull("pluspstaddrnumber", 11L);
            workorder.setValueNull("pluspstaddrdirprfx", 11L);
            workorder.setValueNull("pluspstaddrstreet", 11L);
            workorder.setValueNull("pluspstaddrsttype", 11L);
            workorder.setValueNull("pluspstaddrdirsfx", 11L);
            workorder.setValueNull("pluspstaddrunitnum", 11L);
        }

        // Marks the address as matching the location again, so the next location change in
        // modifyLocation copies without prompting.
        workorder.setValue("pluspaddrischanged", false, 11L);
    }

    /**
     * Returns the systemid of the first location system flagged pluspaddresssystem, or null when
     * the location is null or none is flagged. This key picks the hierarchy used to search parents
     * for an address.
     */
    private String getAddressSystemForLocation(MboRemote loc) throws MXException, RemoteException {
        MboRemote locSystems = null;
        String key = null;

        if (loc != null) {
            MboSetRemote locsysset = loc.getMboSet("LOCSYSTEMS_FOR_LOCATION");
            locSystems = locsysset.moveFirst();
            while (locSystems != null) {
                if (locSystems.getBoolean("pluspaddresssystem")) {
                    key = locSystems.getString("systemid");
                    break;
                }
                locSystems = locsysset.moveNext();
            }
        }

        return key;
    }

    /**
     * Gets the where clause to use to get parent locations using the location's
     * system key.
     */
    private String getParentLocationWhereClause(String key) {
        // Selects the parents of the bound location and site within the given system; :location
        // and :siteid bind from the Mbo the set is created on.
        return "location in (select parent from lochierarchy where location = :location and siteid = :siteid and systemid = '"
                + key + "')";
    }

    /**
     * Returns the location's own first service address; if it has none, recurses on its first
     * parent in the address system, ending with null when neither exists. A named relationship per
     * location keeps each level's parent query in its own set. For example, a room with no address
     * under a building that has one returns the building's address.
     */
    private MboRemote findLocationServiceAddress(MboRemote loc, String key) throws MXException, RemoteException {

        MboRemote rem = null;
        MboRemote ploc = null;
        MboSetRemote parentlocations = null;

        if (loc != null) {
            MboSetRemote locationAddressSet = loc.getMboSet("PLUSPSERVADDR");
            rem = locationAddressSet.getMbo(0);
            if (rem == null) {
                // No address on this location, look it up on the parent
                parentlocations = loc.getMboSet("$LOCATIONS_" + loc.getString("location"), "LOCATIONS",
                        getParentLocationWhereClause(key));
                // Only the first parent row is followed. getMbo(0) gives null when there is no
                // parent, and the recursive call then returns null.
                ploc = parentlocations.getMbo(0);
                rem = findLocationServiceAddress(ploc, key);
            }
        }

        return rem;
    }

    /**
     * Set when the bill batch question has been raised from removePS, so save() does not raise a
     * second bill batch warning for the same change.
     */
    private boolean billBatchWarned = false;

    public void setBillBatchWarned(boolean billBatchWarned) throws RemoteException {
        this.billBatchWarned = billBatchWarned;
    }

    public boolean isBillBatchWarned() {
        return billBatchWarned;
    }

    /**
     * Returns true at once when the owner is a bill line or bill batch. Otherwise the first call
     * throws the yes/no/cancel question keyed by propertyName. On the repeat call, answer 2
     * returns true, and answer 4 or any other answer returns false.
     */
    public boolean warnAssociatedWithBillBatch(String propertyName) throws RemoteException, MXException {
        MboRemote workorderOwner = workorder.getOwner();

        if (workorderOwner != null && (workorderOwner.isBasedOn("PlusPBillLine") || 
        							   workorderOwner.isBasedOn("PlusPBillBatch"))) {
            // Do not warn if it's removed by owner billline or owner billbatch.
            return true;
        }

        boolean isRemoved = false;
        int userInput;
        userInput = MXApplicationYesNoCancelException.getUserInput(propertyName, MXServer.getMXServer(), workorder
                .getUserInfo());

        switch (userInput) {
            case -1:
            	// The batch row is read through getMboWithoutTotalUpdate and only its status is
            	// used; either status stays null when its row is missing.
            	PlusPBillBatchSetRemote billBatchSet = (PlusPBillBatchSetRemote) workorder.getMboSet("PLUSPBILLBATCH");
                MboRemote billBatchMbo = billBatchSet.getMboWithoutTotalUpdate(0);
                
                StatefulMboRemote billLineMbo = (psdi.mbo.StatefulMboRemote) workorder.getMboSet("PLUSPBILLLINE").getMbo(0);

                String billBatchStatus = null;
                String billLineStatus = null;
                
                if (billBatchMbo != null) {
                	billBatchStatus = billBatchMbo.getString("status");
                }
                if (billLineMbo != null) {
                	billLineStatus = billLineMbo.getString("status");
                }

                String[] params = { workorder.getString("pluspbillbatch"),
                						billBatchStatus,
                						billLineStatus};
                
                // Each message parameter that is present is wrapped for bidirectional display with
                // the attribute it came from; null statuses are left as they are.
                if (BidiUtils.isBidiEnabled()) {
                   String langCode = workorder.getUserInfo().getLangCode();
                   params[0] = BidiUtils.buildAndPush(workorder.getName(), "pluspbillbatch", params[0], langCode);
                   if (billBatchStatus != null) {
                	   params[1] = BidiUtils.buildAndPush(billBatchMbo.getName(), "status", params[1], langCode);
                   }
                   if (billLineStatus != null) {
                	   params[2] = BidiUtils.buildAndPush(billLineMbo.getName(), "status", params[2], langCode);
                   }
                }
                
                throw new MXApplicationYesNoCancelException(propertyName, "pluspservprov", propertyName, params);
            case 2:
                isRemoved = true;
                break;
            case 4:
                isRemoved = false;
                break;
        }
        return isRemoved;
    }

    /**
     * Copies every row of PLUSPSHOWACTUALFEECHARGE into the given set, mapping description, long
     * description, line price, task id and type to attributes of the same names.
     */
    public void copyPlanFeeChargeToGBTransSet(MboSetRemote gbtransSet) throws RemoteException, MXException {
        String apList[] = { "DESCRIPTION", "DESCRIPTION_LONGDESCRIPTION", "LINEPRICE", "TASKID", "TYPE" };
        String dList[] = { "DESCRIPTION", "DESCRIPTION_LONGDESCRIPTION", "LINEPRICE", "TASKID", "TYPE" };

        workorder.getMboSet("PLUSPSHOWACTUALFEECHARGE").copy(gbtransSet, dList, apList);
    }

    /**
     * Marks the billing generation rows and the price totals row for deletion with flag 2;
     * undelete reverses both.
     */
    public void delete(long accessModifier) throws MXException, RemoteException {
        MboSetRemote pricetotals = workorder.getMboSet("pluspwpgenbill");
        pricetotals.deleteAll(2L);
        pricetotals = workorder.getMboSet("PLUSPWOPRICETOTALS");
        pricetotals.deleteAll(2L);
    }

    /**
     * Restores the two sets that delete() marked, in the same order.
     */
    public void undelete() throws MXException, RemoteException {
        MboSetRemote pricetotals = workorder.getMboSet("pluspwpgenbill");
        pricetotals.undeleteAll();
        pricetotals = workorder.getMboSet("PLUSPWOPRICETOTALS");
        pricetotals.undeleteAll();

    }

    /* The following methods are used to calculate the work order totals */
    public static void calculateTotals(MboRemote workorder, boolean calcEstPrice) throws MXException, RemoteException {
        // Entry point for totals. The icb map is shared by every inner calculateTotals call, for
        // the parent and its descendants, so a transaction reached through more than one work
        // order is counted once. Under a bill line owner, the quote is first applied to the bill
        // line's transactions, and the owner's recalculatetotals flag becomes wprefresh for the
        // inner calls.
        HashMap icb = new HashMap();
        MboSetRemote woTotals = workorder.getMboSet("PLUSPWOTOTALS");
        woTotals.reset();

        MboRemote owner = workorder.getOwner();
        boolean wprefresh = false;
        boolean ownerAppWPGB = false;
        if (owner != null && owner.isBasedOn("PLUSPBILLLINE")) {
            ownerAppWPGB = true;
            
            PlusPWorkorderUtil.applyWOQuote(workorder);
            if(owner.getBoolean("recalculatetotals")) {
    	    	 wprefresh = true;
            }
        }
        // Fills six rows in woTotals: labor, material, service, tool, fees and charges, and total.
        // calcEstPrice is passed as usePlans, so plan estimates are summed only when it is true.
        calculateTotals(workorder, woTotals, icb, calcEstPrice, wprefresh);
        // The sixth row added to the totals set holds the overall total.
        boolean actualTrans = woTotals.getMbo(5).getDouble("actualprice") > 0;

        if (calcEstPrice) {
            MboSetRemote woGrTotals = workorder.getMboSet("PLUSPWOGRTOTALS");
            woGrTotals.reset();

            // Grand totals start as a copy of this work order's rows, and pluspgrtotalbillpr
            // starts at its own bill total; each descendant then adds into them.
            calculateGrTotalsParent(woTotals, woGrTotals, workorder);

            // The set holds every non-task work order below this one at any depth in woancestor,
            // not only direct children, so the flat loop in deepIterateChildren covers
            // grandchildren too.
            MboSetRemote children = workorder.getMboSet("$WO_CHILDREN", "WORKORDER",
                    "siteid=:siteid and wonum in (select wonum from woancestor where siteid = :siteid and ancestor = :wonum and hierarchylevels > 0 ) and istask=:no");
            deepIterateChildren(children, woGrTotals, workorder, icb, wprefresh);
        }

        // Quote caps run only when the owner is not a bill line and the total row's actual price
        // is above zero, and they use the first QUOTE row.
        if (!ownerAppWPGB && actualTrans) {
            // Handling of Fixed Amount and Not to Exceed quotes.
            MboSetRemote woQuoteSet = workorder.getMboSet("QUOTE");
            MboRemote woQuoteRem = woQuoteSet.getMbo(0);
            if (woQuoteRem != null) {
                String quoteType = woQuoteRem.getString("quotetype");
                MboSetRemote gTotalRem = workorder.getMboSet("PLUSPWOGRTOTALS");
                int noOfCostRecords = gTotalRem.count();
                double quotedPrice = woQuoteRem.getDouble("quotedprice");

                // FIXED sets every actual price in both totals sets to 0.0 and both bill totals to
                // the quoted price.
                if ("FIXED".equals(quoteType)) {
                    setActualPriceValue(workorder.getMboSet("PLUSPWOGRTOTALS"), 0);
                    setActualPriceValue(workorder.getMboSet("PLUSPWOTOTALS"), 0);
                    workorder.setValue("plusptotalbillpr", quotedPrice, 2L);
                    workorder.setValue("pluspgrtotalbillpr", quotedPrice, 2L);
                } else if ("NTE".equals(quoteType)
                        && (quotedPrice < workorder.getDouble("pluspgrtotalbillpr")
                                || (noOfCostRecords > 0 && (quotedPrice < gTotalRem.getMbo(noOfCostRecords - 1)
                                        .getDouble("actualprice"))))) {
                    // NTE caps only when the quote is below the grand bill total or below the last
                    // grand-total row's actual price. For example, a quote of 500 against a grand
                    // bill total of 650 zeroes the actual prices and sets both bill totals to 500.
                    // With 450 in both places, nothing changes.
                    setActualPriceValue(gTotalRem, 0);
                    setActualPriceValue(workorder.getMboSet("PLUSPWOTOTALS"), 0);
                    workorder.setValue("plusptotalbillpr", quotedPrice, 2L);
                    workorder.setValue("pluspgrtotalbillpr", quotedPrice, 2L);
                }
            }
        }
    }

    /**
     * Walks the flat descendant set by index until getMbo returns null. For each descendant it
     * rebuilds that work order's own PLUSPWOTOTALS with plans, adds its six rows into the parent's
     * grand totals by position, and adds its bill total to the parent's grand bill total. For
     * example, a parent at 100 with descendants at 40 and 60 ends with pluspgrtotalbillpr 200.
     */
    private static void deepIterateChildren(MboSetRemote console, MboSetRemote grTotal, MboRemote parent, HashMap icb,
            boolean calcEstPrice) throws RemoteException, MXException {
        MboRemote myKid = null;
        int z = 0;

        while ((myKid = console.getMbo(z)) != null) {
            MboSetRemote totalsSetChild = myKid.getMboSet("PLUSPWOTOTALS");
            totalsSetChild.reset();
            calculateTotals(myKid, totalsSetChild, icb, true, calcEstPrice);
            calculateGrTotalsChildren(totalsSetChild, grTotal, parent);

            double tRealPrice = parent.getDouble("pluspgrtotalbillpr") + myKid.getDouble("plusptotalbillpr");
            parent.setValue("pluspgrtotalbillpr", tRealPrice, 11L);
            z++;
        }
    }

    /**
     * Appends six rows in a fixed order that callers rely on by index: 0 labor, 1 material, 2
     * service, 3 tool, 4 fees and charges, 5 total. Callers reset the set first so these rows
     * start at index 0. plusptotalbillpr is reset to zero and rebuilt from the same sources.
     */
    private static void calculateTotals(MboRemote wo, MboSetRemote woTotals, HashMap icb, boolean usePlans,
            boolean calcEstPrice) throws MXException, RemoteException {
        
    	MboRemote dispatchMbo = woTotals.addAtEnd();
        MboRemote matMbo = woTotals.addAtEnd();
        MboRemote serviceMbo = woTotals.addAtEnd();
        MboRemote toolMbo = woTotals.addAtEnd();
        MboRemote feeChargeMbo = woTotals.addAtEnd();
        MboRemote matTotalMbo = woTotals.addAtEnd();

        setTotalValuesNull(dispatchMbo, wo.getMessage("pluspservprov", "Labor"));
        setTotalValuesNull(matMbo, wo.getMessage("pluspservprov", "Material"));
        setTotalValuesNull(serviceMbo, wo.getMessage("pluspservprov", "Service"));
        setTotalValuesNull(toolMbo, wo.getMessage("pluspservprov", "Tool"));
        setTotalValuesNull(feeChargeMbo, wo.getMessage("pluspservprov", "FeesAndCharges"));
        setTotalValuesNull(matTotalMbo, wo.getMessage("plusptotals", "labelTotal"));

        wo.setValue("plusptotalbillpr", 0.0, 11L);
        // Stored price totals are used only when the work order has no quote row and plans are not
        // wanted; otherwise each transaction set is summed line by line through setTotalValues.
        boolean applyQuotes = wo.getMboSet("QUOTE").isEmpty() && !usePlans;
        if (applyQuotes) {
            ArrayList allWO = new ArrayList();
            allWO.add(wo);
            // The work order and each task in SHOWTASKS contribute. Costs come from the work order
            // fields and prices from each one's price totals row, and only the tool row receives
            // the stored tax total.
            MboSetEnumeration setEnum = new MboSetEnumeration(wo.getMboSet("SHOWTASKS"));
            while (setEnum.hasMoreElements()) {
                allWO.add(setEnum.nextMbo());
            }
            Iterator woItr = allWO.iterator();
            while (woItr.hasNext()) {
                MboRemote tWO = (MboRemote) woItr.next();
                MboRemote aWO = getPriceTotals(tWO);
                dispatchMbo.setValue("actualprice", dispatchMbo.getDouble("actualprice")
                        + aWO.getDouble("actlabprice"), 11L);
                matMbo.setValue("actualprice", matMbo.getDouble("actualprice") + aWO.getDouble("actmatprice"),
                        11L);
                serviceMbo.setValue("actualprice", serviceMbo.getDouble("actualprice") + aWO.getDouble("actsrvprice"),
                        11L);
                toolMbo.setValue("actualprice", toolMbo.getDouble("actualprice") + aWO.getDouble("acttoolprice"),
                        11L);
                feeChargeMbo.setValue("actualprice", feeChargeMbo.getDouble("actualprice") + aWO.getDouble("actfeeprice"),
                        11L);
                dispatchMbo.setValue("actualcost", dispatchMbo.getDouble("actualcost") + tWO.getDouble("actlabcost"),
                        11L);
                matMbo.setValue("actualcost", matMbo.getDouble("actualcost") + tWO.getDouble("actmatcost"),
                        11L);
                serviceMbo
                        .setValue("actualcost", serviceMbo.getDouble("actualcost") + tWO.getDouble("actservcost"), 11L);
                toolMbo.setValue("actualcost", toolMbo.getDouble("actualcost") + tWO.getDouble("acttoolcost"), 11L);
                toolMbo.setValue("totaltranstax", toolMbo.getDouble("totaltranstax") + aWO.getDouble("totaltax"), 11L);
                wo.setValue("plusptotalbillpr", (wo.getDouble("plusptotalbillpr") + aWO.getDouble("feebillpr")
                        + aWO.getDouble("labbillpr") + aWO.getDouble("srvbillpr") + aWO.getDouble("toolbillpr") + aWO
                        .getDouble("matbillpr")), 11L);

                if (usePlans) {
                    dispatchMbo.setValue("estimatedprice", dispatchMbo.getDouble("estimatedprice")
                            + aWO.getDouble("estlabprice"), 11L);
                    matMbo.setValue("estimatedprice", matMbo.getDouble("estimatedprice") + aWO.getDouble("estmatprice"), 11L);
                    serviceMbo.setValue("estimatedprice", serviceMbo.getDouble("estimatedprice")
                            + aWO.getDouble("estsrvprice"), 11L);
                    toolMbo.setValue("estimatedprice", toolMbo.getDouble("estimatedprice")
                            + aWO.getDouble("esttoolprice"), 11L);
                    feeChargeMbo.setValue("estimatedprice", feeChargeMbo.getDouble("estimatedprice")
                            + aWO.getDouble("estfeeprice"), 11L);
                    dispatchMbo.setValue("estimatedcost", dispatchMbo.getDouble("estimatedcost") + tWO.getDouble("estlabcost"), 11L);
                    matMbo.setValue("estimatedcost", matMbo.getDouble("estimatedcost") + tWO.getDouble("estmatcost"), 11L);
                    serviceMbo.setValue("estimatedcost", serviceMbo.getDouble("estimatedcost") + tWO.getDouble("estservcost"), 11L);
                    toolMbo.setValue("estimatedcost", toolMbo.getDouble("estimatedcost") + tWO.getDouble("esttoolcost"), 11L);
                }
            }
        } else {
            // For each resource, plans are added before actuals, and both feed the same totals
            // row. Fees and charges pass true for isFeeAndCharge so their lineprice fields are
            // read instead of plusplineprice.
            if (usePlans) {
                setTotalValues(wo, dispatchMbo, "SHOWPLANLABOR", "plans", false, icb);
            }
            setTotalValues(wo, dispatchMbo, "SHOWACTUALLABOR", "actuals", false, icb);
            if (usePlans) {
                setTotalValues(wo, matMbo, "SHOWPLANMATERIAL", "plans", false, icb);
            }
            setTotalValues(wo, matMbo, "SHOWACTUALMATERIAL", "actuals", false, icb);
            if (usePlans) {
                setTotalValues(wo, serviceMbo, "SHOWPLANSERVICE", "plans", false, icb);
            }

            setTotalValues(wo, serviceMbo, "SHOWACTUALSERVICE", "actuals", false, icb);
            if (usePlans) {
                setTotalValues(wo, toolMbo, "SHOWPLANTOOL", "plans", false, icb);
            }
            setTotalValues(wo, toolMbo, "SHOWACTUALTOOL", "actuals", false, icb);
            if (usePlans) {
                setTotalValues(wo, feeChargeMbo, "PLUSPSHOWPLANFEECHARGE", "plans", true, icb);
            }

            setTotalValues(wo, feeChargeMbo, "PLUSPSHOWACTUALFEECHARGE", "actuals", true, icb);
        }
        // Each of the five measures in the total row is the sum of the five resource rows. For
        // example, a labor actual price of 80 and a material actual price of 20, with the others
        // at 0, give 100 in row 5.
        matTotalMbo.setValue("estimatedcost", (dispatchMbo.getDouble("estimatedcost") + matMbo.getDouble("estimatedcost")
                + serviceMbo.getDouble("estimatedcost") + toolMbo.getDouble("estimatedcost") + feeChargeMbo
                .getDouble("estimatedcost")), 11L);
        matTotalMbo.setValue("estimatedprice", (dispatchMbo.getDouble("estimatedprice") + matMbo.getDouble("estimatedprice")
                + serviceMbo.getDouble("estimatedprice") + toolMbo.getDouble("estimatedprice") + feeChargeMbo
                .getDouble("estimatedprice")), 11L);
        matTotalMbo.setValue("actualcost", (dispatchMbo.getDouble("actualcost") + matMbo.getDouble("actualcost")
                + serviceMbo.getDouble("actualcost") + toolMbo.getDouble("actualcost") + feeChargeMbo
                .getDouble("actualcost")), 11L);
        matTotalMbo.setValue("actualprice", (dispatchMbo.getDouble("actualprice") + matMbo.getDouble("actualprice")
                + serviceMbo.getDouble("actualprice") + toolMbo.getDouble("actualprice") + feeChargeMbo
                .getDouble("actualprice")), 11L);
        matTotalMbo.setValue("totaltranstax", (dispatchMbo.getDouble("totaltranstax") + matMbo.getDouble("totaltranstax")
                + serviceMbo.getDouble("totaltranstax") + toolMbo.getDouble("totaltranstax") + feeChargeMbo
                .getDouble("totaltranstax")), 11L);
    }

    /**
     * Copies each row of woTot into a new grand-total row with the same resource label and values;
     * the caller resets woGrTot first, so grand-total rows line up by index with the totals rows.
     */
    private static void calculateGrTotalsParent(MboSetRemote woTot, MboSetRemote woGrTot, MboRemote wo) throws MXException,
            RemoteException {
        int i = 0;
        MboRemote mbomy = null;
        MboRemote cbomy = null;

        while ((mbomy = woTot.getMbo(i)) != null) {
            cbomy = woGrTot.addAtEnd();
            cbomy.setValue("resource", mbomy.getString("resource"), 11L);
            cbomy.setValue("estimatedcost", mbomy.getDouble("estimatedcost"), 11L);
            cbomy.setValue("estimatedprice", mbomy.getDouble("estimatedprice"), 11L);
            cbomy.setValue("actualcost", mbomy.getDouble("actualcost"), 11L);
            cbomy.setValue("actualprice", mbomy.getDouble("actualprice"), 11L);
            cbomy.setValue("totaltranstax", mbomy.getDouble("totaltranstax"), 11L);
            i++;
        }
        wo.setValue("pluspgrtotalbillpr", wo.getDouble("plusptotalbillpr"), 11L);
    }

    /**
     * Adds each measure of row i in the descendant's totals into grand-total row i. It relies on
     * both sets having the same six rows in the same order, as calculateTotals builds them.
     */
    private static void calculateGrTotalsChildren(MboSetRemote woTot, MboSetRemote woGrTot, MboRemote wo) throws MXException,
            RemoteException {
        int i = 0;
        MboRemote mbomy = null;

        while ((mbomy = woTot.getMbo(i)) != null) {
            woGrTot.getMbo(i).setValue("estimatedcost",
                    (woGrTot.getMbo(i).getDouble("estimatedcost") + mbomy.getDouble("estimatedcost")),
                    11L);
            woGrTot.getMbo(i).setValue("estimatedprice",
                    (woGrTot.getMbo(i).getDouble("estimatedprice") + mbomy.getDouble("estimatedprice")),
                    11L);
            woGrTot.getMbo(i).setValue("actualcost", (woGrTot.getMbo(i).getDouble("actualcost") + mbomy.getDouble("actualcost")),
                    11L);
            woGrTot.getMbo(i).setValue("actualprice",
                    (woGrTot.getMbo(i).getDouble("actualprice") + mbomy.getDouble("actualprice")),
                    11L);
            woGrTot.getMbo(i).setValue("totaltranstax",
                    (woGrTot.getMbo(i).getDouble("totaltranstax") + mbomy.getDouble("totaltranstax")),
                    11L);
            i++;
        }
    }

    /**
     * Sets actualprice to 0.0 on every row of the set; a null set is skipped.
     */
    private static void setActualPriceValue(MboSetRemote mboset, double actualPrice) throws RemoteException, MXException {
        if (mboset != null) {
            int count = mboset.count();
            for (int i = 0; i < count; i++) {
                mboset.getMbo(i).setValue("actualprice", 0.0);
            }
        }
    }

    /**
     * Gives a totals row its label and zeroes the four cost and price measures; totaltranstax is
     * not set here.
     */
    private static void setTotalValuesNull(MboRemote pricetotal, String description) throws MXException, RemoteException {
        pricetotal.setValue("resource", description, 11L);
        pricetotal.setValue("estimatedcost", 0.0, 11L);
        pricetotal.setValue("estimatedprice", 0.0, 11L);
        pricetotal.setValue("actualcost", 0.0, 11L);
        pricetotal.setValue("actualprice", 0.0, 11L);
    }

    /**
     * Adds each record of the named relationship into the totals row and into the work order's
     * plusptotalbillpr, then closes the set; an empty set is closed and ignored. icb keeps one set
     * of seen ids for each unique-id column name, created the first time that name appears.
     */
    private static void setTotalValues(MboRemote wo, MboRemote pricetotal, String woSetKey, String type, boolean isFeeAndCharge,
            HashMap icb) throws RemoteException, MXException {
        MboSetRemote woSet = wo.getMboSet(woSetKey);
        MboRemote refrenceRecord = null;

        if (woSet.isEmpty()) {
            woSet.close();
            return;
        }

        // Records already counted are skipped, keyed by their unique id
        Set issueUniqueIds = (Set) icb.get(woSet.getMbo(0).getUniqueIDName());
        if (issueUniqueIds == null) {
            issueUniqueIds = new HashSet();
            icb.put(woSet.getMbo(0).getUniqueIDName(), issueUniqueIds);
        }

        int i = 0;
        while ((refrenceRecord = woSet.getMbo(i)) != null) {
            // HashSet.add returns false for an id already present, so a repeated record adds
            // nothing. Plans raise estimates only. Actuals raise cost, price, the work order bill
            // total, and tax summed from six tax amounts. A type other than plans or actuals adds
            // nothing.
            if (issueUniqueIds.add("" + refrenceRecord.getUniqueIDValue())) {
                if (type.equalsIgnoreCase("plans")) {
                    if (isFeeAndCharge) {
                        pricetotal.setValue("estimatedprice",
                                (pricetotal.getDouble("estimatedprice") + refrenceRecord.getDouble("lineprice")),
                                11L);
                    } else {
                        pricetotal.setValue("estimatedcost",
                                (pricetotal.getDouble("estimatedcost") + refrenceRecord.getDouble("linecost")),
                                11L);
                        pricetotal.setValue("estimatedprice",
                                (pricetotal.getDouble("estimatedprice") + refrenceRecord.getDouble("plusplineprice")),
                                11L);
                    }
                } else if (type.equalsIgnoreCase("actuals")) {
                    if (isFeeAndCharge) {
                        pricetotal.setValue("actualprice",
                                (pricetotal.getDouble("actualprice") + refrenceRecord.getDouble("lineprice")),
                                11L);
                        wo.setValue("plusptotalbillpr",
                                (wo.getDouble("plusptotalbillpr") + refrenceRecord.getDouble("billprice")),
                                11L);
                        pricetotal.setValue(
                                "totaltranstax",
                                (pricetotal.getDouble("totaltranstax") + refrenceRecord.getDouble("tax1amt")
                                        + refrenceRecord.getDouble("tax2amt") + refrenceRecord.getDouble("tax3amt")
                                        + refrenceRecord.getDouble("tax4amt") + refrenceRecord.getDouble("tax5amt") + refrenceRecord
                                        .getDouble("tax6amt")), 11L);
                    } else {
                        // Service receipts report cost as LOADEDCOST, while other transactions use
                        // linecost. For example, a labor record with linecost 50, plusplineprice
                        // 80 and pluspbillprice 80 adds 50 to actual cost and 80 to both actual
                        // price and the bill total.
                        String linecostAttr = "linecost";
                        if (refrenceRecord.isBasedOn("ServRecTrans")) {
                            linecostAttr = "LOADEDCOST";
                        }
                        pricetotal.setValue("actualcost",
                                (pricetotal.getDouble("actualcost") + refrenceRecord.getDouble(linecostAttr)),
                                11L);
                        pricetotal.setValue("actualprice",
                                (pricetotal.getDouble("actualprice") + refrenceRecord.getDouble("plusplineprice")),
                                11L);
                        wo.setValue("plusptotalbillpr",
                                (wo.getDouble("plusptotalbillpr") + refrenceRecord.getDouble("pluspbillprice")),
                                11L);
                        pricetotal.setValue(
                                "totaltranstax",
                                (pricetotal.getDouble("totaltranstax") + refrenceRecord.getDouble("plusptax1amt")
                                        + refrenceRecord.getDouble("plusptax2amt") + refrenceRecord.getDouble("plusptax3amt")
                                        + refrenceRecord.getDouble("plusptax4amt") + refrenceRecord.getDouble("plusptax5amt") + refrenceRecord
                                        .getDouble("plusptax6amt")), 11L);
                    }
                }
            }
            i++;
        }
        woSet.close();
    }

    /**
     * Prepares the single QUOTE row and its edit flags. Quoting is allowed when the newest active
     * revision of the work order's agreement has a price schedule with ALLOWPRICEQUOTE set.
     */
    public void initQuote() throws RemoteException, MXException {
        String[] attributeNames = { "quotetype", "quotedprice" };

        boolean isQuoteApplicable = false;
        // Active means a status listed in the PLUSPAGREESTATUS synonym domain; ordering by
        // revision descending makes row 0 the latest revision.
        MboSetRemote pwpAgreement = workorder.getMboSet("$WORKORDER_AGREEMENT", "PLUSPAGREEMENT",
                "agreement = :pluspagreement and orgid = :orgid and status in (select value from synonymdomain where domainid='PLUSPAGREESTATUS')");
        pwpAgreement.setOrderBy("REVISIONNUM DESC");
        // Apply over the latest revision.
        if (!pwpAgreement.isEmpty()) {
            MboSetRemote costcondset = pwpAgreement.getMbo(0).getMboSet("PLUSPPRICESCHED");
            if (!costcondset.isEmpty()) {
                isQuoteApplicable = costcondset.getMbo(0).getBoolean("ALLOWPRICEQUOTE");
            }
        }
        MboSetRemote gbtransReme = workorder.getMboSet("QUOTE");
        MboRemote quoteRem = null;
        // A missing quote row is created only when quoting is allowed, with its type set to the
        // external value of QUOTE.
        if (gbtransReme.isEmpty() && isQuoteApplicable) {
            quoteRem = gbtransReme.add();
            quoteRem.setValue("type", workorder.getTranslator().toExternalDefaultValue("PLUSPGBTRANSTYPE", "QUOTE", quoteRem),
                    11L);
        } else {
            // An existing quote gets flag 128 cleared on quote type and price. With no quote and
            // quoting not allowed, the set gets flag 8 and a placeholder row with flag 7 on both
            // fields; copyQuoteFields returns at once when it sees flag 8 on the set.
            quoteRem = gbtransReme.getMbo(0);
            if (quoteRem != null) {
                quoteRem.setFieldFlag(attributeNames, 128L, false);
            } else {
                gbtransReme.setFlag(8L, true);
                gbtransReme.addAtEnd(2L).setFieldFlag(attributeNames, 7L, true);
            }
        }
        // On the placeholder path quoteRem stays null, so nothing changes here. A real quote is
        // editable only on a non-task work order with an agreement, pluspallowquote on and no bill
        // batch; it then takes the checkpoint that undoQuoteChanges rolls back to.
        if (quoteRem != null) {
            if (!(workorder.getBoolean("istask")) && !workorder.isNull("pluspagreement")
                    && workorder.getBoolean("pluspallowquote") && workorder.isNull("pluspbillbatch")) {
                quoteRem.setFieldFlag(attributeNames, 7L, false);
                quoteRem.startCheckpoint();
            } else {
                quoteRem.setFieldFlag(attributeNames, 7L, true);
            }
        }
    }

    /**
     * Saves the quote row's values onto the work order and its bill lines, reapplies the quote,
     * and refreshes the flags through initQuote; a placeholder set (flag 8) is left alone.
     */
    public void copyQuoteFields() throws RemoteException, MXException {
        MboSetRemote quoteSet = workorder.getMboSet("QUOTE");
        if (quoteSet.isFlagSet(8L)) {
            return;
        }

        MboRemote quoteMbo = quoteSet.getMbo(0);
        quoteMbo.validate();

        // A quote row with an empty type, a zero price and no original values is cleared from the
        // set, not saved.
        if ("".equals(quoteMbo.getString("quotetype"))
                && quoteMbo.getDouble("quotedprice") == 0
                && "".equals(quoteMbo.getString("origquotetype"))
                && quoteMbo.getDouble("origquotedprice") == 0) {

            quoteSet.clear();
            return;
        }
        // Work order fields and bill lines are updated only when type or price changed on this
        // row; applyWOQuote then spreads the bill prices again.
        if (quoteMbo.isModified("quotetype") || quoteMbo.isModified("quotedprice")) {
            String quoteType = quoteMbo.getString("quotetype");
            double quotedPrice = quoteMbo.getDouble("quotedprice");

            workorder.setValue("pluspquotetype", quoteType, 11L);
            workorder.setValue("pluspquotedprice", quotedPrice, 11L);

            MboSetRemote billlines = workorder.getMboSet("PLUSPBILLLINE");

            MboRemote billline = null;

            for (int i = 0; (billline = billlines.getMbo(i)) != null; i++) {
                billline.setValue("quotetype", quoteType, 11L);
                billline.setValue("quotedprice", quotedPrice, 11L);
            }

            applyWOQuote(workorder);

            String userID = workorder.getUserInfo().getPersonId();
            Date currentDate = MXServer.getMXServer().getDate();

            // The original quote is recorded once: type, price, person and server date are written
            // only while origquotetype is null, and they are mirrored to plusporigqtype and
            // plusporigqprice.
            if (quoteMbo.isNull("origquotetype")) {
                quoteMbo.setValue("origquotetype", quoteType, 11L);
                quoteMbo.setValue("origquotedprice", quotedPrice, 11L);
                quoteMbo.setValue("origquoteby", userID, 11L);
                quoteMbo.setValue("origquotedate", currentDate, 11L);

                workorder.setValue("plusporigqtype", quoteType, 11L);
                workorder.setValue("plusporigqprice", quotedPrice, 11L);
            }
        }
        initQuote();
    }

    /**
     * Rolls the quote row back to the checkpoint taken in initQuote. It then sets flag 128 on type
     * and price when a type remains, and clears the flag when the type is null. A quote row must
     * exist, since getMbo(0) is dereferenced.
     */
    public void undoQuoteChanges() throws RemoteException, MXException {

        MboSetRemote quoteSet = workorder.getMboSet("QUOTE");
        MboRemote quoteMbo = quoteSet.getMbo(0);

        quoteMbo.rollbackToCheckpoint();

        String[] attributeNames = { "quotetype", "quotedprice" };

        if (quoteMbo.isNull("quotetype")) {
            quoteMbo.setFieldFlag(attributeNames, 128L, false);
        } else {
            quoteMbo.setFieldFlag(attributeNames, 128L, true);
        }
    }

    /**
     * Delegates to initQuote so the quote flags follow the current price-schedule fields.
     */
    public void setModifyPSFlags() throws RemoteException, MXException {
        initQuote();
    }

    /**
     * Tasks cannot drop the price schedule. Inside a bill batch, removal is blocked with
     * woAlreadyBilled when the batch's internal status is BILLED and the line's is APPROVED or
     * RESOLVED; otherwise the bill batch question is asked. Outside a batch, the plain
     * confirmation keyed by autoBillPSAttr is used. Returns true only when the schedule was
     * removed.
     */
    public boolean removePS(String propertyName, String autoBillPSAttr) throws RemoteException, MXException {
        boolean bReturn = false;
        if (workorder.getBoolean("istask")) {
            throw new MXApplicationWarningException("pluspwo", "cannotDeselectPS");
        }
        if (!workorder.isNull("pluspbillbatch")) {

            psdi.mbo.StatefulMboRemote billBatchMbo = (psdi.mbo.StatefulMboRemote) workorder.getMboSet("PLUSPBILLBATCH")
                    .getMbo(0);

            psdi.mbo.StatefulMboRemote billLineMbo = (psdi.mbo.StatefulMboRemote) workorder.getMboSet("PLUSPBILLLINE")
                    .getMbo(0);

            String billBatchStatus = null;
            String billLineStatus = null;
            if (billBatchMbo != null) {
                billBatchStatus = billBatchMbo.getInternalStatus();
            }
            if (billLineMbo != null) {
                billLineStatus = billLineMbo.getInternalStatus();
            }

            if ("BILLED".equals(billBatchStatus) && ("APPROVED".equals(billLineStatus) || "RESOLVED".equals(billLineStatus))) {

                String[] params = { workorder.getName() };

                if (BidiUtils.isBidiEnabled()) {
                    params[0] = BidiUtils.buildAndPush("", "", params[0], workorder
                            .getUserInfo().getLangCode());
                }
                throw new MXApplicationException("pluspservprov", "woAlreadyBilled", params);
            }

            bReturn = warnRemovePSWOExtractedForBilling(propertyName);
        } else {
            bReturn = warnRemovePS(autoBillPSAttr);
        }
        return bReturn;
    }

    /**
     * On the first call, marks billBatchWarned before raising the question, so save() will not
     * warn about the bill batch again. It passes batch number, batch status and line status as
     * message parameters. Answer 8 removes the work order from its bill line and clears the price
     * schedule; any other answer returns false.
     */
    private boolean warnRemovePSWOExtractedForBilling(String propertyName) throws RemoteException, MXException {

        boolean isRemoved = false;
        int userInput;

        userInput = MXApplicationYesNoCancelException.getUserInput(propertyName, MXServer.getMXServer(), workorder
                .getUserInfo());

        switch (userInput) {
            case -1:
                setBillBatchWarned(true);

                StatefulMboRemote billBatchMbo = (StatefulMboRemote) workorder.getMboSet("PLUSPBILLBATCH").getMbo(0);

                StatefulMboRemote billLineMbo = (StatefulMboRemote) workorder.getMboSet("PLUSPBILLLINE").getMbo(0);

                String billBatchStatus = null;
                String billLineStatus = null;
                if (billBatchMbo != null) {
                    billBatchStatus = billBatchMbo.getString("status");
                }
                if (billLineMbo != null) {
                    billLineStatus = billLineMbo.getString("status");
                }

                String[] params = { workorder.getString("pluspbillbatch"), billBatchStatus, billLineStatus };

                throw new MXApplicationYesNoCancelException(propertyName, "pluspservprov", propertyName, params);
            case 8:
                isRemoved = true;
                removeFromBillLine();
                deselectPS();
                break;
            default:
                isRemoved = false;
                break;
        }
        return isRemoved;
    }

    /**
     * Same question flow without message parameters. Answer 8 removes the work order from its bill
     * line and clears the price schedule; any other answer returns false.
     */
    private boolean warnRemovePS(String autoBillPSAttr) throws RemoteException, MXException {
        boolean bReturn = false;

        int userInput;

        userInput = MXApplicationYesNoCancelException.getUserInput(autoBillPSAttr, MXServer.getMXServer(), workorder
                .getUserInfo());

        switch (userInput) {
            case -1:
                throw new MXApplicationYesNoCancelException(autoBillPSAttr, "pluspservprov", autoBillPSAttr);
            case 8:
                removeFromBillLine();
                deselectPS();
                bReturn = true;
                break;
        }

        return bReturn;
    }

    /**
     * Finds the bill line by batch number, line number and organization, and sets its status to
     * REMOVED at the server date with the removedWO memo. It then clears the two link fields. The
     * lookup binds :pluspbillbatch and :pluspbblinenum, so it must run before those fields are
     * nulled.
     */
    private void removeFromBillLine() throws RemoteException, MXException {
        MboSetRemote billLineSet = workorder.getMboSet("$billLineToRemove", "PLUSPBILLLINE",
                "billbatchnum=:pluspbillbatch and linenum=:pluspbblinenum and orgid=:orgid");
        PlusPBillLineRemote bl = (PlusPBillLineRemote) billLineSet.getMbo(0);
        if (bl != null) {
            bl.changeMaxStatus("REMOVED", MXServer.getMXServer().getDate(), workorder.getMessage("pluspbill", "removedWO"),
                    11L);
        }
        workorder.setValueNull("pluspbillbatch", 11L);
        workorder.setValueNull("pluspbblinenum", 11L);
    }

    /**
     * Clears agreement, price schedule, revision, quote, PO-required, maximum price and
     * allow-quote on the work order. The same fields are cleared on each task that still has an
     * agreement, and each such task is repriced with no agreement.
     */
    private void deselectPS() throws MXException, RemoteException {
        workorder.setValueNull("pluspagreement", 11L);
        workorder.setValueNull("plusppricesched", 11L);
        workorder.setValueNull("plusprevnum", 11L);
        workorder.setValueNull("pluspquotedprice", 11L);
        workorder.setValueNull("pluspquotetype", 11L);
        workorder.setValue("pluspporeq", false, 11L);
        workorder.setValueNull("pluspmaxprice", 11L);
        workorder.setValue("pluspallowquote", false, 11L);

        MboSetRemote showTasks = workorder.getMboSet("SHOWTASKS");
        PlusPWORemote taskWorkorder = null;
        for (int i = 0; i < showTasks.count(); i++) {
            taskWorkorder = (PlusPWORemote) showTasks.getMbo(i);
            if (!taskWorkorder.isNull("pluspagreement")) {
                taskWorkorder.setValueNull("pluspagreement", 11L);
                taskWorkorder.setValueNull("plusppricesched", 11L);
                taskWorkorder.setValueNull("plusprevnum", 11L);
                taskWorkorder.setValueNull("pluspquotedprice", 11L);
                taskWorkorder.setValueNull("pluspquotetype", 11L);
                taskWorkorder.setValue("pluspporeq", false, 11L);
                taskWorkorder.setValueNull("pluspmaxprice", 11L);
                taskWorkorder.setValue("pluspallowquote", false, 11L);
                taskWorkorder.recalculatePrices(null);
            }
        }

        // Actual fees and charges added by the price schedule are deleted; the rest are kept and
        // detached through their own deselectPS. Plan rows added by the schedule are deleted
        // below, and other plan rows are left as they are.
        MboSetRemote billFeeCharges = workorder.getMboSet("PLUSPSHOWACTUALFEECHARGE");

        int billFCCount = billFeeCharges.count();

        for (int i = 0; i < billFCCount; i++) {
            MboRemote billFC = billFeeCharges.getMbo(i);
            if (billFC.getBoolean("addedbyprsched")) {
                billFC.delete(2L);
            } else {
                PlusPGBTransRemote gBRemote = (PlusPGBTransRemote) billFC;
                gBRemote.deselectPS();
            }
        }

        billFeeCharges = workorder.getMboSet("PLUSPSHOWALLPLANFEECHARGE");

        billFCCount = billFeeCharges.count();

        for (int i = 0; i < billFCCount; i++) {
            MboRemote billFC = billFeeCharges.getMbo(i);
            if (billFC.getBoolean("addedbyprsched")) {
                billFC.delete(2L);
            }
        }
        // The quote row is deleted. All plans and actuals are then repriced with a null agreement,
        // which also clears the agreement fields on actuals through setAgreementValues, and
        // initQuote resets the quote flags.
        MboSetRemote quoteSet = workorder.getMboSet("QUOTE");

        MboRemote quoteMbo = quoteSet.getMbo(0);
        if (quoteMbo != null) {
            quoteMbo.delete();
        }
        recalculatePrices(null);
        initQuote();
    }

    /**
     * Builds the street address from its parts, separated by single spaces. A unit number follows
     * the direction suffix as ", #unit", or the last part as " #unit" when there is no suffix. For
     * example, 12, N, Main, St, suffix E, unit 4 gives "12 N Main St E, #4", and without the
     * suffix "12 N Main St #4". trim drops the leading space when the number is null.
     */
    public void setStreetAddress() throws MXException, RemoteException {
        StringBuffer streetaddress = new StringBuffer("");

        if (!workorder.isNull("pluspstaddrnumber")) {
            streetaddress.append(workorder.getString("pluspstaddrnumber"));
        }
        if (!workorder.isNull("pluspstaddrdirprfx")) {
            streetaddress.append(" " + workorder.getString("pluspstaddrdirprfx"));
        }
        if (!workorder.isNull("pluspstaddrstreet")) {
            streetaddress.append(" " + workorder.getString("pluspstaddrstreet"));
        }
        if (!workorder.isNull("pluspstaddrsttype")) {
            streetaddress.append(" " + workorder.getString("pluspstaddrsttype"));
        }
        if (!workorder.isNull("pluspstaddrdirsfx")) {
            streetaddress.append(" " + workorder.getString("pluspstaddrdirsfx"));
            if (!workorder.isNull("pluspstaddrunitnum")) {
                streetaddress.append(", #" + workorder.getString("pluspstaddrunitnum"));
            }
        } else {
            if (!workorder.isNull("pluspstaddrunitnum")) {
                streetaddress.append(" #" + workorder.getString("pluspstaddrunitnum"));
            }
        }

        workorder.setValue("pluspstreetaddress", streetaddress.toString().trim(), 2L);
    }

    /**
     * Copies this work order's billing generation rows into the PLUSPWPGENBILL set of the given
     * record, skipping rows added by the price schedule.
     */
    public void duplicateExtraMbos(MboRemote source) throws MXException, RemoteException {
        MboSetRemote pwpgenbillSet = workorder.getMboSet("PLUSPWPGENBILL");

        MboSetEnumeration pwpgenbillSetEnum = new MboSetEnumeration(pwpgenbillSet);
        MboRemote pwpgenbillMbo;

        MboSetRemote destinationSet = source.getMboSet("PLUSPWPGENBILL");

        while ((pwpgenbillMbo = pwpgenbillSetEnum.nextMbo()) != null) {
            if (!pwpgenbillMbo.getBoolean("addedbyprsched")) {
                pwpgenbillMbo.copy(destinationSet);
            }
        }
    }

    /**
     * The first call fills the name set. The check and the lazy fill share the lock on
     * skipFieldCopy, so on this path the set is filled by one thread at a time. The name from mbv
     * is compared exactly, so its case must match the upper-case entries.
     */
    public boolean skipCopyField(MboValueInfo mbv) throws RemoteException, MXException {
        synchronized (skipFieldCopy) {
            if (!isHashSetLoaded) {
                loadSkipFieldCopyHashSet();
            }
            if (skipFieldCopy.contains(mbv.getName())) {
                return true;
            }
        }

        return false;
    }

    protected static void loadSkipFieldCopyHashSet() throws MXException, RemoteException {
        // The loaded flag is set before the names are added. The list covers agreement, quote,
        // bill batch, totals, response plan and SLA-applied fields.
        isHashSetLoaded = true;
        skipFieldCopy.add("PLUSPAGREEMENT");
        skipFieldCopy.add("PLUSPALLOWQUOTE");
        skipFieldCopy.add("PLUSPBBLINENUM");
        skipFieldCopy.add("PLUSPBILLBATCH");
        skipFieldCopy.add("PLUSPBILLBATCHID");
        skipFieldCopy.add("PLUSPCUSTPONUM");
        skipFieldCopy.add("PLUSPGRTOTALBILLPR");
        skipFieldCopy.add("PLUSPMAXPRICE");
        skipFieldCopy.add("PLUSPORIGQPRICE");
        skipFieldCopy.add("PLUSPORIGQTYPE");
        skipFieldCopy.add("PLUSPPOREQ");
        skipFieldCopy.add("PLUSPPRICESCHED");
        skipFieldCopy.add("PLUSPPSFILTER");
        skipFieldCopy.add("PLUSPQUOTEDPRICE");
        skipFieldCopy.add("PLUSPQUOTETYPE");
        skipFieldCopy.add("PLUSPREVNUM");
        skipFieldCopy.add("PLUSPRESPONSEPLAN");
        skipFieldCopy.add("PLUSPTOTALBILLPR");
        skipFieldCopy.add("SLAAPPLIED");
    }

    /**
     * Returns the object name when woclass is null. Otherwise returns the internal WOCLASS value
     * in upper case, with the prefix from getPrefix: ACTIVITY becomes WOACTIVITY, and a class
     * outside the three prefixed ones is returned as is. A task with a class raises cannotApplyPS.
     */
    public static String getWOClassName(MboRemote wo) throws MXException, RemoteException {
        String woclass = wo.getName();
        if (!wo.isNull("woclass")) {
            woclass = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("WOCLASS", wo.getString("woclass"),
                    wo).toUpperCase();
            woclass = getPrefix(wo, woclass) + woclass;
            if (wo.getBoolean("istask")) {
                throw new MXApplicationException("pluspwo", "cannotApplyPS");
            }
        }
        return woclass;
    }

    private static String getPrefix(MboRemote wo, String woclass) throws MXException, RemoteException {
        // Only ACTIVITY, CHANGE and RELEASE get WO in front; any other class gets an empty prefix.
        if ("ACTIVITY".equals(woclass) || "CHANGE".equals(woclass) || "RELEASE".equals(woclass)) {
            return "WO";
        }
        return "";
    }

    public void applyAssetLoc(boolean isAsset) throws RemoteException, MXException {
        // Runs the location change handling and then clears the cached address answer, so the next
        // asset or location change asks again.
        modifyLocation();
        resetAddressUserInput();
    }

    /**
     * Spreads bill prices by quote over either the owning bill line's transactions, when the owner
     * is a bill line, or the work order's actual sets. Only quote rows whose internal type is
     * QUOTE take effect, and the quote type picks the rule.
     */
    public static void applyWOQuote(MboRemote workorder) throws RemoteException, MXException {
        MboSetRemote woQuoteSet = workorder.getMboSet("QUOTE");
        MboSetRemote dispatchSet = null;
        MboSetRemote matSet = null;
        MboSetRemote serviceSet = null;
        MboSetRemote toolSet = null;
        MboSetRemote feeChargeSet = null;

        if (!woQuoteSet.isEmpty()) {
            MboRemote owner = workorder.getOwner();
            if (owner != null && owner.isBasedOn("PLUSPBILLLINE")) {
                dispatchSet = owner.getMboSet("PLUSPBILLLINE_LABTRANS");
                matSet = owner.getMboSet("PLUSPBILLLINE_MATUSETRANS");
                serviceSet = owner.getMboSet("PLUSPBILLLINE_SERVRECTRANS");
                toolSet = owner.getMboSet("PLUSPBILLLINE_TOOLTRANS");
                feeChargeSet = owner.getMboSet("PLUSPBILLLINE_GBT");
            } else {
                dispatchSet = workorder.getMboSet("SHOWACTUALLABOR");
                matSet = workorder.getMboSet("SHOWACTUALMATERIAL");
                serviceSet = workorder.getMboSet("SHOWACTUALSERVICE");
                toolSet = workorder.getMboSet("SHOWACTUALTOOL");
                feeChargeSet = workorder.getMboSet("PLUSPSHOWACTUALFEECHARGE");
            }

            MboRemote quoteMbo = null;

            for (int i = 0; (quoteMbo = woQuoteSet.getMbo(i)) != null; i++) {
                String trans = ((psdi.mbo.Mbo) workorder).getTranslator().toInternalString("PLUSPGBTRANSTYPE",
                        quoteMbo.getString("type"), quoteMbo);
                String quoteType = ((psdi.mbo.Mbo) workorder).getTranslator().toInternalString("PLUSPQUOTETYPE",
                        quoteMbo.getString("quotetype"), quoteMbo);

                if ("QUOTE".equals(trans)) {
                    // FIXED bills the quoted price on the quote row, and zeroes and locks the bill
                    // price on every transaction.
                    if ("FIXED".equals(quoteType)) {
                        quoteMbo.setValue("billprice", quoteMbo.getDouble("quotedprice"), 11L);
                        setBillPriceValue(dispatchSet, 0, true);
                        setBillPriceValue(matSet, 0, true);
                        setBillPriceValue(serviceSet, 0, true);
                        setBillPriceValue(toolSet, 0, true);
                        setBillPriceValue(feeChargeSet, 0, true);
                    } else {
                        // NTE sums actual line prices, using lineprice for fees and charges. With
                        // a quote of 500, actuals of 450 bill each line at its own price and the
                        // quote at 0. Actuals of 650 bill the quote at 500 and zero every line.
                        if ("NTE".equals(quoteType)) {
                            double actualTotPrice = 0.0;
                            actualTotPrice += getSumMboSet(dispatchSet, "plusplineprice");
                            actualTotPrice += getSumMboSet(matSet, "plusplineprice");
                            actualTotPrice += getSumMboSet(serviceSet, "plusplineprice");
                            actualTotPrice += getSumMboSet(toolSet, "plusplineprice");
                            actualTotPrice += getSumMboSet(feeChargeSet, "lineprice");
                            if (actualTotPrice <= quoteMbo.getDouble("quotedprice")) {
                                quoteMbo.setValue("billprice", 0.0, 11L);
                                setBillPriceValue(dispatchSet, 1, true);
                                setBillPriceValue(matSet, 1, true);
                                setBillPriceValue(serviceSet, 1, true);
                                setBillPriceValue(toolSet, 1, true);
                                setBillPriceValue(feeChargeSet, 1, true);
                            } else {
                                quoteMbo.setValue("billprice", quoteMbo.getDouble("quotedprice"), 11L);
                                setBillPriceValue(dispatchSet, 0, true);
                                setBillPriceValue(matSet, 0, true);
                                setBillPriceValue(serviceSet, 0, true);
                                setBillPriceValue(toolSet, 0, true);
                                setBillPriceValue(feeChargeSet, 0, true);
                            }
                        } else if (quoteType == null) {
                            // With no internal quote type, lines go back to their line price,
                            // manually adjusted lines keep theirs, and bill price is unlocked.
                            setBillPriceValue(dispatchSet, 1, false);
                            setBillPriceValue(matSet, 1, false);
                            setBillPriceValue(serviceSet, 1, false);
                            setBillPriceValue(toolSet, 1, false);
                            setBillPriceValue(feeChargeSet, 1, false);
                        }
                    }
                }
            }
        }
        // Each setBillPriceValue call has already closed its set; the quote set is closed here as
        // well.
        woQuoteSet.close();
    }

    /**
     * Sums one numeric attribute over the rows by index until getMbo returns null; an empty set
     * gives 0.0.
     */
    public static double getSumMboSet(MboSetRemote set, String attribute) throws RemoteException, MXException {
        MboRemote setMbo = null;
        double sum = 0.0;
        for (int i = 0; (setMbo = set.getMbo(i)) != null; i++) {
            sum += setMbo.getDouble(attribute);
        }
        return sum;
    }

    /**
     * A priceAdjValue below 1 zeroes bill price and clears the adjusted flag. A value of 1 or more
     * copies line price into bill price, except on rows whose adjusted flag is on, which keep
     * their manual bill price. setFlag sets or clears flag 7 on the bill price. The set is closed
     * at the end.
     */
    public static void setBillPriceValue(MboSetRemote setmbo, double priceAdjValue, boolean setFlag) throws MXException,
            RemoteException {
        MboRemote set = null;
        for (int i = 0; (set = setmbo.getMbo(i)) != null; i++) {
            if (set != null) {
                // Billing transactions use billprice, lineprice and priceadj; other transactions
                // use the plusp-prefixed forms of these fields.
                if (set.isBasedOn("PLUSPGBTRANS")) {
                    if (priceAdjValue < 1) {
                        set.setValue("billprice", 0.0, 11L);
                        set.setValue("priceadj", false, 11L);
                    } else if (!set.getBoolean("priceadj")) {
                        set.setValue("billprice", set.getDouble("lineprice"), 11L);
                        set.setValue("priceadj", false, 11L);
                    }
                    set.setFieldFlag("billprice", 7L, setFlag);
                } else {
                    if (priceAdjValue < 1) {
                        set.setValue("pluspbillprice", 0.0, 11L);
                        set.setValue("plusppriceadj", false, 11L);
                    } else if (!set.getBoolean("plusppriceadj")) {
                        set.setValue("pluspbillprice", set.getDouble("plusplineprice"), 11L);
                        set.setValue("plusppriceadj", false, 11L);
                    }
                    set.setFieldFlag("pluspbillprice", 7L, setFlag);
                }
            }
        }
        setmbo.close();
    }

    /**
     * Writes value onto the actual labor, tool, material and service records under PLUSP plus the
     * attribute name, and onto billing transactions under the bare name. For example, attribute
     * COSTCENTER sets PLUSPCOSTCENTER on labor and COSTCENTER on billing transactions.
     */
    public static void updateWOChildrenInformation(MboRemote wo, String attribute, String value) throws RemoteException,
            MXException {
        MboSetRemote labtrans = wo.getMboSet("LABTRANS");
        MboRemote labtranMbo;
        for (int i = 0; (labtranMbo = labtrans.getMbo(i)) != null; i++) {
            labtranMbo.setValue("PLUSP" + attribute, value, 11L);
        }
        MboSetRemote gbtrans = wo.getMboSet("PLUSPGBTRANS");
        MboRemote gbtranMbo;
        for (int i = 0; (gbtranMbo = gbtrans.getMbo(i)) != null; i++) {
            gbtranMbo.setValue(attribute, value, 11L);
        }
        MboSetRemote tools = wo.getMboSet("SHOWACTUALTOOL");
        MboRemote toolsMbo;
        for (int i = 0; (toolsMbo = tools.getMbo(i)) != null; i++) {
            toolsMbo.setValue("PLUSP" + attribute, value, 11L);
        }
        MboSetRemote items = wo.getMboSet("SHOWACTUALMATERIAL");
        MboRemote itemMbo;
        for (int i = 0; (itemMbo = items.getMbo(i)) != null; i++) {
            itemMbo.setValue("PLUSP" + attribute, value, 11L);
        }
        MboSetRemote services = wo.getMboSet("SHOWACTUALSERVICE");
        MboRemote serviceMbo;
        for (int i = 0; (serviceMbo = services.getMbo(i)) != null; i++) {
            serviceMbo.setValue("PLUSP" + attribute, value, 11L);
        }
    }

    public static void setPlusPListPriceValue(MboRemote maximoTransRecord, String plusPListPriceSet) throws RemoteException,
            MXException {
        // The line type is translated to its internal value. Together with itemnum and the owner,
        // it picks where the list price comes from. plusPListPriceSet names the line type that
        // reads from the work order's planned rows.
        String lineType = maximoTransRecord.getString("linetype");
        String internalLineType = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("LINETYPE", lineType);
        String itemAttribute = "item";
        // Service receipts use the pluspitem relationship
        if (maximoTransRecord.isBasedOn("SERVRECTRANS")) {
            itemAttribute = "pluspitem";
        }
        MboRemote pluspitem = maximoTransRecord.getMboSet(itemAttribute).getMbo(0);
        // Non-item lines of the given type that came from a PO find the planned row through the PO
        // line, the PR line, and then the work order's WP-prefixed plan set filtered to the same
        // PR and PR line; MATERIAL, for example, reads WPMATERIAL. A price is copied only when
        // exactly one planned row matches; otherwise the value is left as it was.
        if (maximoTransRecord.isNull("itemnum") && (plusPListPriceSet.equalsIgnoreCase(internalLineType))) {
            if (!maximoTransRecord.isNull("ponum")) {
                MboRemote woMbo = maximoTransRecord.getMboSet("WORKORDER").getMbo(0);
                String PRMboSet = "POLINE";
                // Material use transactions reach their PO line through PLUSPPOLINE, and other
                // transactions through POLINE.
                if ("MATUSETRANS".equalsIgnoreCase(maximoTransRecord.getName())) {
                    PRMboSet = "PLUSPPOLINE";
                }
                MboRemote PRPoLineMbo = maximoTransRecord.getMboSet(PRMboSet).getMbo(0);
                if (woMbo != null && PRPoLineMbo != null) {
                    MboRemote prMbo = PRPoLineMbo.getMboSet("prline").getMbo(0);
                    if (prMbo != null) {
                        MboSetRemote prListRem = woMbo.getMboSet("WP" + plusPListPriceSet);
                        SqlFormat sqf = new SqlFormat(prMbo, "prlinenum=:prlinenum and pr=:prnum");
                        prListRem.setUserWhere(sqf.format());
                        prListRem.reset();
                        if (prListRem.count() == 1) {
                            maximoTransRecord.setValue("plusplistprice", prListRem.getMbo(0).getDouble("plusplistprice"),
                                    2L);
                        }
                    }
                }
            }
        } else if (("ITEM".equalsIgnoreCase(internalLineType)) && !maximoTransRecord.isNull("itemnum")) {
            // Item lines with an item number take the item's list price; the item row comes from
            // the relationship chosen above and must exist.
            maximoTransRecord.setValue("PLUSPLISTPRICE", pluspitem.getDouble("PLUSPLISTPRICE"), 11L);
        } else if (maximoTransRecord.getOwner() != null && maximoTransRecord.getOwner().isBasedOn("matrectrans")) {
            MatRecTransRemote matrecTransRec = (psdi.app.inventory.MatRecTransRemote) maximoTransRecord.getOwner();
            MboRemote woMbo = matrecTransRec.getMboSet("workorder").getMbo(0);
            POLineRemote owner = matrecTransRec.getPOLine();
            if (woMbo != null && owner != null && woMbo.getMboSet("wpmaterial").getMbo(0) != null) {
                MboSetRemote wpmatRem = woMbo.getMboSet("wpmaterial");
                MboSetEnumeration wrmatEnum = new MboSetEnumeration(wpmatRem);
                MboRemote wpmatRec;
                while (wrmatEnum.hasMoreElements()) {
                    wpmatRec = wrmatEnum.nextMbo();
                    // PRLINENUM must be non-null on the planned row; pr and prlinenum are compared
                    // as strings with the PO line's PRNUM and PRLINENUM.
                    if (!wpmatRec.isNull("PRLINENUM") && wpmatRec.getString("pr").equals(owner.getString("PRNUM"))
                            && wpmatRec.getString("prlinenum").equals(owner.getString("PRLINENUM"))) {
                        maximoTransRecord.setValue("PLUSPLISTPRICE", wpmatRec.getDouble("plusplistprice"), 11L);
                        return;
                    }
                }
            }
            maximoTransRecord.setValue("PLUSPLISTPRICE", 0, 2L);
        } else {
            // Lines that match none of the cases above get a list price of 0.
            maximoTransRecord.setValue("PLUSPLISTPRICE", 0, 2L);
        }
        // A standard service received against a PO line takes the list price of its item.
        if (maximoTransRecord.isBasedOn("SERVRECTRANS")) {
            // This check runs after the branches above, so for a standard service line with an
            // item it overrides whatever they set.
            MboRemote poOwnerRec = maximoTransRecord.getOwner();
            if (poOwnerRec != null && poOwnerRec.isBasedOn("POLINE")) {
                MboRemote servreqItemMbo = maximoTransRecord.getMboSet("PLUSPITEM").getMbo(0);
                if ("STDSERVICE".equals(internalLineType) && servreqItemMbo != null) {
                    maximoTransRecord.setValue("PLUSPLISTPRICE", servreqItemMbo.getDouble("PLUSPLISTPRICE"), 2L);
                }
            }
        }
    }

}
