/*
 * Customer object record whose delete and undelete cascade to its CONDITION set. Deleting marks
 * all related conditions deleted without access checks, and undeleting restores them.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPCustObject extends Mbo implements PlusPCustObjectRemote {

	public PlusPCustObject(MboSet ms) throws MXException, RemoteException {
		super(ms); 
	}
	
	public void delete(long accessModifier) throws MXException, RemoteException {
		super.delete(accessModifier);
		MboSetRemote smb = this.getMboSet("CONDITION");
		smb.deleteAll(2L);
	}

	public void undelete() throws MXException, RemoteException {
		super.undelete();
		MboSetRemote smb = this.getMboSet("CONDITION");
		smb.undeleteAll();
	}	


}
