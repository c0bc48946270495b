/*
 * List price field for material use whose initValue only calls the base, so it adds nothing beyond
 * the adapter.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldMatUseTransListPrice extends MboValueAdapter
{
	public PlusPFldMatUseTransListPrice(MboValue mbv)
	{
		super(mbv);
	}	
		
	public void initValue() throws MXException, RemoteException {
		super.initValue();
	}
}
