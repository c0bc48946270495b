package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

/**
 * Customer field on a classification. It validates against PLUSPCUSTOMER, and a chosen customer is
 * pushed down the classification hierarchy.
 */
public class PlusPFldPlusPCustomer extends MAXTableDomain
{

    public PlusPFldPlusPCustomer(MboValue plusPCusMbv) throws MXException,
            RemoteException
    {
        super(plusPCusMbv);
        setRelationship("PLUSPCUSTOMER", "customer=:pluspcustomer");
        // The lookup's customer value is returned into pluspcustomer.
        setLookupKeyMapInOrder(new String[]
        { "pluspcustomer" }, new String[]
        { "customer" });
    }

    @Override
    public void action() throws MXException, RemoteException
    {
        super.action();
        // Runs after the inherited action, so the children receive the value already accepted for
        // this node.
        setValuesToAllChildren();
    }

    @Override
    public MboSetRemote getList() throws MXException, RemoteException
    {
        String parentPlusPCustomer = "";
        // validate before setting list criteria
        // if parentClassificationId is null there is no parent
        // to take the customer from, so the list criteria is not set.
        if (getMboValue("parentClassificationId").isNull() == false)
        {
            Mbo plusPClassStructMbo = getMboValue().getMbo();
            if (plusPClassStructMbo != null)
            {
                MboRemote mboRemote = plusPClassStructMbo.getMboSet("PARENT")
                        .getMbo(0);
                if (mboRemote != null && !(mboRemote.getMboValueData("plusPCustomer")).isNull())
                {
                    parentPlusPCustomer = mboRemote.getString("plusPCustomer");
                }
            }
            // A child may only pick its parent's customer. Single quotes are doubled so the value
            // stays one literal: A'B becomes 'A''B'.
            setListCriteria("customer = '" + parentPlusPCustomer.replace("'", "''") + "'");
        }
        return super.getList();
    }

    /**
     * Only a top-level node, one without a parent, pushes its org, site and customer down. The
     * recursion goes as deep as the hierarchy.
     */
    private void setValuesToAllChildren() throws MXException, RemoteException
    {
        // need to do for the node and all its chidlren
        // e.g If user sets the plusPCustomer for a grandparent node then
        // it is set for the parent node and all its children recursively.
        if (getMboValue("parentClassificationId").isNull())
        {
            String orgId = getMboValue("orgId").getString();
            String siteId = getMboValue("siteId").getString();
            String plusPCustomer = getMboValue("plusPCustomer").getString();
            Mbo plusPClassStructMbo = getMboValue().getMbo();
            MboSetRemote srvChildren = plusPClassStructMbo.getMboSet("CHILDREN");

            MboRemote mboRemote = null;
            int i = 0;

            // getMbo returns null past the last child, which ends the loop.
            while ((mboRemote = srvChildren.getMbo(i)) != null)
            {
                /* set plusPCustomer site and org field to children*/
                mboRemote.setValue("orgId", orgId, 11);
                mboRemote.setValue("siteId", siteId, 11);
                mboRemote.setValue("plusPCustomer", plusPCustomer, 11);
                // check if has any children
                MboSetRemote childSet = mboRemote.getMboSet("CHILDREN");
                if (childSet.isEmpty() == false)
                {
                    // over all children
                    setValuesToAllChildrenOfChildren(childSet, orgId, siteId,
                            plusPCustomer);
                }
                i++;
            }
        }
    }

    /**
     * Applies the same three values at every level below the top node.
     */
    private void setValuesToAllChildrenOfChildren(MboSetRemote setRemote,
            String orgId, String siteId, String plusPCustomer)
            throws MXException, RemoteException
    {
        MboRemote mboRemote = null;
        int i = 0;

        while ((mboRemote = setRemote.getMbo(i)) != null)
        {
            mboRemote.setValue("orgId", orgId, 11);
            mboRemote.setValue("siteId", siteId, 11);
            mboRemote.setValue("plusPCustomer", plusPCustomer, 11);
            // check if has any children
            MboSetRemote childSet = mboRemote.getMboSet("CHILDREN");
            if (childSet.isEmpty() == false)
            {
                setValuesToAllChildrenOfChildren(childSet, orgId, siteId,
                        plusPCustomer);
            }
            i++;
        }
    }
}
