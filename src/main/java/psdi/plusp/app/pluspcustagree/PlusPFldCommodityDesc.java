/*
 * Fills a description field from COMMODITIES when a record loads and after each change. It looks
 * up the commodity, or service, when that is set, and otherwise its group. A caller may also name
 * a long-description field to fill. Item set filtering applies when the record's set defines
 * itemsetid, which is decided once at construction.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Pulls the commodity description for the commodity (or service) field, or
 * for its commodity group when no commodity is set.
 */
public class PlusPFldCommodityDesc extends MboValueAdapter {
    public PlusPFldCommodityDesc(MboValue mbv) throws MXException {
        this(mbv, null);
    }

    boolean hasItemSetId = false;
    /**
     * This names the field that receives the long description. When it is null, only the short
     * description is written.
     */
    private String longDesc = null;

    public PlusPFldCommodityDesc(MboValue mbv, String longDesc) throws MXException {
        super(mbv);

        if (longDesc != null) {
            this.longDesc = longDesc;
        }

        try {
            // A remote failure while reading set metadata aborts construction with an application
            // error.
            hasItemSetId = (getMboValue().getMbo().getThisMboSet().getMboSetInfo()
                    .getAttribute("itemsetid") != null) ? true : false;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new MXApplicationException("system", "remoteexception");
        }
    }

    public void initValue() throws MXException, RemoteException {
        super.initValue();
        getMboValue().setFlag(512L, true);
        setDescription();
    }

    public void action() throws MXException, RemoteException {
        super.action();
        setDescription();
    }

    private void setDescription() throws RemoteException, MXException {
        MboValue primary = getMboValue();
        MboRemote psServMU = primary.getMbo();

        String fieldName = "commodity";
        // PLUSPPSSERVMU records keep their codes in service and servicegroup instead of commodity
        // and commoditygroup.
        if (psServMU.isBasedOn("PLUSPPSSERVMU")) {
            fieldName = "service";
        }

        String additionalFilter = "";
        if (hasItemSetId) {
            additionalFilter = "itemsetid=:itemsetid and ";
        }

        MboRemote desc = null;
        // A set commodity takes precedence over the group. Its row must have a parent, while a
        // group row must have none, matching the two lookup domains.
        if (!getMboValue(fieldName).isNull()) {
            desc = psServMU
                    .getMboSet("$commDesc", "COMMODITIES",
                            additionalFilter + "commodity=:" + fieldName + " and parent is not null")
                    .getMbo(0);
        } else if (!getMboValue(fieldName + "group").isNull()) {
            desc = psServMU
                    .getMboSet("$commDesc", "COMMODITIES",
                            additionalFilter + "commodity=:" + fieldName + "group and parent is null")
                    .getMbo(0);
        }
        // When neither field is set or no row matches, the description keeps its current value.
        if (desc != null) {
            primary.setValue(desc.getString("description"), 11L);
            if (this.longDesc != null) {
                getMboValue(longDesc).setValue(desc.getString("description_longdescription"), 11L);
            }
        }
    }

}
