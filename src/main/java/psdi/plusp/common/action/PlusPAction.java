package psdi.plusp.common.action;

import java.rmi.RemoteException;

import psdi.common.action.Action;
import psdi.common.action.ActionRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.plusp.app.pluspcustagree.PlusPPriceSchedSetRemote;
import psdi.plusp.app.plusprespplan.PlusPResponsePlanSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.logging.FixedLoggers;

/**
 * This extends the default functionality of the Action Bean.
 * In this case, additional actions are defined and its processing.
 * 
 *
 */
public class PlusPAction extends Action implements ActionRemote {
	/**
	 * @param ms
	 * @throws MXException
	 * @throws RemoteException
	 */
	public PlusPAction(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	protected void executeAppAction(MboRemote md, String actionID, String pluginClassName) 
			throws MXException, RemoteException {
		if ("PLUSPAPPLRP".equals(actionID)) {
	    // calls apply() on the response plan set
			try {
				PlusPResponsePlanSetRemote respPlanSet = (PlusPResponsePlanSetRemote)getMboSet("$PLUSPRESPPLAN",
			      "PLUSPRESPPLAN", "");
				respPlanSet.apply(md);
			} catch (MXApplicationException mxae) {
				FixedLoggers.CRONTASKLOGGER.error(mxae.getMessage());
			}
		} else if ("PLUSPAPPAGREE".equals(actionID)) {
			// calls apply() on the price schedule set
			try {
				PlusPPriceSchedSetRemote priceSchedSet = (PlusPPriceSchedSetRemote)getMboSet("$PLUSPPRICESCHED",
			      "PLUSPPRICESCHED", "");
				priceSchedSet.apply(md);
			} catch (MXApplicationException mxae) {
				FixedLoggers.CRONTASKLOGGER.error(mxae.getMessage());
			}
		} else if (actionID != null) {
		  super.executeAppAction(md, actionID, pluginClassName);		  
		}

	}
  
}
