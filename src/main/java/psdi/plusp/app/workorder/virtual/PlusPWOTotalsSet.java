/*
 * Non-persistent set that builds PlusPWOTotals rows and holds five running amounts for estimated
 * cost and price, actual cost and price, and bill price. init zeroes them after the base set is
 * initialised. getMbo adds a single row the first time it runs while firstCall is true, so readers
 * of row 0 get a row.
 */
package psdi.plusp.app.workorder.virtual;

import java.rmi.RemoteException;

import psdi.app.workorder.WO;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSet;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPWOTotalsSet extends NonPersistentMboSet 
	implements NonPersistentMboSetRemote
{
	/**
	 * When true, the next getMbo adds one row first; it is cleared before the add, so the add
	 * cannot repeat.
	 */
	private boolean firstCall;
    private WO ownerWO;
    private double totalEstimatedCost;
    private double totalEstimatedPrice;
    private double totalActualCost;
    private double totalActualPrice;
    private double totalBillPrice;
    
	public PlusPWOTotalsSet(MboServerInterface mboserverinterface) throws MXException, RemoteException {
		super(mboserverinterface);
	}
	
	public void init() throws MXException, RemoteException
    {
        super.init();
        // The amounts are cleared after super.init, so each initialisation starts the totals from
        // zero.
        totalEstimatedCost = 0.0D;
        totalEstimatedPrice = 0.0D;
        totalActualCost = 0.0D;
        totalActualPrice = 0.0D;
        totalBillPrice = 0.0D;
    }

	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new PlusPWOTotals(mboset);
	}
	
    public MboRemote getMbo(int i)
        throws MXException, RemoteException
    {
        if(firstCall)
        {
            firstCall = false;
            add();
        }
        // The lookup itself is left to the base set, including any index past the last row.
        return super.getMbo(i);
    }

}
