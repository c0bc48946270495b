/*
 * Remote interface for condition sets that holds the list of built-in customer object names and a
 * rebuild-all entry point.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.app.system.ConditionSetRemote;
import psdi.util.MXException;

public interface PlusPConditionSetRemote extends ConditionSetRemote {
	/**
	 * Each name is wrapped in single quotes, so a search for a quoted name matches a whole entry
	 * only. For example, 'SR' does not match inside 'SERVICEITEMS'.
	 */
	public static final String CUSTOMER_OBJECTS = "'ASSET','CI','CLASSSTRUCTURE','CLASSSPEC','LOCATIONS','PLUSPAGREEMENT','PLUSPBILLBATCH','PLUSPPREBILLB','PLUSPCUSTOMER','PLUSPSALESORDER','COMPUTERSYSTEM','NETDEVICE','NETPRINTER','RECONCOMPRULE','RECONLINKRULE','RECONTASK','RECONTASKFILTER','SR','WOACTIVITY','WOCHANGE','WORELEASE','WORKORDER','INCIDENT','TICKET','PROBLEM','PLUSPRESPPLAN','PERSON','RECONASSETLINK','RECONASSETRESULT','RECONCILINK','RECONCIRESULT','SLA','WORKVIEW','ITEM','SERVICEITEMS','BULLETINBOARD','SOLUTION'";  
	void buildAllConditions(boolean keepManualChanges) throws RemoteException, MXException; 
	
}
