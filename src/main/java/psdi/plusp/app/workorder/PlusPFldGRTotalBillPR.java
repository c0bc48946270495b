/*
 * Field class that, on initialization, fills the field with the summed bill prices of a work order
 * and its child work orders.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldGRTotalBillPR extends MboValueAdapter {

	public PlusPFldGRTotalBillPR(MboValue mbv) throws RemoteException,
			MXException {
		super(mbv);
	}
	
	public void initValue() throws MXException, RemoteException
	{
		super.initValue();
		
		// The sum replaces whatever value the base initValue left.
		getMboValue().setValue(getGRTotalBillPrice(), 11L);
	}
	
	private double getGRTotalBillPrice() throws MXException, RemoteException
	{
		MboRemote parent = getMboValue().getMbo();
		// Selects this work order plus any work order in the same site whose parent is its wonum,
		// task or not; grandchildren are not included.
		MboSetRemote children = parent.getMboSet("$EVERYWO", "workorder", "(wonum=:wonum or parent=:wonum) and siteid=:siteid");

		double result = 0d;
		int i = 0;

		// Walks the set by index until getMbo returns null. For example, a work order totalling
		// 100 with children totalling 40 and 10 gives 150, each total being the five
		// PLUSPWOPRICETOTALS bill columns added together.
		for(MboRemote child = children.getMbo(i); child != null ; child = children.getMbo(i))
		{
			result += child.getDouble("PLUSPWOPRICETOTALS.labbillpr") + 
					child.getDouble("PLUSPWOPRICETOTALS.matbillpr") + 
					child.getDouble("PLUSPWOPRICETOTALS.srvbillpr") + 
					child.getDouble("PLUSPWOPRICETOTALS.toolbillpr") +
					child.getDouble("PLUSPWOPRICETOTALS.feebillpr");
			i++;
		}		

		return result;
	}
}
