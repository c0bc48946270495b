/*
 * Ties a location's service address code to service address records in the location's own
 * organization. After every change, it has the location's PLUSPSRVADD set refresh itself.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;

import psdi.app.location.FldLocationServiceAddressCode;
import psdi.app.location.Location;
import psdi.mbo.MboValue;
import psdi.plusp.app.location.virtual.PlusPSrvAddSet;
import psdi.util.MXException;

public class PlusPFldLocationServiceAddressCode extends FldLocationServiceAddressCode {

	/**
	 * Overwritten on each action() call with the location that owns this field and its PLUSPSRVADD
	 * set.
	 */
	Location locationMbo;
	PlusPSrvAddSet srvAddMboSet;
	public PlusPFldLocationServiceAddressCode(MboValue mbv) throws MXException,
			RemoteException {
		super(mbv);
		// Drops the inherited list criteria so the relationship and the orgid condition below
		// decide validation and lookup.
		setListCriteria(null);
		setRelationship("PLUSPSERVADDR", "orgid = :orgid AND addresscode=:serviceaddresscode");
		addConditionalListWhere("orgid", "1", "orgid = :orgid");
		// Lookup results map back by position: orgid to orgid, and addresscode to
		// serviceaddresscode.
		setLookupKeyMapInOrder(new String[]{"orgid","serviceaddresscode"},new String[]{"orgid","addresscode"});
	}


	public void action() throws MXException, RemoteException 
	{
		super.action();					
		MboValue mv = getMboValue();		
		if (mv != null)
		{
			locationMbo = (Location)mv.getMbo();
			srvAddMboSet = (PlusPSrvAddSet)(locationMbo.getMboSet("PLUSPSRVADD"));
			// Runs only after the inherited action has succeeded, so the set is refreshed from the
			// new code value.
			srvAddMboSet.setupServiceAddress();
		}	
	}

	
	
	
	
}
