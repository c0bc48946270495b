/*
 * Field action that stops copybillingaddress and copyparentsbusaddr from both staying true. When
 * this field has a value and copyparentsbusaddr is true, that flag is cleared and this one is
 * forced true.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldCopyBillingAddress extends MboValueAdapter
{
	public PlusPFldCopyBillingAddress(MboValue mbv) throws MXException
	{
		super(mbv);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		MboValue pluspcustBCC = getMboValue();
		MboValue pluspcustCBA = getMboValue().getMbo().getMboValue("copyparentsbusaddr");
		// A null value leaves both flags as they are.
		if (pluspcustBCC.isNull())
		{
			return;
		}

		long naccess = MboConstants.NOACCESSCHECK;
		if (pluspcustCBA.getBoolean())
		{
			pluspcustCBA.setValue(false, naccess);
			pluspcustBCC.setValue(true, naccess);
		}
	}
}
