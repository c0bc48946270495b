/*
 * Customer location field on a work order. Validation runs the inherited check and then a
 * work-order location update, and either one may ask the user a yes/no/cancel question. The action
 * calls changeAssetLocCi before the inherited action.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWOUserCustLoc;
import psdi.mbo.MboValue;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPFldWOUserCustLoc extends FldWOUserCustLoc
{
	private PlusPWorkorderUtil woUtil;
	
	private boolean assetThrow;
	
	private boolean locThrow;
	
    public PlusPFldWOUserCustLoc(MboValue mboValue) throws MXException
    {
        super(mboValue);
        // Bound to the record at construction; every later validate call works on that record.
        woUtil = new PlusPWorkorderUtil(mboValue.getMbo());
    }
    
    @Override
    public void validate() throws MXException, RemoteException {
		// The flags remember which step asked the user a question, so the
		// other step is skipped when validation is re-run after the answer
		try
		{
			// Example: if modifyLocation asked the user, locThrow is true, so the rerun skips the
			// inherited check and goes straight to modifyLocation.
			if (!locThrow)
			{
				super.validate();
				assetThrow = false;
			}
		}
		catch (MXApplicationYesNoCancelException e)
		{
			assetThrow = true;
			throw e;
		}
		try
		{
			if (!assetThrow)
			{
    			woUtil.modifyLocation();
    			locThrow = false;
			}
		}
		catch (MXApplicationYesNoCancelException e)
		{
			locThrow = true;
			throw e;
		}
		// Reached only after both steps passed or were skipped.
		woUtil.resetAddressUserInput();
		
	}
    
    @Override
    public void action() throws MXException, RemoteException
    {
        new PlusPCustomerUtil(getMboValue().getMbo()).changeAssetLocCi();
        super.action();
    }
}
