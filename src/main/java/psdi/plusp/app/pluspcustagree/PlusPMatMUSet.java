/*
 * Record set that builds PlusPMatMU objects and runs the owning service agreement's isActive(true)
 * check before rows are added.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPMatMUSet extends MboSet implements PlusPMatMUSetRemote {

	public PlusPMatMUSet(MboServerInterface ms) throws MXException,
			RemoteException {
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPMatMU(ms);
	}

	/**
	 * The check runs only when the owner is a service agreement, and only an exception from it can
	 * stop the add. A RemoteException is printed and rethrown as the system remoteexception
	 * message.
	 */
	public void canAdd() throws MXException{
		try {
		    MboRemote siol =  getOwner();
		    if(siol instanceof PlusPServiceAgreementRemote){
		    	((PlusPServiceAgreementRemote)siol).isActive(true);}
		}
		catch (RemoteException e){
			e.printStackTrace();
		    throw new MXApplicationException("system", "remoteexception");
			}
	}
	
}
