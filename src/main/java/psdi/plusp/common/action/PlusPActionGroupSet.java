/*
 * Gives this set PlusPActionGroup records and, in init, climbs the owner chain to note whether the
 * top record is a PLUSPRESPPLAN response plan; PlusPActionGroup reads that through the package
 * fields. Before a row is added, canAdd checks an owning response plan and calls
 * verifyOtherActionGoups. When the owning escalation reference point shares its group action with
 * another escalation, that method copies the group action and moves this set's members onto the
 * copy.
 */
package psdi.plusp.common.action;

import java.rmi.RemoteException;
import java.util.ArrayList;

import psdi.app.escalation.EscalationReferencePoint;
import psdi.common.action.ActionGroupSet;
import psdi.common.action.ActionSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.plusprespplan.PlusPResponsePlanRemote;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * This extends the default functionality of the ActionGroupSet Bean.
 * In this case, additional actions are defined and its processing.
 * 
 */
public class PlusPActionGroupSet extends ActionGroupSet implements
		ActionSetRemote {

	/**
	 * @throws RemoteException 
	 * @throws MXException 
	 * @param server
	 */
	public PlusPActionGroupSet(MboServerInterface server) throws MXException, RemoteException {
		super(server);
	}

	protected Mbo getMboInstance(MboSet ms) 
			throws MXException, RemoteException {
		return new PlusPActionGroup(ms);
	}

	/**
	 * Set only by init; it stays false when the top owner is not a response plan, and respOwner
	 * then stays null.
	 */
	boolean isPlusPResponsePlan;
	PlusPResponsePlanRemote respOwner = null;
  public void init() throws MXException, RemoteException {
  	super.init();
  
  	MboRemote mbo = getTopOwner(this);
    if (mbo != null && mbo.isBasedOn("PLUSPRESPPLAN")) {
    	isPlusPResponsePlan = true;
    	respOwner = (PlusPResponsePlanRemote)mbo;
    }
  }

	public void canAdd() throws MXException {
		super.canAdd();
		
		try {
	  	if (isPlusPResponsePlan) {
	  		respOwner.isActive(true);
	  	}
				
  		// Only an owner whose ACTION is already filled can point at a group that other escalations
  		// share.
  		if (getOwner() != null) {
  			if (!getOwner().isNull("ACTION")) {
  				verifyOtherActionGoups();
  			}
  		}			
		}catch (RemoteException rex) {
			rex.printStackTrace();
		}
	}
	
	private MboRemote getTopOwner (MboSetRemote msr) throws RemoteException, MXException {
		// Recursion stops at the set that has no owner and returns its current record.
		if (msr.getOwner() == null) {
			return msr.getMbo();
		}
		return getTopOwner(msr.getOwner().getThisMboSet());
	}
	
	// check for duplication
	protected void verifyOtherActionGoups() throws RemoteException, MXException {	
			
		MboRemote actThis = getOwner();
		if (actThis instanceof EscalationReferencePoint) {
			// A non-empty result means another escalation uses the same group action, so changing
			// the members here would change that escalation too.
			MboSetRemote allActToDelete = actThis.getMboSet("$deleteact", "ESCREFPOINT", "ACTION=:ACTION and ESCALATION <> :ESCALATION");
			if (!allActToDelete.isEmpty()) {	
				MboSetRemote msrActionGroup = getOwner().getMboSet("$actiongroup","ACTION", 
									"ACTION=:ACTION and TYPE in (select VALUE from SYNONYMDOMAIN where domainid='ACTIONTYPE' and maxvalue='GROUP')");
		  	MboRemote mbrActionGroup = msrActionGroup.getMbo(0);
		  	// The copy gets its own ACTION value, which becomes both the group name for the moved
		  	// members and the owner's new ACTION.
		  	MboRemote mbrCopy = mbrActionGroup.copy();
		  	newGroupCopyActions(this, mbrCopy.getString("ACTION"), mbrActionGroup.getString("ACTION"));
			  getOwner().setValue("ACTION", mbrCopy.getString("ACTION"), MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION);	
			}
		}
	}
	
	private  void newGroupCopyActions(MboSetRemote msr, String newGroup,	String oldGroup) throws RemoteException, MXException {
		Object[] params = { oldGroup };
		if (BidiUtils.isBidiEnabled()) {
			params[0] = BidiUtils.buildAndPush("", "", (String) params[0], getUserInfo().getLangCode());
		}
		MXApplicationException mae = new MXApplicationException("pluspresp",
				"actionGroupAlreadyExists", params);
		addWarning(mae);
		MboSetEnumeration msFrom = new MboSetEnumeration(msr);
		MboRemote mFrom = null;
		MboRemote mbr = null;
		ArrayList actionGroupsToDelete = new ArrayList();
		setLastSequence(0);
		initSequence();
		while ((mFrom = msFrom.nextMbo()) != null) {
			// Rows appended by this loop are new and sit at the end, so stopping at the first new
			// row keeps the copies from being copied again.
			if (mFrom.isNew()) {
				break; 
			}
			else {
				// Every existing row, even one already marked for deletion, is dropped from the
				// set below, but only unmarked rows get a copy.
				actionGroupsToDelete.add(mFrom);
				if (mFrom.toBeDeleted()) {
					continue;
				}
				mbr = msr.addAtEnd(MboConstants.NOACCESSCHECK);				
				String[] primary = { "member", "sequence" };
				mbr.copyValue(mFrom, primary, primary, MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION|MboConstants.NOACTION);
				mbr.setValue("ACTION", newGroup, MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION|MboConstants.NOACTION);
			}
		}
		int cntActionGroupsToDelete = actionGroupsToDelete.size();
		for (int i = 0; i < cntActionGroupsToDelete; i++) {
			mFrom = (MboRemote)actionGroupsToDelete.get(i);
			// Removal waits until the loop ends, leaving only the copies that point at the new
			// group in this set.
			msr.remove(mFrom);
		}
		
		// reset the sequence
		setLastSequence(0);
		initSequence();
	}
}
