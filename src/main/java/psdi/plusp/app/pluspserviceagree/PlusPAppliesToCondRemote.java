package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPAppliesToCondRemote extends MboRemote
{

	
	/**
	 * adds a new mbo to the group
	 */
	void newRow() throws MXException, RemoteException;
	
	/**
	 * creates a new group
	 */
	void newGroup() throws MXException, RemoteException;
	
	/**
	 * create a new subgroup
	 */
	void newSubGroup() throws MXException, RemoteException;
	/**
	 * kinds of new statements
	 */
	int ADDROW = 0;

	/**
	 * These values select the branch in newStatement: ADDROW copies group and subgroup, ADDGROUP
	 * raises groupnum, ADDSUBGROUP sets subgroupnum.
	 */
	int ADDGROUP = 1;

	int ADDSUBGROUP = 2;

}
