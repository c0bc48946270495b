/*
 * Custom condition driven only by the DBTSDCOM_PMP system variable. evaluateCondition returns true
 * whenever getString returns a non-null value and false otherwise; the record and obj arguments
 * are ignored.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.common.condition.CustomCondition;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.server.MaxVarService;
import psdi.server.MaxVars;
import psdi.util.MXException;

public class PlusPSLAHoldCondition implements CustomCondition{
	
	public boolean evaluateCondition(MboRemote mboremote, Object obj) throws MXException, RemoteException {
		MaxVarService maxVar=(MaxVarService)MXServer.getMXServer().lookup("MAXVARS");
        MaxVars var=maxVar.getMaxVar();
        String ptAttr=var.getString("DBTSDCOM_PMP","");
		if(ptAttr!=null)
			return true;
		return false;
	}

	public String toWhereClause(Object obj, MboSetRemote mboset) throws MXException,
			RemoteException {
		// No SQL form of the condition is offered.
		return null;
	}

 }
