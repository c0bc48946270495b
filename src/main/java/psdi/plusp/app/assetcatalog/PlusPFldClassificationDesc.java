/*
 * Narrows the classification lookup list to classifications that the owner record's customer may
 * use. getList takes the list from the base class and adds a bracketed condition to its where
 * clause. The condition always admits global classifications. It also admits classifications
 * linked through pluspcustassoc to the owner's customer or to that customer's parent, but only
 * when the owner's set defines the prefixed customer attribute and the owner has a value in it.
 * When there is no owner, or the owner is a SearchSolution, the base list is returned unchanged.
 */
package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.FldClassificationDesc;
import psdi.app.solution.virtual.SearchSolution;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.util.MXException;

public class PlusPFldClassificationDesc extends FldClassificationDesc
{
    public PlusPFldClassificationDesc(MboValue mbv) throws MXException, RemoteException
    {
        super(mbv);
    }
    
    public MboSetRemote getList() throws MXException, RemoteException
    {
        // get owner of this MBO
        MboRemote ownerMbo = getMboValue().getMbo().getOwner();
        String customerField = null;
        // Get the customer field name
        if (ownerMbo != null && !(ownerMbo instanceof SearchSolution))
        {
            // The customer attribute name depends on the owner's type: PlusPAgreementFinder
            // supplies a prefix, and "customer" is appended to it.
            customerField = PlusPAgreementFinder.getFieldPrefix(ownerMbo) + "customer";
            MboSetRemote classList = super.getList();
            String whereClause = classList.getWhere();
            StringBuilder sb = new StringBuilder(whereClause);
            // The " and " joiner is added only when the base where clause is non-empty, so an
            // empty base clause yields just the bracketed condition.
            if (sb.length() > 0)
            {
                sb.append( " and " );
            }
            // This bracket stays open until after the optional exists clause, so the "or" cannot
            // escape the base filter; e.g. base "x=1" becomes "x=1 and (pluspisglobal=:yes or
            // exists (...))".
            sb.append("(pluspisglobal=:yes");
            // Check if the owner Mbo's customer field exists
            if (ownerMbo.getThisMboSet().getMboSetInfo().getAttribute(customerField) != null && !ownerMbo.isNull(customerField))
            {
                // SqlFormat is bound to the owner, so :customerField is filled from the owner's
                // current customer value.
                sb.append(new SqlFormat(ownerMbo,
                        " or exists (select 1 from pluspcustomer,pluspcustassoc where pluspcustomer.customer = :" + customerField)
                        .format());
                sb.append(
                        " and (pluspcustomer.customer = pluspcustassoc.customer or pluspcustomer.parent = pluspcustassoc.customer) ");
                sb.append("and pluspcustassoc.ownertable = 'CLASSSTRUCTURE' and pluspcustassoc.ownerid = "
                        + "classstructure.classstructureuid )");
            }
            //close the bracket
            sb.append(")");
            classList.setWhere(sb.toString());
            // reset makes the set query again using the new where clause before it is handed back.
            classList.reset();
            return classList;
        }
        else
        {
            return super.getList();
        }
    }
}
