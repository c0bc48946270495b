/*
 * Set of response plans that builds PlusPResponsePlan objects and chooses which active plans fit a
 * given record. apply hands the matching to PlusPRPFinder. getWhereClause filters plans by
 * applies-to name, ACTIVE status, classification and customer.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementSet;
import psdi.plusp.app.sla.PlusPSLAUtil;
import psdi.util.MXException;

public class PlusPResponsePlanSet extends PlusPServiceAgreementSet implements PlusPResponsePlanSetRemote {

    public PlusPResponsePlanSet(MboServerInterface ms)
            throws MXException, RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms)
            throws MXException, RemoteException {
        return new PlusPResponsePlan(ms);
    }

    @Override
    public String[] apply(MboRemote client) throws MXException, RemoteException {
        // Matching is done by PlusPRPFinder, which receives this set and the client record and
        // returns the String array.
        return new PlusPRPFinder().applyRP(this, client);
    }

    /**
     * The internal status value that counts as active for this set.
     */
    public String getActiveStatus() { return "ACTIVE"; }

    @Override
    public String getWhereClause(MboRemote client) throws MXException, RemoteException {
        //retrieve active and applies to
        final String conditionJustAppliesTo = " objectname = '" + client.getName() + "'" + " and " +
                "status in (select value from synonymdomain where domainid='PLUSPRPSTATUS' and maxvalue='ACTIVE')";
        // A plan matches if it has no classification, has the client's classification, or has one
        // that classancestor lists as an ancestor of the client's classification.
        SqlFormat sqlFormat = new SqlFormat(" and (classstructureid is null or classstructureid = :1 " +
                "or exists (select 1 from classancestor where ancestor=plusprespplan.classstructureid and classancestor.classstructureid=:1))");
        sqlFormat.setObject(1, "CLASSSTRUCTURE", "CLASSSTRUCTUREID", client.getString("CLASSSTRUCTUREID"));

        String clause = conditionJustAppliesTo + sqlFormat.format();

        //retrieve customer
        String customerAttribute = null;
        // The customer field is looked up on the client's object: PLUSPCUSTOMER first, then
        // CUSTOMER; if neither exists, no customer filter is added.
        MboSetInfo msi = PlusPSLAUtil.getLocalMboSetInfo(client);
        MboValueInfo mvi = msi.getAttribute("PLUSPCUSTOMER");
        if (mvi == null)
            mvi = msi.getAttribute("CUSTOMER");
        if (mvi != null) // still not null
            customerAttribute = mvi.getName();
        if (customerAttribute != null) {
            //        	retrieve rp with the same customer or not associated with customer
            sqlFormat = new SqlFormat(" and ( not exists (select 1 from pluspcustrp where " +
            "pluspcustrp.responseplan = plusprespplan.sanum) " +
            "or plusprespplan.sanum in (select responseplan from pluspcustrp where pluspcustrp.responseplan = " +
                    "plusprespplan.sanum and pluspcustrp.customer = :1) " +
            ")");
            sqlFormat.setObject(1, "PLUSPCUSTOMER", "CUSTOMER",
                    client.getString(customerAttribute));
            clause += sqlFormat.format();
        }
        return clause;
    }

}
