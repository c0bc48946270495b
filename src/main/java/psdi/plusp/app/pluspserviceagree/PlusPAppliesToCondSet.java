/*
 * Set whose rows are PlusPAppliesToCond objects, which carry the condition numbering, validation
 * and delete rules.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPAppliesToCondSet extends PlusPAppliesToTableSet implements PlusPAppliesToCondSetRemote
{

    public PlusPAppliesToCondSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

	/**
	 * Set framework hook that creates each condition row.
	 */
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPAppliesToCond(ms);
    }
}
