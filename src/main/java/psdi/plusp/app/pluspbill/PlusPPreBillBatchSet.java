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
 * PreBillBatchSet
 */
public class PlusPPreBillBatchSet extends PlusPBillBatchSet
		implements PlusPPreBillBatchSetRemote
{

	public PlusPPreBillBatchSet(MboServerInterface ms) throws MXException,
			RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		// Rows are PlusPPreBillBatch, so their status changes go through the pre-bill handler.
		return new PlusPPreBillBatch(ms);
	}
	
	public String appendToWhere() throws MXException, RemoteException
	{
		// With no application, or one not based on PLUSPPBILL, the parent class's where clause is
		// used unchanged.
		String app = getApp();
		
		// In the pre-bill application only batches in PREBILL, BILLED or REVIEWED status are shown
  	if (app != null && (app.equalsIgnoreCase("PLUSPPBILL") || originalApp(app, "PLUSPPBILL")))
  	{  		
  		// Matches on the internal MAXVALUE, so synonyms of PREBILL, BILLED and REVIEWED are shown
  		// as well.
  		SqlFormat sqlf = new SqlFormat("status in (select value from synonymdomain where domainid = :1 and maxvalue in (:2,:3,:4))");
			sqlf.setObject(1, "SYNONYMDOMAIN", "DOMAINID", "PLUSPBILLBATCHST");
			sqlf.setObject(2, "SYNONYMDOMAIN", "MAXVALUE", "PREBILL");
			sqlf.setObject(3, "SYNONYMDOMAIN", "MAXVALUE", "BILLED");
			sqlf.setObject(4, "SYNONYMDOMAIN", "MAXVALUE", "REVIEWED");
			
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
