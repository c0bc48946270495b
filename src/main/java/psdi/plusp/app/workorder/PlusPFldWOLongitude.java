/*
 * Longitude field on a work order: after the inherited longitude handling, it marks the address as
 * changed. The flag field's name is the prefix that PlusPAgreementFinder returns for the record
 * plus "addrischanged".
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspserviceaddress.PlusPFldLongitude;
import psdi.util.MXException;

public class PlusPFldWOLongitude extends PlusPFldLongitude
{

	public PlusPFldWOLongitude(MboValue mboValue)
	{
		super(mboValue);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		// Flag the address as changed as soon as the longitude is modified
		String prefix = PlusPAgreementFinder.getFieldPrefix(getMboValue().getMbo());
		// The prefix is looked up on every change, so the flag name always follows whatever prefix
		// the finder gives for this record.
		getMboValue().getMbo().setValue(prefix + "addrischanged", true);
	} 
}
