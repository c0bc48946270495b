/*
 * Set of tool markup rows whose getMboInstance builds a PlusPToolsMU on the set passed in. canAdd
 * only asks a service agreement owner isActive(true).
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

public class PlusPToolsMUSet extends MboSet implements PlusPToolsMUSetRemote {

	public PlusPToolsMUSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}
	
	protected Mbo getMboInstance(MboSet ms) throws MXException,RemoteException
    {
		
        return new PlusPToolsMU(ms);
    }
  
	public void canAdd() throws MXException{
        try 
        {
                MboRemote parent = this.getOwner();
                if(parent instanceof PlusPServiceAgreementRemote) {
                	((PlusPServiceAgreementRemote)parent).isActive(true);
                }
        } 
        catch (RemoteException e) 
   		{
                e.printStackTrace();
                // canAdd may throw only MXException, so a RemoteException is printed and rethrown
                // as the system remoteexception message.
                throw new MXApplicationException("system", "remoteexception");
        }
	}
}
