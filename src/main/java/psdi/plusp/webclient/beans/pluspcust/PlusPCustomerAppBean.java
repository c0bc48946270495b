/*
 * Customer application bean that keeps the inherited start-up and adds the STATUSP action.
 */
package psdi.plusp.webclient.beans.pluspcust;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.beans.common.StatefulAppBean;

public class PlusPCustomerAppBean extends StatefulAppBean
{
	public PlusPCustomerAppBean()
	{
	}

	@Override
	public void initializeApp() throws MXException, RemoteException
	{
		super.initializeApp();
	}

	/**
	 * Hands the request to the inherited STATUS action and returns its result.
	 */
	public int STATUSP() throws MXException, RemoteException
	{
		return super.STATUS();
	}

}
