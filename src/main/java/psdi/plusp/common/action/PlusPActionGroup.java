package psdi.plusp.common.action;

import java.rmi.RemoteException;

import psdi.common.action.ActionGroup;
import psdi.common.action.ActionGroupRemote;
import psdi.mbo.MboSet;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * This extends the default functionality of the ActionGroup Bean.
 * In this case, additional actions are defined and its processing.
 * 
 */
public class PlusPActionGroup extends ActionGroup implements
		ActionGroupRemote {
	/**
	 * @throws MXException 
	 * @throws RemoteException 
	 */
	public PlusPActionGroup(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
	
	public void canDelete() throws MXException, RemoteException {
		try {
			super.canDelete();
		} catch (MXApplicationException mxae) {
			// ignore the error for response plans and for escalation or assigned action errors
			if (isOwnedByRespPlan()
					|| mxae.getErrorGroup().equalsIgnoreCase("escalation")
					|| mxae.getErrorKey().equalsIgnoreCase("actionassigned")) {
			}
			else {
				throw mxae;
			}			
		}	
		if (isOwnedByRespPlan()) {
			getRespOwner().isActive(true);
		}
	}
	
	public void delete(long accessModifier) throws MXException, RemoteException {	
		super.delete(accessModifier);
		if (isOwnedByRespPlan()) { 
				((PlusPActionGroupSet)getThisMboSet()).verifyOtherActionGoups();
		}
	}
	/**
	 * is owner a PlusPResponsePlan,
	 * @return PlusPResponsePlan ? true: false
	 */
	boolean isOwnedByRespPlan() {
		return ((PlusPActionGroupSet)getThisMboSet()).isPlusPResponsePlan;
	}
	PlusPServiceAgreementRemote getRespOwner() {
		return ((PlusPActionGroupSet)getThisMboSet()).respOwner;
	}
}
