/*
 * Customer field on a domain value: after the inherited customer action, if the owning record is
 * an MXValue marked default, it reapplies that default through PlusPMXValue.setDefaultAgain.
 */
package psdi.plusp.app.system;

import java.rmi.RemoteException;

import psdi.app.system.MXValue;
import psdi.mbo.MboValue;
import psdi.plusp.app.pluspcust.PlusPFldCustomer;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPFldDomainCustomer extends PlusPFldCustomer
{
	public PlusPFldDomainCustomer(MboValue mboValue)
	{
		super(mboValue);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		if(getMboValue().getMbo() instanceof MXValue)
		{
			if(getMboValue("defaults").getBoolean())
			{
				PlusPMXValue value = (PlusPMXValue)getMboValue().getMbo();
				value.setDefaultAgain();
			}
		}
	}
}
