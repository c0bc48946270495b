/*
 * Condition record extended for customer security. When its owner is a PlusPCustObject, it copies
 * that object's name into pluspcustobject and makes the restriction option and type required.
 * Under that owner it also skips its own delete check and commit. appValidate lets the base
 * ConditionExist error pass, but prompts when another condition in the set has the same object,
 * type and option. The two recreate methods walk the shared MAXGROUP set and ask each group with a
 * customer-access option set to rebuild its customer restrictions. Deleting or undeleting a
 * condition cascades to its SECURITYRESTRICT rows.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.app.system.Condition;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPCondition extends Condition implements PlusPConditionRemote {

	/**
	 * The first call to recreateSecurityRestrictions sets this flag, so later calls on the same
	 * record return at once until it is cleared through setBypassSaveCondition.
	 */
	private boolean bypassSaveCondition = false; 
	
	public PlusPCondition(MboSet ms) throws MXException, RemoteException {
		super(ms); 
	}

	public void add() throws MXException, RemoteException {
		super.add();
		MboRemote mbo = this.getOwner();
		if (mbo != null) { 
			if (mbo instanceof PlusPCustObject) this.setValue("pluspcustobject", mbo.getString("objectname"), 11L);
		}
	}

	public void init() throws MXException {
		super.init();
		MboRemote mbo = this.getOwner();
		if (mbo != null) { 
			if (mbo instanceof PlusPCustObject) {
				// A condition edited under a customer object must have both a restriction option
				// and a restriction type.
				this.setFieldFlag("plusprestroption", 128L, true);
				this.setFieldFlag("plusprestrtype", 128L, true);
			}
		}
		try {
			// A saved condition tied to a customer object but loaded without a PlusPCustObject
			// owner becomes read-only (flag 7), so it can only be changed from its customer
			// object.
			if (!this.isNew() && !this.isNull("pluspcustobject")) if (mbo == null || ! mbo.isBasedOn("PlusPCustObject")) this.setFlag(7L, true);		
		} catch (RemoteException e) {
			e.printStackTrace();
			// init may only throw MXException, so the RemoteException from isBasedOn is rethrown
			// wrapped as an application error.
			throw new MXApplicationException("system", "RemoteException"); 
		}
	}

	public void propagateKeyValue(String keyName, String keyValue) throws MXException, RemoteException {
		super.propagateKeyValue(keyName, keyValue);
		MboRemote mbo = this.getOwner();
		if (mbo != null) { 
			if (mbo instanceof PlusPCustObject)
				if ("objectname".equals(keyName)) this.setValue("pluspcustobject", keyValue, 11L);
		}
	}

	public void appValidate() throws MXException, RemoteException {
		try {
		   super.appValidate();
		}
		catch (MXApplicationException exmatch) {
			String errorGroup = exmatch.getErrorGroup();
			String errorKey = exmatch.getErrorKey();
			// Only the base condition/ConditionExist error is ignored; every other application
			// error still goes to the caller.
			if (!errorGroup.equals("condition") || !errorKey.equals("ConditionExist")) throw exmatch;
		}
		MboSetEnumeration mbse = new MboSetEnumeration(this.getThisMboSet());
		String incustobj = this.getString("pluspcustobject");
		// Type and option are turned into internal values, so synonyms are compared by meaning and
		// not by displayed text.
		String inrestrictlevel = this.getTranslator().toInternalString("RESTRICTLEVEL", this.getString("plusprestrtype"), this);
		String inoption = this.getTranslator().toInternalString("PLUSPRESTRICTOPT", this.getString("plusprestroption"), this);
		while (mbse.hasMoreElements()) {
			MboRemote thisCondition = mbse.nextMbo();
			// Identity check, so this record is never compared with itself.
			if (thisCondition == this) continue;
			// This tests this record's own fields. If its object or type is empty, every other row
			// is skipped and no prompt can be raised.
			if ("".equals(this.getString("pluspcustobject")) || "".equals(this.getString("plusprestrtype"))) continue;
			String existcustobj = thisCondition.getString("pluspcustobject");
			String existrestrictlevel = this.getTranslator().toInternalString("RESTRICTLEVEL", thisCondition.getString("plusprestrtype"), thisCondition);
			String existoption = this.getTranslator().toInternalString("PLUSPRESTRICTOPT", thisCondition.getString("plusprestroption"), thisCondition);
			// The match ignores case on all three values. For example, a second ASSET condition
			// with the same internal type and option raises the prompt.
			if (existcustobj.equalsIgnoreCase(incustobj) && existoption.equalsIgnoreCase(inoption) && existrestrictlevel.equalsIgnoreCase(inrestrictlevel))
				throw new MXApplicationYesNoCancelException("plusprestroptrestrtype", "pluspsecgrp", "plusprestroptrestrtype");
		}
	}

	/**
	 * Returns the owner's set if it is a pluspcustobject set, or null if that set has its bypass
	 * flag on. With no owner, or an owner of another type, it falls back to the shared
	 * pluspcustobject set.
	 */
	private MboSetRemote getOwnerSet() throws MXException, RemoteException {
		MboSetRemote ownerSet = null; 
		if (this.getOwner() != null) ownerSet = this.getOwner().getThisMboSet();
		if (ownerSet != null && ownerSet.isBasedOn("pluspcustobject")) {
			if (((PlusPCustObjectSetRemote) ownerSet).isBypassCustomerRulesRecriation()) return null;
		} else {
			ownerSet = ((MboSet) this.getThisMboSet()).getSharedMboSet("pluspcustobject", ""); 
		}
		return ownerSet; 
	}

	
	public boolean mustRecreateSecurityRestrictions() throws MXException, RemoteException {
		// Works as a boolean: 1 while every restriction seen so far is a customer restriction, and
		// 0 once a manual one is found.
		int atLeastOneCustomerRestriction = 1; 
		boolean maxrestclear = true;
		MboSetRemote ownerset = this.getOwnerSet();
		// A null set means rebuilding is bypassed, so no recreation is requested.
		if (ownerset == null) return false;
		MboSetRemote smb = null;
		MboSetEnumeration mboe = new MboSetEnumeration(((MboSet) this.getThisMboSet()).getSharedMboSet("MAXGROUP", null));
		PlusPMaxGroupRemote mg = null;
		while (mboe.hasMoreElements() && (atLeastOneCustomerRestriction == 1)) {
			mg = (PlusPMaxGroupRemote) mboe.nextMbo();
			if (!this.hasConditions(mg)) continue; // if not any of conditions checked, then there aren't rules. Continue
			smb = mg.getMboSet("SECURITYRESTRICT");
			MboSetEnumeration mbse = new MboSetEnumeration(smb);			
			while (mbse.hasMoreElements() && (atLeastOneCustomerRestriction == 1)) {
				MboRemote thisMbo = mbse.nextMbo();
				// A row with pluspcustrestr false was entered by hand. It stops both loops for
				// this group.
				if (!thisMbo.getBoolean("pluspcustrestr")) { atLeastOneCustomerRestriction = 0; break;}
			}			
			if (atLeastOneCustomerRestriction == 0) {
				// Only the first group with a hand-entered restriction is prompted. If the user
				// declines, the method returns false and the restrictions are kept.
				boolean promptquery = mg.promptRemoveRestrictionsEnteredManually(this.getOwner());
				if (!promptquery) maxrestclear = false;
				break;
			}			
		}		
		// True when no customer-enabled group has a hand-entered restriction, or when the user
		// agreed to remove them.
		return maxrestclear;
	}
 
	
	public void recreateSecurityRestrictions() throws MXException, RemoteException {
		if (bypassSaveCondition) return; 
		bypassSaveCondition = true;
		MboSetEnumeration mboe = new MboSetEnumeration(((MboSet) this.getThisMboSet()).getSharedMboSet("MAXGROUP", null));
		PlusPMaxGroupRemote mg = null;
		MboSetRemote ownerset = ((MboSet) this.getThisMboSet()).getSharedMboSet("pluspcustobject", ""); 
		while (mboe.hasMoreElements()) {
			mg = (PlusPMaxGroupRemote) mboe.nextMbo();
			// Groups already marked to be saved are left alone, and so are groups with no
			// customer-access option set.
			if (mg.toBeSaved()) continue; 
			if (!this.hasConditions(mg)) continue; 
			mg.resetSecGroupCustRestrictions(ownerset); 
		}
	}

	
	/**
	 * True when at least one of the five customer-access flags is set; a null group gives false.
	 */
	private boolean hasConditions(PlusPMaxGroupRemote pmgr) throws RemoteException, MXException {
		if (pmgr == null) return false;
		return (pmgr.getBoolean("PLUSPAUTHNONCUST") || pmgr.getBoolean("PLUSPAUTHALLCUST") || pmgr.getBoolean("PLUSPAUTHCUSTVND") || pmgr.getBoolean("PLUSPAUTHPERSLST") || pmgr.getBoolean("PLUSPAUTHGRPLST")); 
	}
 
	
	public boolean isBypassSaveCondition() { return bypassSaveCondition; }

	
	public void setBypassSaveCondition(boolean bypassSaveCondition) { this.bypassSaveCondition = bypassSaveCondition; }
	
	
	public void canDelete() throws MXException, RemoteException { 
		MboRemote currentowner = getOwner();
		// Under a customer object the base delete check is skipped, so the condition can be
		// removed along with its owner.
		if (currentowner == null || (! currentowner.isBasedOn("pluspcustobject"))) super.canDelete();
	}
	
	public void delete(long accesslevel) throws MXException, RemoteException {
		// Restrictions are deleted first, with flag 2 to skip access checks, before the condition
		// itself is marked deleted.
		this.getMboSet("SECURITYRESTRICT").deleteAll(2L);
		super.delete(accesslevel);
	}
	
	public void undelete() throws MXException, RemoteException {
		super.undelete();
		// Undelete runs in the reverse order: first the condition, then its restrictions.
		this.getMboSet("SECURITYRESTRICT").undeleteAll();
	}
	
	protected void commit() { 
		MboRemote currentowner = null;
		try {
			currentowner = getOwner(); 
			// Conditions owned by a customer object are not committed here. A RemoteException is
			// only printed, because commit declares no exceptions.
			if (currentowner == null || (! currentowner.isBasedOn("pluspcustobject"))) super.commit();
		} catch (RemoteException e) {
			e.printStackTrace();	
		}		
	}
	
}
