/*
 * Calendar field that runs the inherited calendar action and then clears shiftnum on its record.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.app.calendar.FldCalNum;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldCalNum extends FldCalNum{
	
	private MboRemote parent = null;
	
    public PlusPFldCalNum(MboValue mbv) throws MXException {
        super(mbv);
		// The record is captured once at construction and reused by every later action.
		parent = mbv.getMbo();
    }


    public void action() throws MXException, RemoteException 
    {
        super.action();
		// Always clear shiftnum when the calendar changes.
		if(parent != null) {
			parent.setValueNull("shiftnum");
		}
    }
}
