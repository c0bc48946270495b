/*
 * Set of price schedules built on the service agreement set. Its records are PlusPPriceSched
 * instances, and apply hands the set and parent to PlusPAgreementFinder.applyPS. changeStatus
 * pushes one status to each member, and getWhereClause selects the approved agreements that match
 * the parent's object and customer.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.app.workorder.WO;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatefulMboRemote;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementSet;
import psdi.plusp.app.workorder.PlusPWorkorderUtil;
import psdi.util.MXException;

public class PlusPPriceSchedSet extends PlusPServiceAgreementSet implements PlusPPriceSchedSetRemote{
	
	public PlusPPriceSchedSet(MboServerInterface msi) throws RemoteException, MXException{
		super(msi);
	}
     
	protected Mbo getMboInstance(MboSet ms) throws MXException,RemoteException
	{
        return new PlusPPriceSched(this);    
	}
	
    public String[] apply(MboRemote parent) throws MXException, RemoteException 
    {
        PlusPAgreementFinder agreefinder = new PlusPAgreementFinder();
        return agreefinder.applyPS(this, parent);
    }
	
	public void changeStatus(String status, Date statusDate, String memo, long accessModifier)
    throws RemoteException, MXException
    {
    	if(!this.isEmpty()) {
    		Date date = null;
    		// Each row must be a StatefulMboRemote or the cast fails; an empty set changes
    		// nothing.
    		for(int i = 0;  i < this.count(); i++)
				((StatefulMboRemote)this.getMbo(i)).changeStatus(status, statusDate, memo, accessModifier);
    	}
    }
	
	public void canAdd() throws MXException {
		super.canAdd();
		MboRemote parent = this.getOwner();
		// Adding is gated by super.canAdd and, under a PlusPAgreement owner, also by its
		// canPerformEdit.
		if(parent instanceof PlusPAgreement) 
			((PlusPAgreement)parent).canPerformEdit();
	}
	
    public String getWhereClause(MboRemote parent) throws MXException, RemoteException
    {
        String sfield = PlusPAgreementFinder.getFieldPrefix(parent);
        String objectnm = parent.getName();
		// Work orders are matched by the class name from PlusPWorkorderUtil instead of their
		// object name. The customer comes from the parent attribute named by getFieldPrefix plus
		// customer, and approved means any PLUSPAGREESTATUS synonym whose maxvalue is APPR.
		if(parent instanceof WO)
			objectnm = PlusPWorkorderUtil.getWOClassName(parent);
        SqlFormat sqlf = new SqlFormat("objectname = :1 and customer = :2 and status in (select value from synonymdomain where maxvalue = 'APPR' and domainid = 'PLUSPAGREESTATUS')");
        sqlf.setObject(1, "MAXOBJECT", "OBJECTNAME", objectnm);
        sqlf.setObject(2, "PLUSPCUSTOMER", "CUSTOMER", parent.getString(sfield + "customer"));
        return sqlf.format();
    }
	
    
}
