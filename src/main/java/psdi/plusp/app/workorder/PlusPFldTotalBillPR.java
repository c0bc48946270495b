/*
 * Field class that, on initialization, fills the field with the summed bill prices of a work order
 * and its direct task children only.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldTotalBillPR extends MboValueAdapter {

	public PlusPFldTotalBillPR(MboValue mbv) throws RemoteException,
			MXException {
		super(mbv);
	}
	
	public void initValue() throws MXException, RemoteException
	{
		super.initValue();
		
		// The sum replaces whatever value the base initValue left.
		getMboValue().setValue(getTotalBillPrice(), 11L);
	}
	
	private double getTotalBillPrice() throws MXException, RemoteException
	{
		MboRemote parent = getMboValue().getMbo();
		// This work order and its direct child tasks.
		MboSetRemote tasks = parent.getMboSet("$WO_children", "workorder", "siteid=:siteid and " 
				+"(wonum=:wonum or wonum in (select wonum from workorder where siteid=:siteid and parent=:wonum "
				+"and istask=:yes))");
		
		
		// Sum the bill price totals of each of them.
		double result = 0d;
		// Holds one record's bill total: the five PLUSPWOPRICETOTALS columns added together.
		double childBillPrice = 0d;
		int i=0;
		// Walks by index until getMbo returns null. For example, a work order at 200 with tasks at
		// 30 and 20 and a non-task child at 90 gives 250, because only children flagged istask are
		// selected.
		for(MboRemote child = tasks.getMbo(i) ; child != null ; child = tasks.getMbo(i))
		{
			childBillPrice = child.getDouble("PLUSPWOPRICETOTALS.labbillpr") + 
					child.getDouble("PLUSPWOPRICETOTALS.matbillpr") + 
					child.getDouble("PLUSPWOPRICETOTALS.srvbillpr") + 
					child.getDouble("PLUSPWOPRICETOTALS.toolbillpr") +
			 		child.getDouble("PLUSPWOPRICETOTALS.feebillpr");
			
			result += childBillPrice;
			i++;
		}		
		
		return result;
	}
}
