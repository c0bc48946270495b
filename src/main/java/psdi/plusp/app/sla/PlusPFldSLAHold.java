/*
 * Hold field on SLAs whose edit flag is set when the field is initialised. Editing depends on the
 * SLA's status, its object name and the SLA_HOLD system variable. After a change, the SLA's hold
 * escalation condition is rebuilt through PlusPSLAUtil.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.server.MXServer;
import psdi.server.MaxVarService;
import psdi.util.MXException;

public class PlusPFldSLAHold extends MboValueAdapter {

    public PlusPFldSLAHold(MboValue mbv) throws RemoteException, MXException {
        super(mbv);
    }
    
    public void init() throws MXException, RemoteException {
        super.init();
        String status = this.getMboValue().getMbo().getString("status");
        // Compares the internal status, so any synonym of ACTIVE counts as active.
        String translatedStatus = this.getTranslator().toInternalString("SLASTATUS",status);
        boolean isHoldable = false;
        // Only SR, INCIDENT and PROBLEM SLAs can hold, and only when the SLA_HOLD variable, read
        // with an empty site or organization argument, is true.
        final String objectname = this.getMboValue().getMbo().getString("objectname");
        if (("SR".equals(objectname) || "INCIDENT".equals(objectname) || "PROBLEM".equals(objectname)) &&
        		((MaxVarService)MXServer.getMXServer().lookup("MAXVARS")).getBoolean("SLA_HOLD", "")){
        	isHoldable = true;
        }
        
        // editable only for non-active holdable SLAs while SLA_HOLD is on
        if (!"ACTIVE".equalsIgnoreCase(translatedStatus) && ((MaxVarService)MXServer.getMXServer().lookup("MAXVARS")).getBoolean("SLA_HOLD", "") && (isHoldable)) {
            // Clears flag 7 for the editable case and sets it otherwise.
            this.getMboValue().setFlag(7L, false);
        }
        else {
            this.getMboValue().setFlag(7L, true);
        }
    }
    
    public void action() throws MXException, RemoteException {
        super.action();
        // Passes null as the second argument to rebuild the hold escalation condition for this
        // SLA.
        PlusPSLAUtil.setSLAHoldEscalationCondition(this.getMboValue().getMbo(), null);
    }
}
