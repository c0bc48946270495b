package psdi.plusp.webclient.beans.plusploc;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.location.PlusPLocationRemote;
import psdi.plusp.app.location.PlusPLocationSetRemote;
import psdi.plusp.app.location.virtual.PlusPSrvAddRemote;
import psdi.plusp.app.location.virtual.PlusPSrvAddrSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPNewServiceAddressBean extends DataBean
{
	 /**
	  * The row is added in initialize and handed to createNewServiceAddress, so create depends on
	  * initialize having run first.
	  */
	 private MboRemote serviceAddressMbo = null; //service address mbo added when the dialog opens
	 
	protected void initialize() throws MXException, RemoteException	{
		super.initialize();
		//add a new service address mbo and take over its address code
 		MboRemote m01 = getMbo(); 
 		// Adding a row to PLUSPSERVADDR supplies the new address code, which is copied onto the
 		// dialog record. The description fields are cleared so that older text does not carry into
 		// the new address.
 		MboSetRemote m2 = m01.getMboSet("PLUSPSERVADDR");	 							
 		serviceAddressMbo = m2.add();
 		long nonFormValidationAndNoAction = 11L;
 		m01.setValue("addresscode", serviceAddressMbo.getString("addresscode"),nonFormValidationAndNoAction);
 		m01.setValueNull("description", nonFormValidationAndNoAction);
 		m01.setValueNull("description_longdescription", nonFormValidationAndNoAction);
 		m01.setFieldFlag("addresscode", 128L, true);
 		app.getAppBean().fireDataChangedEvent();
	}
	
	public int create() throws RemoteException, MXException	
	{
		MboRemote ma = getMbo();
		// An empty address code stops creation before the virtual set is touched.
		if (ma.isNull("addresscode"))
			throw new MXApplicationException("plusplocation", "addresscodeRequired"); //Address Code is required before service address can be created.

		//create the new service address in the virtual MboSet
		PlusPSrvAddrSetRemote saMboSet = (PlusPSrvAddrSetRemote)ma.getOwner().getMboSet("PLUSPSRVADD");
		// The location's new-address state and address code are set before
		// setupFieldsForNewServiceAddress runs on row 0 of the set.
		saMboSet.createNewServiceAddress(ma, serviceAddressMbo);
 
 		PlusPLocationRemote locationMbo = (PlusPLocationRemote) ma.getOwner();
 		if (locationMbo != null)
 		{
 			PlusPLocationSetRemote locationMboSet = (PlusPLocationSetRemote)locationMbo.getThisMboSet();
 			locationMboSet.setNewAddress(true);
 			locationMbo.setupServiceAddressCode(ma, 3L);
 		}
 		
 		PlusPSrvAddRemote sa = (PlusPSrvAddRemote) saMboSet.getMbo(0);
 		sa.setupFieldsForNewServiceAddress();
 		
 		//refresh page with data changed event
 		app.getAppBean().fireDataChangedEvent();
 		
 		return 1;
	}

	public int cancelCreate() throws RemoteException, MXException 
	{
		return 1;
	}
}
