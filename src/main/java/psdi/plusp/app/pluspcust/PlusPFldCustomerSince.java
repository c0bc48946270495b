/*
 * Rejects a customer-since date later than the server's current date; a null value passes.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldCustomerSince extends MboValueAdapter
{
	public PlusPFldCustomerSince(MboValue value)
	{
		super(value);
	}

	@Override
	public void validate() throws MXException, RemoteException
	{
		MboValue mbv = getMboValue();

		if (mbv.isNull())
		{
			return;
		}

		MXServer mxServer = MXServer.getMXServer();
		Date today = mxServer.getDate();

		// The test is strictly after, so a value equal to the server time passes, while one a day
		// later throws custCustomerSinceDate.
		if (mbv.getDate().after(today))
		{
			throw new MXApplicationException("pluspservprov", "custCustomerSinceDate");
		}
	}
}
