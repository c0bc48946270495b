/*
 * Field class for the customer-access flags on a PlusPMaxGroup record. Turning a flag on with no
 * customer objects defined raises a prompt. Otherwise it looks for hand-entered object
 * restrictions. If there are none, or the user agrees to remove them, the other four flags are
 * cleared and the group's customer restrictions are rebuilt. If the user declines, the flag just
 * changed is switched back off.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPFldAuthCust extends MboValueAdapter {
 
    public PlusPFldAuthCust(MboValue mbv) {
        super(mbv); 
    } 

    public void initValue() throws MXException, RemoteException {
        super.initValue();
        getMboValue().setFlag(512L, true);
    }
	
	 
	public void action() throws MXException, RemoteException {
		super.action();
		String[] customerAccessOptions = {"PLUSPAUTHGRPLST", "PLUSPAUTHPERSLST", "PLUSPAUTHCUSTVND", "PLUSPAUTHNONCUST", "PLUSPAUTHALLCUST"};
		String selectedAccess = getMboValue().getAttributeName();
		PlusPMaxGroup mgr = (PlusPMaxGroup) getMboValue().getMbo();
		
		boolean norestrictions = true; 
		// With no customer objects, turning the flag on ends the action with a yes/no/cancel
		// prompt.
		if (((MboSet) mgr.getThisMboSet()).getSharedMboSet("pluspcustobject", "").isEmpty()) {
			if (mgr.getBoolean(selectedAccess)) { 
				throw new MXApplicationYesNoCancelException("pluspnoconditionscreated", "pluspsecgrp", "pluspnoconditionscreated");
			} 
		} 
		MboSetRemote ownerset = null;
		MboSetRemote smb = mgr.getMboSet("GROUPOBJRESTRICT");
		MboSetEnumeration mbse = new MboSetEnumeration(smb);
		while (mbse.hasMoreElements()) {
			MboRemote thisMbo = mbse.nextMbo();
			// A row counts as hand-entered if it is not a customer restriction, names an object
			// and has no attribute name. Rows already marked for deletion do not count.
			if (! (thisMbo.getBoolean("pluspcustrestr") || "".equalsIgnoreCase(thisMbo.getString("objectname")) || (!"".equalsIgnoreCase(thisMbo.getString("attributename")))) ) {
				if (!thisMbo.toBeDeleted()) { norestrictions = false; break; }
			} 
		}
		
		if (norestrictions == false) {
			// The user decides whether the hand-entered restrictions may be replaced; the answer
			// picks one of the two branches below.
			boolean maxrestclear = mgr.promptRemoveRestrictionsEnteredManually(mgr);
			if (maxrestclear) {
				for (int i = 0; i < customerAccessOptions.length; i++) 
					if (!customerAccessOptions[i].equalsIgnoreCase(selectedAccess)) mgr.setValue(customerAccessOptions[i], false, 11L);
				ownerset = ((MboSet) mgr.getThisMboSet()).getSharedMboSet("pluspcustobject", ""); 
				mgr.resetSecGroupCustRestrictions(ownerset);
			} else mgr.setValue(selectedAccess, false, 11L);
		} else {
			// With no hand-entered restrictions, the other flags are cleared and the rebuild runs
			// without asking the user.
			for (int i = 0; i < customerAccessOptions.length; i++) 
				if (!customerAccessOptions[i].equalsIgnoreCase(selectedAccess)) mgr.setValue(customerAccessOptions[i], false, 11L);
			ownerset = ((MboSet) mgr.getThisMboSet()).getSharedMboSet("pluspcustobject", ""); 
			mgr.resetSecGroupCustRestrictions(ownerset);
		}
		
    }

}
