/*
 * Mbo set for SLA status changes whose constructor only passes the server interface to the
 * inherited set, adding no behavior of its own.
 */
package psdi.plusp.app.sla.virtual;

import java.rmi.RemoteException;

import psdi.app.sla.virtual.SLAChangeStatusSet;
import psdi.app.sla.virtual.SLAChangeStatusSetRemote;
import psdi.mbo.MboServerInterface;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPSLAChangeStatusSet extends SLAChangeStatusSet implements SLAChangeStatusSetRemote
{
	public PlusPSLAChangeStatusSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}
}
