package psdi.plusp.webclient.beans.pluspper;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.beans.person.PhoneEmailBean;

public class PlusPPhoneEmailBean extends PhoneEmailBean
{

	protected boolean setupNonPersistent() throws MXException, RemoteException
	{
		MboRemote m = parent.getMbo();

		//	PHONE/E-MAIL details can not be added to a new person, if person is not created in the system.
		//	Therefore show a message, if somebody attempts to create a new PHONE/E-MAIL details
		//	without saving the person.	
		if (m!=null && m.toBeSaved())
			throw new MXApplicationException("jspmessages", "cancelactionsave");

		return super.setupNonPersistent();
	}

}
