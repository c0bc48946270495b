/*
 * Lookup domain for a commodity field. The constructor picks the source field and filter, using
 * service fields on PLUSPPSSERVMU records unless explicit arguments are given. It builds the
 * COMMODITIES relationship, adding itemsetid when the set defines it, and limits the list to
 * children of the chosen group. action copies the matched commodity's parent into the group field
 * and clears the description field.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * Commodity lookup; uses the service field when the mbo is based on
 * PLUSPPSSERVMU. Only child commodities (parent not null) are listed.
 */
public class PlusPFldCommodity extends MAXTableDomain {
    /**
     * These are the defaults used by the one-argument constructor. Each is replaced by the
     * matching non-null argument of the four-argument constructor.
     */
    private String commodityField = "commodity";
    private String commodityDescField = "commoditydesc";
    private String defaultExtraFilter = "isservice=:no";

    public PlusPFldCommodity(MboValue mbv) throws RemoteException {
        this(mbv, null, null, null);
    }

    public PlusPFldCommodity(MboValue mbv, String commField, String extraFilter, String commDescField)
            throws RemoteException {
        super(mbv);

        // Item set support is decided from the set's attribute metadata, not from the record's
        // current value.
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

        if (commDescField != null) {
            commodityDescField = commDescField;
        }
        String relationship;
        String[] lookupKeys;
        String[] sourceKeys;

        if (hasItemSet) {
            // Example: with source field service and item sets, the relationship becomes
            // itemsetid=:itemsetid and commodity=:service, and itemsetid and service map to
            // itemsetid and commodity.
            relationship = "itemsetid=:itemsetid and commodity=:" + commodityField;
            lookupKeys = new String[]{"itemsetid", "commodity"};
            sourceKeys = new String[]{"itemsetid", commodityField};
        } else {
            relationship = "commodity=:" + commodityField;
            lookupKeys = new String[]{"commodity"};
            sourceKeys = new String[]{commodityField};
        }

        setRelationship("COMMODITIES", relationship);
        setLookupKeyMapInOrder(sourceKeys, lookupKeys);

        if (hasItemSet) {
            // Registers a further list filter tied to the group field, which restricts the list to
            // commodities whose parent is that group.
            addConditionalListWhere(commodityField + "group", "1",
                    "itemsetid=:itemsetid and parent=:" + commodityField + "group");
        } else {
            addConditionalListWhere(commodityField + "group", "1", "parent=:" + commodityField + "group");
        }

        setListCriteria("parent is not null and " + defaultExtraFilter);
    }

    public void initValue() throws MXException, RemoteException {
        super.initValue();
        getMboValue().setFlag(512L, true);
    }

    @Override
    public void action() throws MXException, RemoteException {
        // The first row of the relationship set is the commodity just matched. Its parent fills
        // the group field before the inherited action runs.
        MboRemote commMbo = getMboSet().getMbo(0);
        if (commMbo != null) {
            getMboValue(commodityField + "group").setValue(commMbo.getString("parent"), 11L);
        }
        super.action();
        // Clearing the description after the inherited action removes text left over from the
        // previous commodity.
        getMboValue(commodityDescField).setValueNull(2L);
    }
}
