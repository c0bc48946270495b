/*
 * Extends the security group business object with customer authorization handling. Duplicating a
 * group also copies its PLUSPCUSTAUTH rows and nulls their group name on the copy.
 * resetSecGroupCustRestrictions rebuilds this group's object-level SECURITYRESTRICT rows from the
 * conditions of a given authorization list, keeping only conditions whose restriction option
 * matches the group's active authorization type. save re-applies the first set authorization flag
 * of a newly saved group once; bypassSaveMaxGroup guards this, and duplicate also sets it on the
 * copy. promptRemoveRestrictionsEnteredManually turns a yes/no/cancel question into a boolean.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.app.signature.MaxGroup;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPMaxGroup extends MaxGroup implements PlusPMaxGroupRemote {

	public PlusPMaxGroup(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	@Override
	public void add() throws MXException, RemoteException {
		super.add();
	}

	/*
	 * Copies the customer authorization list to the duplicated group
	 */
	public MboRemote duplicate() throws MXException, RemoteException {
		// The copy is made first so that its own PLUSPCUSTAUTH relationship exists to receive the
		// copied rows.
		MboRemote mbo = super.duplicate();
		MboSetRemote origPluspAuthListSet = getMboSet("PLUSPCUSTAUTH");
		MboSetRemote duplPluspAuthListSet = mbo.getMboSet("PLUSPCUSTAUTH");
		origPluspAuthListSet.copy(duplPluspAuthListSet);
		
		//Removing Group name
		MboSetEnumeration enum1 = new MboSetEnumeration(duplPluspAuthListSet);
		while (enum1.hasMoreElements())
		{
			MboRemote aMbo = enum1.nextMbo();
			aMbo.setValueNull("GROUPNAME", 11L);
		}
		//the duplicate skips re-applying the authorization flags on save
		((PlusPMaxGroup) mbo).bypassSaveMaxGroup = true;
		return mbo;
	}
	

	/**
	 * Deletes this group's object-level restriction rows, then adds one row for each condition in
	 * authListSet whose translated restriction option equals the group's authorization type.
	 * Example: with PluspAuthNonCust set, the type is NONCUST. A condition whose plusprestroption
	 * translates to internal NONCUST gets a row for its pluspcustobject, restriction and condition
	 * number. Conditions with other options are skipped.
	 */
	public void resetSecGroupCustRestrictions(MboSetRemote authListSet) throws RemoteException, MXException {

		// Selects restrictions of this group that have an object name but no attribute name. The
		// set is held under its own relationship name, apart from the plain SECURITYRESTRICT set.
		MboSetRemote csecGrpObjSet = getMboSet(
				"GROUPOBJ_SECRESTRICT", 
				"SECURITYRESTRICT", 
				"groupname = :groupname and objectname is not null and attributename is null"); 
		// If the filtered set is empty, the plain SECURITYRESTRICT relationship is used instead,
		// so the later delete and adds go to that set.
		if (csecGrpObjSet.isEmpty()) {
			csecGrpObjSet = getMboSet("SECURITYRESTRICT");
		}
		
		csecGrpObjSet.deleteAll(2L);
		String sAuthListType = "";
		// The flags are tested in a fixed order and the first true one decides the type, so if
		// several are set, ALLCUST wins over NONCUST, NONCUST over CUSTVND, and so on.
		if (getBoolean("PluspAuthAllCust"))
			sAuthListType = "ALLCUST";
		else if (getBoolean("PluspAuthNonCust"))
			sAuthListType = "NONCUST";
		else if (getBoolean("PluspAuthCustVnd"))
			sAuthListType = "CUSTVND";
		else if (getBoolean("PluspAuthPersLst"))
			sAuthListType = "PERSCUST";
		else if (getBoolean("PluspAuthGrpLst"))
			sAuthListType = "GRPCUST";
		
		MboSetEnumeration list = new MboSetEnumeration(authListSet);
		while (list.hasMoreElements()) {
			MboSetRemote condSet = list.nextMbo().getMboSet("CONDITION");
			MboSetEnumeration condList = new MboSetEnumeration(condSet);
			while (condList.hasMoreElements()) {
				MboRemote condMbo = condList.nextMbo();

				
				String extRestRule = condMbo.getString("plusprestroption");
				
				// The stored option is an external value. Comparing its internal form lets any
				// synonym of the same internal value match.
				String intRestRule = getTranslator().toInternalString("PLUSPRESTRICTOPT", extRestRule, condMbo);
				if (sAuthListType.equalsIgnoreCase(intRestRule)) {
					// Each matching condition appends one new row, filled from this group and the
					// condition and marked through PLUSPCUSTRESTR.
					MboRemote mbo = csecGrpObjSet.addAtEnd();
					mbo.setValue("GROUPNAME", getString("groupname"), 11L);
					mbo.setValueNull("APP", 11L);
					mbo.setValue("OBJECTNAME", condMbo.getString("pluspcustobject"), 11L);
					mbo.setValueNull("ATTRIBUTENAME", 11L);
					mbo.setValue("REEVALUATE", true, 11L);
					mbo.setValue("RESTRICTION", condMbo.getString("plusprestrtype"), 11L);
					mbo.setValue("CONDITIONNUM", condMbo.getString("CONDITIONNUM"), 11L);
					// TYPE gets the default external value of internal ROW in the RESTRICTTYPE
					// domain.
					mbo.setValue("TYPE",
							getTranslator().toExternalDefaultValue("RESTRICTTYPE", "ROW", mbo),
							11L);
					mbo.setValue("PLUSPCUSTRESTR",true, 11L);;
					mbo.setFieldFlag(
							new String[] { "GROUPNAME", "OBJECTNAME", "APP", "TYPE", "CONDITIONNUM", "ATTRIBUTENAME",
									"REEVALUATE", "RESTRICTION", "PLUSPCUSTRESTR" },
							7L, true);
				}
			}
		}
	}
	
	@Override
	public boolean promptRemoveRestrictionsEnteredManually(MboRemote authListSetByUserEntry)
			throws RemoteException, MXException {

		String question = null;
		// A non-null argument that is not based on PlusPCustObject selects the security-group
		// question. A null argument or a PlusPCustObject record selects the customer-object
		// question.
		if (authListSetByUserEntry != null && !authListSetByUserEntry.isBasedOn("PlusPCustObject")) {
			question = "PLUSPMANUALRESTRSECGRP";
		} else {
			question = "PLUSPMANUALRESTRCUSTOBJ";
		}

		int userInput = -1;

		// Interactive sessions read any stored answer to the question. Other sessions go straight
		// to the 8 path and return true.
		if (getUserInfo().isInteractive())
			userInput = MXApplicationYesNoCancelException.getUserInput(question, MXServer.getMXServer(), getUserInfo());
		else
			userInput = 8;

		switch (userInput) {
		case -1:
			// When the value stays -1, throwing with the question key makes the client ask the
			// question, and the answer is read on the next call.
			throw new MXApplicationYesNoCancelException(question, "pluspsecgrp", question);
		case 16:
			return false;
		case 8:
			return true; 
		}
		
		// Any answer value other than -1, 16 or 8 returns false.
		return false;
	}

	@Override
	protected void save() throws MXException, RemoteException {

		super.save();

		// Runs once per new group. The flag is set before the setValue calls, so later saves of
		// the same object skip this block.
		if (isNew() && !bypassSaveMaxGroup) {
			bypassSaveMaxGroup = true;
			if (getBoolean("PluspAuthAllCust")) {
				// Setting the flag to the value it already holds still goes through setValue, so
				// the attribute's field logic runs again after the save.
				setValue("PluspAuthAllCust", true);
			} else if (getBoolean("PluspAuthNonCust")) {
				setValue("PluspAuthNonCust", true);
			} else if (getBoolean("PluspAuthCustVnd")) {
				setValue("PluspAuthCustVnd", true);
			} else if (getBoolean("PluspAuthPersLst")) {
				setValue("PluspAuthPersLst", true);
			} else if (getBoolean("PluspAuthGrpLst")) {
				setValue("PluspAuthGrpLst", true);
			}
		}
	
	}

	/**
	 * Set by duplicate on the copy and by save itself. When true, save skips re-applying the
	 * flags.
	 */
	private boolean bypassSaveMaxGroup = false;
	

}
