/*
 * Tool transaction line cost field that, after the base action, has the owning tool transaction
 * recompute its price.
 */
package psdi.plusp.app.tool;

import java.rmi.RemoteException;

import psdi.app.tool.FldToolTransLineCost;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldToolTransLineCost extends FldToolTransLineCost
{

	public PlusPFldToolTransLineCost(MboValue mbv) throws MXException
	{
	  super(mbv);
	}
	
	public void action() throws MXException, RemoteException
	{
		super.action();
		
		// The cast expects the record to be a PlusPToolTrans; any other class fails here.
		PlusPToolTrans toolTransMbo = (PlusPToolTrans) super.getMboValue().getMbo();
		
		toolTransMbo.updateActualToolPrice();
	}
}
