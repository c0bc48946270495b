/*
 * Work order address field that sets pluspaddrischanged to true after the base action; subclasses
 * such as the geocode field inherit this.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldWOAddress extends MboValueAdapter {

	public PlusPFldWOAddress(MboValue mbv) throws MXException, RemoteException {
		super(mbv);
	}
	
	@Override
	public void action() throws MXException, RemoteException {
		super.action();
		MboRemote wo = getMboValue().getMbo();
		wo.setValue("pluspaddrischanged", true );
	}

}
