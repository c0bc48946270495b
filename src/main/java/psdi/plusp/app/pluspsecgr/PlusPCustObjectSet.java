/*
 * Set of customer object records. It carries a bypass flag that PlusPCondition reads to skip
 * rebuilding customer restrictions. It also checks whether any record names an object outside
 * CUSTOMER_OBJECTS.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.util.MXException;

public class PlusPCustObjectSet extends MboSet implements PlusPCustObjectSetRemote {
  
	public PlusPCustObjectSet(MboServerInterface ms) throws MXException, RemoteException { 
		super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPCustObject(ms);
    }

    /**
     * Defaults to false, so rebuilding happens unless a caller switches it on for this set
     * instance.
     */
    private boolean bypassCustomerRulesRecriation = false;

    public void setBypassCustomerRulesRecriation(boolean b) throws RemoteException {
    	bypassCustomerRulesRecriation = b; 
    }

	public boolean isBypassCustomerRulesRecriation() throws RemoteException {
		return bypassCustomerRulesRecriation; 
	}

	
	/**
	 * Returns true at the first record whose quoted objectname is not in CUSTOMER_OBJECTS. ASSET
	 * is skipped, an unlisted name returns true, and an empty set returns false.
	 */
	public boolean hasNewCustObjCreated() throws RemoteException, MXException {
		MboSetEnumeration  mbse = new MboSetEnumeration(this);
		while (mbse.hasMoreElements()) {
			MboRemote thist = mbse.nextMbo();
			if (PlusPConditionSetRemote.CUSTOMER_OBJECTS.contains("'" + thist.getString("objectname") + "'")) continue;
			return true;
		}
		return false;
	}
    
    
}
