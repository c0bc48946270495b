/*
 * Runs the inherited item-number field action. When that fails only with the
 * "assetcatalog"/"cannotBeUsed" error, it keeps the item and nulls classstructureid instead of
 * failing; every other application error is rethrown.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;

import psdi.app.location.FldLocationItemNum;
import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldLocationItemNum extends FldLocationItemNum {

	public PlusPFldLocationItemNum(MboValue mbv) throws MXException,
			RemoteException {
		super(mbv);
	}
	
    public void action() throws MXException, RemoteException
    {
    	try
		{
			super.action();
		}
		catch(MXApplicationException e)
		{
			if (!"assetcatalog".equalsIgnoreCase(e.getErrorGroup()) || !"cannotBeUsed".equalsIgnoreCase(e.getErrorKey()))
			{
				throw e;
			}
			//clear the classification when the item cannot be used
	        getMboValue("classstructureid").setValueNull(MboConstants.NOVALIDATION | MboConstants.NOACCESSCHECK);
		}

    }

}
