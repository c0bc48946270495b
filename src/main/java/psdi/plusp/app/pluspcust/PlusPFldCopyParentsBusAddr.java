/*
 * Field action that stops copyparentsbusaddr and copybillingaddress from both staying true. When
 * this field has a value and copybillingaddress is true, that flag is cleared and this one is
 * forced true.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldCopyParentsBusAddr extends MboValueAdapter
{
	public PlusPFldCopyParentsBusAddr(MboValue mbv) throws MXException
	{
		super(mbv);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		MboValue pluspcustCBA = getMboValue();
		MboValue pluspcustBCC = getMboValue().getMbo().getMboValue("copybillingaddress");
		// A null value leaves both flags as they are.
		if (pluspcustCBA.isNull())
			return;

		long naccess = MboConstants.NOACCESSCHECK;
		if (pluspcustBCC.getBoolean())
		{
			pluspcustBCC.setValue(false, naccess);
			pluspcustCBA.setValue(true, naccess);
		}
	}
}
