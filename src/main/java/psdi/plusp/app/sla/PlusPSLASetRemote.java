/*
 * Remote SLA-set interface exposing both where-clause builders, including the one whose flag skips
 * the classification filter.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.SLASetRemote;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPSLASetRemote extends SLASetRemote {

	public String getWhereClause(MboRemote owner) throws MXException, RemoteException;
	public String getWhereClause(MboRemote owner, boolean supportParent) throws MXException, RemoteException;
}
