package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWpLaborDisplayRate;
import psdi.app.workorder.WPLabor;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWPLaborDisplayRate extends FldWpLaborDisplayRate
{
	
	public PlusPFldWPLaborDisplayRate(MboValue mbv) throws MXException
	{
		super(mbv);
	}

	@Override
	public void initValue() throws MXException, RemoteException
	{
		//
		//   Do not run initvalue when the labor line is a Zombie
		//   record
		//
		if(! ((WPLabor)getMboValue().getMbo()).isZombie())
		{
			super.initValue();
		}
	}
	
}
