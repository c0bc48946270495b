/*
 * Adds a setupsad action that asks the PLUSPSRVADD set of the current location record to set up
 * its service address; with no current record it does nothing and still returns 2.
 */
package psdi.plusp.webclient.beans.plusploc;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.location.virtual.PlusPSrvAddrSetRemote;
import psdi.util.MXException;
import psdi.webclient.beans.location.LocationAppBean;

public class PlusPLocationAppBean extends LocationAppBean
{
	public int setupsad() throws MXException, RemoteException //set up the service address
	{
		MboRemote addressMbo = null;
		if ((addressMbo = getMbo()) != null) {
			PlusPSrvAddrSetRemote np = (PlusPSrvAddrSetRemote) addressMbo.getMboSet("PLUSPSRVADD");
			np.setupServiceAddress();
		}
		return 2;
	}
}
