/*
 * Runs the inherited item-number field action but ignores the one application error with group
 * "assetcatalog" and key "cannotBeUsed"; any other error still propagates.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;

import psdi.app.location.FldLocOperItemNum;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldLocOperItemNum extends FldLocOperItemNum {

	public PlusPFldLocOperItemNum(MboValue mbv) throws MXException,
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
			// The error is ignored only when both group and key match, compared without regard to
			// case.
			if (!"assetcatalog".equalsIgnoreCase(e.getErrorGroup()) || !"cannotBeUsed".equalsIgnoreCase(e.getErrorKey()))
			{
				throw e;
			}
		}

    }


	
	
}
