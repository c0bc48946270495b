package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * PreBillLineSet
 */
public class PlusPPreBillLineSet extends PlusPBillLineSet implements PlusPPreBillLineSetRemote
{
	public PlusPPreBillLineSet(MboServerInterface ms) throws MXException,
			RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		// Rows are PlusPPreBillLine, so their status changes go through the pre-bill line handler.
		return new PlusPPreBillLine(ms);
	}
	
	/***
	 * In the pre-bill application, excludes lines in HOLD and REMOVED status.
	 * 
	 * @return the where clause to append
	 * @throws MXException
	 * @throws RemoteException
	 */
	public String appendToWhere() throws MXException, RemoteException
	{
		// The app comes from the owner's set, because lines are reached through their batch; a set
		// with no owner gets no extra filter.
		String app = null;
		
		if (this.getOwner() != null)
  		app = this.getOwner().getThisMboSet().getApp();
  	
		// Only filter when the owner is shown in the pre-bill application
  	if (app != null && (app.equalsIgnoreCase("PLUSPPBILL") || originalApp(app, "PLUSPPBILL")))
  	{  		
  		// Keeps every line status except those whose internal value is HOLD or REMOVED, synonyms
  		// included.
  		SqlFormat sqlf = new SqlFormat("status in (select value from synonymdomain where domainid = :1 and maxvalue not in (:2,:3))");
			sqlf.setObject(1, "SYNONYMDOMAIN", "DOMAINID", "PLUSPBILLLINEST");
			sqlf.setObject(2, "SYNONYMDOMAIN", "MAXVALUE", "HOLD");
			sqlf.setObject(3, "SYNONYMDOMAIN", "MAXVALUE", "REMOVED");
			
			return sqlf.format();
  	}
	
		return super.appendToWhere();
	}
	
	/***
	 * Tests to see if an application implements or is based off a specific application..
	 * 
	 * @param app
	 *                the application we're testing.
	 * @param anythingToTestFor
	 *                the application we're testing if the app is based on... may be the same thing.
	 * @return true if the application is based on the given application
	 * @throws RemoteException
	 * @throws MXException
	 */
	private boolean originalApp(String app, String anythingToTestFor) 
	throws RemoteException, MXException
	{
		// Compares, ignoring case, the app against every application whose originalapp is the
		// given one; false when none match. Runs a query on each call.
		MboSetRemote appsSet = MXServer.getMXServer().getMboSet("MAXAPPS", getUserInfo());
		appsSet.setWhere("originalapp = '" + anythingToTestFor + "'");
		try
		{
		appsSet.reset();
		
		for (MboRemote thisMbo = appsSet.moveFirst(); thisMbo != null; thisMbo = appsSet.moveNext())
		{
			if (thisMbo.getString("app").equalsIgnoreCase(app))
				return true;
		}
		
		return false;
		}
		finally
		{
			appsSet.close();
		}
	}
}
