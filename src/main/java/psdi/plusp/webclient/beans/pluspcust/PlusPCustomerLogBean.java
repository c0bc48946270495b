/*
 * On initialization, makes the type, description, long description and contact fields writable on
 * each customer-log record in the bean's set.
 */
package psdi.plusp.webclient.beans.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerLogRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPCustomerLogBean extends DataBean
{

	public PlusPCustomerLogBean()
	{
	}

	@Override
	protected void initialize() throws MXException, RemoteException
	{
		super.initialize();
		PlusPCustomerLogRemote setCustLog = null;
		MboSetRemote customerSet = null;
		String[] aFields = new String[]
		{ "type", "description", "description_longdescription", "contact" };

		try
		{
			customerSet = getMboSet();
			int count = customerSet.count();
			for (int i = 0; i < count; i++)
			{
				setCustLog = (PlusPCustomerLogRemote) customerSet.getMbo(i);
				// Rows that come back null are skipped.
				if (setCustLog != null)
					setCustLog.makeFieldsWritable(aFields);
			}
		}
		catch (RemoteException ex)
		{
			// Errors are printed and not rethrown, so initialization finishes even if some rows
			// stay read-only.
			ex.printStackTrace();
		}
		catch (MXException mx)
		{
			mx.printStackTrace();
		}
	}
}
