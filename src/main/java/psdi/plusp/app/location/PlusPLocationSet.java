/*
 * Location set that builds PlusPLocation rows and holds a newAddress flag for callers. Before each
 * save, it has the current row's service address set copy the address over.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;

import psdi.app.location.LocationSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusp.app.location.virtual.PlusPSrvAddrSetRemote;
import psdi.util.MXException;

public class PlusPLocationSet extends LocationSet implements PlusPLocationSetRemote{

	public PlusPLocationSet(MboServerInterface mbosvrnterf)
			throws MXException, RemoteException {
		super(mbosvrnterf);
	}

	protected Mbo getMboInstance(MboSet mboset) throws MXException,
			RemoteException {
		return new PlusPLocation(mboset);
	}

	/**
	 * Read and written only through setNewAddress and getNewAddress.
	 */
	boolean newAddress = false;

	public void setNewAddress(boolean b) {
		newAddress = b;

	}

	public boolean getNewAddress() {
		return newAddress;

	}

	@Override
    public void save() throws MXException, RemoteException
	{
        // Only the current row is handled; with no current row, save goes straight to the
        // inherited save.
        MboRemote mbo =  getMbo();
        
		if (mbo != null)
		{
				
			PlusPSrvAddrSetRemote plusPSrvAddSet = (PlusPSrvAddrSetRemote) mbo.getMboSet("PLUSPSRVADD");
			//copy the address to the service address
			plusPSrvAddSet.copyToServiceAddress(true);
		}
			
		super.save();		
	}
}
