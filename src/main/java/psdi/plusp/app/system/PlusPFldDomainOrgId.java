/*
 * Org field on a domain value that clears the site whenever the org actually changes, because the
 * old site may not belong to the new org. If the owning MXValue is marked default, it then
 * reapplies that default through PlusPMXValue.setDefaultAgain.
 */
package psdi.plusp.app.system;

import java.rmi.RemoteException;

import psdi.app.system.FldDomainOrgId;
import psdi.app.system.MXValue;
import psdi.mbo.MboValue;
import psdi.util.MXException;
import psdi.util.MaxType;

@SuppressWarnings("serial")
public class PlusPFldDomainOrgId extends FldDomainOrgId
{
	public PlusPFldDomainOrgId(MboValue mboValue) throws MXException
	{
		super(mboValue);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		final String newValue = getMboValue().getString();
		final MaxType oldValueMax = getMboValue().getPreviousValue();
		// A null previous value leaves the site alone, and the comparison ignores case, so
		// changing "org1" to "ORG1" keeps the site.
		if( null != oldValueMax && !oldValueMax.asString().equalsIgnoreCase(newValue))
		{
			// The OrgId was modified so change the siteId to null
			getMboValue("siteid").setValueNull();
		}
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
