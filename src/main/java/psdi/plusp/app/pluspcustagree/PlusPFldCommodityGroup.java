/*
 * Lookup domain for a commodity group field that matches top-level COMMODITIES rows through the
 * group field. That field is commoditygroup, or servicegroup on PLUSPPSSERVMU records, and
 * itemsetid joins the key when the set defines it. Selecting a group clears the commodity field,
 * so no commodity from an earlier group is kept.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * Commodity group lookup; uses the service group field when the mbo is based
 * on PLUSPPSSERVMU. Only top-level commodities (parent null) are listed.
 */
public class PlusPFldCommodityGroup extends MAXTableDomain {
    /**
     * These are the defaults for the one-argument constructor; non-null arguments to the
     * three-argument constructor replace them.
     */
    private String commodityField = "commodity";
    private String defaultExtraFilter = "isservice=:no";

    public PlusPFldCommodityGroup(MboValue mbv) throws RemoteException {
        this(mbv, null, null);
    }

    public PlusPFldCommodityGroup(MboValue mbv, String commField, String extraFilter) throws RemoteException {
        super(mbv);

        boolean hasItemSet = (getMboValue().getMbo().getThisMboSet().getMboSetInfo().getAttribute("itemsetid") != null) ? true
                : false;

        if (commField != null) {
            commodityField = commField;
        } else if (getMboValue().getMbo().isBasedOn("PLUSPPSSERVMU")) {
            commodityField = "service";
        }

        if (extraFilter != null) {
            defaultExtraFilter = extraFilter;
        } else if (getMboValue().getMbo().isBasedOn("PLUSPPSSERVMU")) {
            // Services are limited to those whose SERVICETYPE synonym maps to PROCURE or BOTH.
            defaultExtraFilter = "isservice=:yes and servicetype in (select value from synonymdomain where domainid = 'SERVICETYPE' and (maxvalue='PROCURE' or maxvalue='BOTH'))";
        }

        String relationship;
        String[] lookupKeys;
        String[] sourceKeys;

        if (hasItemSet) {
            // Example: on a PLUSPPSSERVMU record with item sets, itemsetid and servicegroup map to
            // itemsetid and commodity.
            relationship = "itemsetid=:itemsetid and commodity=:" + commodityField + "group";
            lookupKeys = new String[]{"itemsetid", "commodity"};
            sourceKeys = new String[]{"itemsetid", commodityField + "group"};
        } else {
            relationship = "commodity=:" + commodityField + "group";
            lookupKeys = new String[]{"commodity"};
            sourceKeys = new String[]{commodityField + "group"};
        }

        setRelationship("COMMODITIES", relationship);

        // Only rows without a parent are listed, which are the groups that PlusPFldCommodity
        // filters its children by.
        setListCriteria("parent is null and " + defaultExtraFilter);
        setLookupKeyMapInOrder(sourceKeys, lookupKeys);
    }

    @Override
    public void action() throws MXException, RemoteException {
        super.action();
        // This runs after the inherited action, so the new group has already been accepted before
        // the commodity is cleared.
        getMboValue(commodityField).setValueNull();
    }
}
