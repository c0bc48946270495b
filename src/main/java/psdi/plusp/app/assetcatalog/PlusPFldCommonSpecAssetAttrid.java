/*
 * Validates the attribute id on a specification row against the customer of the owning record, and
 * on action stores a customer-match value. validate runs the base checks and stops early when the
 * value is null. It then resolves the owner's customer and that customer's parent, and finds the
 * owner's classification. Next it looks for the CLASSSPEC row with this attribute in that
 * classification. A chain of global-flag and pluspcustassoc checks decides whether the attribute
 * is allowed, and failure raises attributeCustomerNotValid. action asks the ASSETCATALOG service
 * to evaluate the customer match for owners based on asset, location or CI.
 */
package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.FldCommonSpecAssetAttrid;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldCommonSpecAssetAttrid extends FldCommonSpecAssetAttrid
{
    public PlusPFldCommonSpecAssetAttrid(MboValue mbv) throws MXException
    {
        super(mbv);
    }

    @Override
    public void validate() throws MXException, RemoteException
    {
        super.validate();
        if (getMboValue().isNull())
        {
            return;
        }

        // get owner of this MBO
        MboRemote ownerMbo = getMboValue().getMbo().getOwner();
        // if the owner has a customer field, the customer info is used for the validation
        String customerField = null;
        MboRemote plusPCustomer = null;
        // Starts as true, so validation passes when there is no owner at all.
        boolean classSpecCustomerAssociated = true;
        if (ownerMbo != null)
        {
            MboSetInfo ownerSetInfo = ownerMbo.getThisMboSet().getMboSetInfo();
            // Prefers an owner attribute named "customer" and falls back to "pluspcustomer". If
            // neither exists, no customer record is loaded and the customer strings stay empty.
            customerField = "customer";
            if (ownerSetInfo.getAttribute(customerField) == null)
            {
                customerField = "pluspcustomer";
            }

            if (ownerSetInfo.getAttribute(customerField) != null)
            {
                // The where clause binds :customerField from the owner. getMbo(0) returns null
                // when no PLUSPCUSTOMER row matches.
                MboSetRemote dummySet = ownerMbo.getMboSet("$ownerCustomer", "PLUSPCUSTOMER",
                        "customer=:" + customerField);
                plusPCustomer = dummySet.getMbo(0);
            }
            // Empty defaults mean that, with no customer record, the :2 and :3 parameters below
            // are bound to empty values.
            String customer = "";
            String customerParent = "";
            if (plusPCustomer != null)
            {
                customer = plusPCustomer.getString("customer");
                customerParent = plusPCustomer.getString("parent");
            }

            // Matches this attribute within the owner's own classification, with both values typed
            // as CLASSSPEC columns.
            SqlFormat assetAttrSqf = new SqlFormat("assetattrid=:1 and classstructureid=:2");
            assetAttrSqf.setObject(1, "CLASSSPEC", "ASSETATTRID", getMboValue().getMbo().getString("assetattrid"));
            assetAttrSqf.setObject(2, "CLASSSPEC", "CLASSSTRUCTUREID", ownerMbo.getString("classstructureid"));

            MboRemote classStruct = null;
            MboRemote classSpec = null;
            try
            {
                // Owners without a CLASSSTRUCTURE relationship raise the system/norelationship
                // error. That error is caught to fall back to a lookup by the owner's
                // classstructureid; any other error is rethrown.
                classStruct = ownerMbo.getMboSet("CLASSSTRUCTURE").getMbo(0);
            }catch(MXException ex)
            {
                if ("system".equalsIgnoreCase(ex.getErrorGroup()) && "norelationship".equalsIgnoreCase(ex.getErrorKey()))
                {
                    // the owner has no CLASSSTRUCTURE relationship, so look up the classification by its id
                    MboSetRemote ownerClassStructSet = ownerMbo.getMboSet("$originalClass", "CLASSSTRUCTURE",
                            "classstructureid = :classstructureid");
                    classStruct = ownerClassStructSet.getMbo(0);
                }
                else
                {
                    throw ex;
                }
            }
            if (classStruct != null)
            {
                // The spec is looked up only when a classification was found; otherwise classSpec
                // stays null and the branch below is taken.
                classSpec = getMboValue().getMbo().getMboSet("$originalSpec", "CLASSSPEC", assetAttrSqf.format()).getMbo(0);
            }
            if (classSpec == null)
            {
                StringBuilder whereStringBuilder = new StringBuilder("assetattrid=:1");
                SqlFormat sqf = new SqlFormat(whereStringBuilder.toString());
                sqf.setObject(1, "CLASSSPEC", "ASSETATTRID", getMboValue().getMbo().getString("assetattrid"));
                // First checks whether any CLASSSPEC row uses this attribute at all. If none does,
                // the set is empty, the flag becomes true, and validation passes.
                classSpecCustomerAssociated = ownerMbo.getMboSet("$ownerNotOwnCustAssoc", "CLASSSPEC",
                        sqf.format()).isEmpty();

                // The attribute exists on other classifications. It is allowed only if one such
                // spec is non-global and linked to the customer or its parent, or is global and
                // belongs to a classification that is global or linked to the customer or its
                // parent.
                if (!classSpecCustomerAssociated)
                {
                    whereStringBuilder.append(" and ( (pluspisglobal=:no ");
                    whereStringBuilder.append("and (exists (select 1 from pluspcustassoc where ownertable=");
                    whereStringBuilder.append("'CLASSSPEC' and ownerid=classspec.classspecid ");
                    whereStringBuilder.append("and (customer=:2 or customer=:3) ))) ");
                    whereStringBuilder.append(" or ");
                    whereStringBuilder.append("(pluspisglobal=:yes and ");
                    whereStringBuilder
                            .append("(exists (select 1 from classstructure where pluspisglobal=:yes and classstructureid=classspec.classstructureid)");
                    whereStringBuilder
                            .append(" or exists (select 1 from pluspcustassoc where ownertable = 'CLASSSTRUCTURE'");
                    whereStringBuilder
                            .append("and ownerid in (select classstructureuid from classstructure where classstructureid=classspec.classstructureid)");
                    whereStringBuilder
                            .append("and (customer=:2 or customer=:3)))))");

                    // The where text grew, so a new SqlFormat is built and :1 is bound again.
                    // Parameters :2 and :3 each occur twice but are bound once.
                    sqf = new SqlFormat(whereStringBuilder.toString());
                    sqf.setObject(1, "CLASSSPEC", "ASSETATTRID", getMboValue().getMbo().getString("assetattrid"));
                    sqf.setObject(2, "PLUSPCUSTOMER", "CUSTOMER", customer);
                    sqf.setObject(3, "PLUSPCUSTOMER", "CUSTOMER", customerParent);
                    classSpecCustomerAssociated = !ownerMbo.getMboSet("$ownerCustAssocSpec", "CLASSSPEC",
                            sqf.format()).isEmpty();
                }
            }
            else
            {
                // The spec exists in the owner's classification, so the check is whether that
                // classification is linked to the customer or its parent by unique id. The
                // combined flag is true only for a global spec whose classification is global or
                // linked. Because of short-circuiting, the association set is not queried when the
                // classification is already global.
                SqlFormat sqf = new SqlFormat("ownertable='CLASSSTRUCTURE' and ownerid=:1 and (customer=:2 or customer=:3)");
                sqf.setLong(1, classStruct.getUniqueIDValue());
                sqf.setObject(2, "PLUSPCUSTOMER", "CUSTOMER", customer);
                sqf.setObject(3, "PLUSPCUSTOMER", "CUSTOMER", customerParent);

                //In this case if both classspec and its classification have global flag as true then no need to do any checks
                //because spec is global and we can add global attributes to global class
                classSpecCustomerAssociated = classSpec.getBoolean("pluspisglobal") && 
                   (classStruct.getBoolean("pluspisglobal") || 
                !ownerMbo.getMboSet("$ownerCustAssoc", "PLUSPCUSTASSOC", sqf.format()).isEmpty());

                // A false result is retried against a direct link of the spec itself to the
                // customer or parent, but only when a customer record exists. E.g. a non-global
                // spec linked to the customer's parent ends up true.
                if (!classSpecCustomerAssociated && plusPCustomer != null)
                {
                    sqf = new SqlFormat("ownertable='CLASSSPEC' and ownerid=:1 and (customer=:2 or customer=:3)");
                    sqf.setLong(1, classSpec.getUniqueIDValue());
                    sqf.setObject(2, "PLUSPCUSTOMER", "CUSTOMER", customer);
                    sqf.setObject(3, "PLUSPCUSTOMER", "CUSTOMER", customerParent);
                    classSpecCustomerAssociated = !ownerMbo.getMboSet("$customerAccess", "PLUSPCUSTASSOC",
                            sqf.format()).isEmpty();
                }
            }
        }
        // Any path that leaves the flag false rejects the value.
        if (!classSpecCustomerAssociated)
        {
           MXApplicationException mxae = new MXApplicationException("pluspclas", "attributeCustomerNotValid");
           throw(mxae);
        }
    }

    @Override
    public void action() throws MXException, RemoteException
    {
        super.action();
        // Set PLUSPCUSTMATCH.			
        PlusPAssetCatalogServiceRemote sr = (PlusPAssetCatalogServiceRemote) MXServer.getMXServer().lookup("ASSETCATALOG");

        MboRemote ownerMbo = getMboValue().getMbo().getOwner();				
        // Owners of other types leave PLUSPCUSTMATCH untouched.
        if (ownerMbo != null &&
           (ownerMbo.isBasedOn("ASSET") ||
            ownerMbo.isBasedOn("LOCATIONS") ||
            ownerMbo.isBasedOn("CI")))
        {
            // The first primary-customer row of the owner is passed to the service as it is, which
            // may be null when there is none.
            MboRemote primaryCust = ownerMbo.getMboSet("PLUSPPRIMARYCUST").getMbo(0);
            getMboValue().getMbo().setValue("PLUSPCUSTMATCH", sr.evaluateCustomerMatch(getMboValue().getMbo(),
                    primaryCust), 11L);
        }
    }
}
