/*
 * Static check that rejects the given record when any SLA row already names its escalation. The
 * error reports both the escalation and the number of the SLA that uses it.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSetRemote;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPSLAEventListener {

	public PlusPSLAEventListener() {
	}
	
	public static void checkEscalations(Mbo ticket) throws RemoteException, MXException {
		MboSetRemote escSet = ticket.getMboSet("$slaesc","SLA", "escalation = :escalation");
		// Resetting forces the set to query again, so SLAs saved after the set was first built are
		// found.
		escSet.reset();
		if ( ! escSet.isEmpty() ) {
			// report the escalation and the SLA that uses it
			Object[] params= {ticket.getString("ESCALATION"),escSet.getMbo(0).getString("SANUM")};
            if(BidiUtils.isBidiEnabled()){
              params[0] = BidiUtils.buildAndPush(ticket.getName(), "ESCALATION", (String)params[0], ticket.getUserInfo().getLangCode());
              params[1] = BidiUtils.buildAndPush(escSet.getMbo(0).getName(), "SANUM", (String)params[1], ticket.getUserInfo().getLangCode());
            }
			throw new MXApplicationException("escalation", "esconsla", params);
		}
		
	}

}
