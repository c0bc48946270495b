package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldType extends SynonymDomain
{
	public PlusPFldType(MboValue mbv)
	{
		super(mbv);
		// Set the domain id from the field's info
		this.setDomainId(this.getMboValue().getMboValueInfo().getDomainId());
	}
	
    public void action() throws MXException, RemoteException
    {
    	super.action();
    	
    	// Synonym domain has been set, so now get the corresponding description
    	MboRemote pluspGBTrans = this.getMboValue().getMbo();
    	MboSetRemote synSet = pluspGBTrans.getMboSet("$GB_SYNONYMDOMAIN", "SYNONYMDOMAIN", "domainid = 'PLUSPGBTRANSTYPE' and value = :type");
		MboRemote synonymDomain = synSet.getMbo(0);
		if (synonymDomain != null)
		{
			pluspGBTrans.setValue("description", synonymDomain.getString("description"));
		}
    }
    
    // Restrict the list to the ACTUAL synonyms
    public MboSetRemote getList() throws MXException, RemoteException
    {
    	MboSetRemote set = super.getList();
		set.setWhere("maxvalue = 'ACTUAL'");
		set.reset();
		
		return set;
    }
}
