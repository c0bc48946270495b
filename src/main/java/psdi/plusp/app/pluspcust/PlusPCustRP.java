package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.plusp.app.plusprespplan.PlusPResponsePlanRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPCustRP extends Mbo implements PlusPCustRPRemote
{
    public PlusPCustRP(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }

    public void init() throws MXException
    {
        super.init();
        // Once the record exists, lock the response plan field.
        if (!this.toBeAdded())
            this.setFieldFlag("responseplan",MboConstants.READONLY,true);
    }

    public void add() throws MXException, RemoteException
    {
        MboRemote owner = this.getOwner();
        if (owner == null)
        {
            throw new MXApplicationException("slalog","ownerNull");
        }
        super.add();
        //If the owner is an instance of a Customer, then set the "Customer" attribute.
        if(owner instanceof PlusPCustomerRemote)
            this.setValue("customer", (owner.getString("customer")), 11L);
        //If the owner is an instance of a ResponsePlan, then set the "ResponsePlan" attribute from its SANum.
        else if(owner instanceof PlusPResponsePlanRemote)
            this.setValue("responseplan",(owner.getString("sanum")),11L);
    }
}
