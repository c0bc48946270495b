package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.plusp.app.pluspcustagree.PlusPPriceSchedRemote;
import psdi.plusp.app.sla.PlusPSLARemote;
import psdi.util.MXException;

//Operator list for the integer priority field. Unless the object of the SLA or price schedule is
//SR/Incident/Problem, only operators that compare numeric values are offered.

public class PlusPFldServiceAgreementIntPriorityEval extends SynonymDomain {

	Collection collection;
	
	/**
	 * Objects whose names are in this collection keep the full operator list. Every other object
	 * gets only numeric operators.
	 */
	public PlusPFldServiceAgreementIntPriorityEval(MboValue owner) {
		super(owner);
		collection = new ArrayList();
		collection.add("SR");
		collection.add("INCIDENT");
		collection.add("PROBLEM");
		
	}
	
    /**
     * Any operator change clears intPriorityValue, so a value never outlives the operator it was
     * entered with.
     */
    public void action() throws MXException, RemoteException {
        //clear the intPriorityValue when the intPriorityEval changed
    	getMboValue().getMbo().setValue("intPriorityValue", (String) null, 11L);
    }
    
    public MboSetRemote getList() throws MXException, RemoteException {
    	MboSetRemote list = super.getList();
    	
    	// The filter is dropped and the set reset first, so an earlier call's restriction does not
    	// carry over when the object changes back to SR, INCIDENT or PROBLEM.
    	list.setWhere("");
    	list.reset();
    	
    	MboRemote parent = list.getOwner();
    	if (parent != null && (parent instanceof PlusPSLARemote || parent instanceof PlusPPriceSchedRemote)) {
    		// The name is trimmed and upper-cased before matching, so "sr " still counts as SR.
    		String objName = (parent.getString("objectName")).trim().toUpperCase();
     	    
    		//If the object of the SLA is not SR/Incident/Problem
        	if (!collection.contains(objName)) {
        		//Don't display synonym domain rows that don't deal with numbers
        		removeOptionsNotDealWithNumbers(list);
        	}
    	}
    	
    	return list;
    }
    
    
    /**
     * Removes options in the domain list that don't compare values in a numeric 
     * fashion (and therefore would be of little use to the intPriorityEval field),
     * in particular EXISTS, LIKE and NONE
     * @param list
     * @throws MXException
     * @throws RemoteException
     */
    private void removeOptionsNotDealWithNumbers(MboSetRemote list) throws RemoteException, MXException {
    	//Get rid of options not involving any comparison or value: ISNOTNULL, ISNULL, NONE,
    	//or ones not involving a single value: EXISTS, LIKE, NOTEXISTS, NOTLIKE
    	list.setWhere("maxvalue not in ('EXISTS', 'ISNOTNULL', 'ISNULL', 'LIKE', 'NONE', 'NOTEXISTS', 'NOTLIKE')");
    	// The reset makes the new filter take effect on the returned set.
    	list.reset();
    }
    
}
