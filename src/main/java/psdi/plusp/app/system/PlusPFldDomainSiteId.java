/*
 * Site field on a domain value whose action replaces the inherited one: when the owning MXValue is
 * marked default, it reapplies that default through PlusPMXValue.setDefaultAgain.
 */
package psdi.plusp.app.system;

import java.rmi.RemoteException;

import psdi.app.system.FldDomainSiteId;
import psdi.app.system.MXValue;
import psdi.mbo.MboValue;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPFldDomainSiteId extends FldDomainSiteId
{
	public PlusPFldDomainSiteId(MboValue mb) throws MXException
	{
		super(mb);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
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
