/*
 * Non-persistent set that builds PlusPWOGrTotals rows and holds five running amounts for
 * estimated, actual and bill values. init clears those amounts after the base set is initialised.
 * While firstCall is true, getMbo adds one row before reading, so a caller asking for row 0 finds
 * a row without adding one itself.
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
public class PlusPWOGrTotalsSet extends NonPersistentMboSet 
	implements NonPersistentMboSetRemote
{
	/**
	 * Guards the one-time add in getMbo; it is cleared before add runs, so a getMbo call made
	 * during the add cannot add a second row.
	 */
	private boolean firstCall;
    private WO ownerWO;
    private double totalGREstimatedCost;
    private double totalGREstimatedPrice;
    private double totalGRActualCost;
    private double totalGRActualPrice;
    private double totalGRBillPrice;
    
	public PlusPWOGrTotalsSet(MboServerInterface mboserverinterface) throws MXException, RemoteException {
		super(mboserverinterface);
	}
	
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException
	{
		return new PlusPWOGrTotals(mboset);
	}
	
	public void init() throws MXException, RemoteException
    {
        super.init();
        // The reset comes after super.init, so the amounts start at zero each time the set is
        // initialised.
        totalGREstimatedCost = 0.0D;
        totalGREstimatedPrice = 0.0D;
        totalGRActualCost = 0.0D;
        totalGRActualPrice = 0.0D;
        totalGRBillPrice = 0.0D;
    }

    public MboRemote getMbo(int i)
        throws MXException, RemoteException
    {
        if(firstCall)
        {
            firstCall = false;
            add();
        }
        // The base set does the actual lookup, including any index past the last row.
        return super.getMbo(i);
    }

}
