/*
 * Location field for work orders. For tasks owned by a work order, it limits the lookup to
 * locations of that work order's customer. It also coordinates two yes/no/cancel prompts raised by
 * the base class through the locThrow field, so that a prompt already answered is not raised again
 * on the rerun.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWOLoc;
import psdi.app.workorder.WO;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPFldWOLoc extends FldWOLoc
{
	public PlusPFldWOLoc(MboValue mbv)
		throws MXException
	{
		super(mbv);
		// Lookup copies siteid and location back under the same names.
		setLookupKeyMapInOrder(new String[] {"siteid","location"}, new String[] {"siteid","location"});
	}
	
	/**
	 * True only after the retain-or-copy address prompt has been thrown and before the next action
	 * call ends; while true, validate suppresses the asset-change prompt.
	 */
	private boolean locThrow;

	public MboSetRemote getList()
		throws MXException, RemoteException
	{
		MboSetRemote mbs = super.getList();
				
		Mbo mbo = getMboValue().getMbo();
		// Only task records with a WO owner are filtered; for all others, the base list is
		// returned unchanged.
		if(!mbo.isNull("istask") && mbo.getBoolean("istask"))
		{
			MboRemote parent = mbo.getOwner();
			if(parent!=null && parent instanceof WO)
			{
				SqlFormat sqlf = new SqlFormat("location in ( select location from pluspcustloc where customer =:1)");
				sqlf.setObject(1, "PLUSPCUSTOMER", "CUSTOMER", parent.getString("pluspcustomer") );
				// setWhere replaces the list's where clause, and reset re-queries with it.
				mbs.setWhere(sqlf.format());
				mbs.reset();
			}
		}
		
				
		return mbs;
	}

	public void validate() throws MXException, RemoteException
	{
		try
		{
			super.validate();
		}
		
		catch(MXApplicationYesNoCancelException e)
		{
            // Only the asset-change prompt is rethrown, and only while locThrow is false; prompts
            // with any other id are caught and dropped.
            if(e.getId().equals("wolocationasset_change") && !locThrow)
            {
                throw e;
            } 
		}
		
		
	}

	public void action() throws MXException, RemoteException
	{
	  		
		// Runs on every action call, including the rerun after the prompt is answered.
		PlusPCustomerUtil custUtil = new PlusPCustomerUtil(getMboValue().getMbo());
		custUtil.changeAssetLocCi();

		try
		{
			super.action();
		}
		catch (MXApplicationYesNoCancelException e)
        {
            // The first time, the address prompt is rethrown with locThrow set. On the rerun, the
            // same prompt is caught and dropped, and locThrow is cleared below.
            if (e.getId().equals("genericRetainOrCopyLocationAddress") && !locThrow)
            {
                locThrow = true;
                throw e;
            }
        }
		locThrow = false;
	}
	
}
