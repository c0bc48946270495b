package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.util.MXException;

/*
 * Recalculates the price of a planned material or service line, and makes
 * the LINE PRICE field read-only while the WO is in COMP or CLOSE status.
 */
public class PlusPFldWPMatLinePrice extends MboValueAdapter
{
	public PlusPFldWPMatLinePrice(MboValue mbv)
	{
		super(mbv);
	}
	
    @Override
    public void action() throws MXException, RemoteException
    {
        super.action();
        
        MboRemote wpMatMb = getMboValue().getMbo();
        MboRemote wpOwnerMb = wpMatMb.getOwner();

        if (!wpOwnerMb.isBasedOn("WORKORDER"))
        {
        	// Only recalculate when the line is owned by a work order
        	return;
        }
        
        MboSetRemote priceScheds = wpOwnerMb.getMboSet("PLUSPPRICESCHED");
        MboRemote priceSched = priceScheds.getMbo(0);
        
        if (wpMatMb instanceof PlusPWPMaterial)
        {
        	PluspPriceCalculator.recalculateMaterialPrice(wpMatMb, priceSched);
        }
        else
        	if (wpMatMb instanceof PlusPWPService)
        	{
                PluspPriceCalculator.recalculateServicePrice(wpMatMb, priceSched); 	
        	}
    }
    
    
    @Override
    public void init() throws MXException, RemoteException
    {
       super.init();
       MboRemote wo = getWoOwner(getMboValue().getMbo());
       if (wo != null)
       {
           String woInternalStatus = wo.getString("status");
           woInternalStatus = getTranslator().toInternalString("WOSTATUS", woInternalStatus);
           if ("COMP".equalsIgnoreCase(woInternalStatus) || "CLOSE".equalsIgnoreCase(woInternalStatus))
           {
               // Set READONLY for LINE PRICE only
               getMboValue().setFlag(7L, true);
           }
           else
        	   getMboValue().setFlag(7L, false);
       }
    }
    
    private MboRemote getWoOwner(MboRemote mb) throws RemoteException
    {
    	if (mb == null)
    	{
    		return null;
    	}
    	if (mb.isBasedOn("WORKORDER"))
    	{
    		return mb;
    	}
    	else
    	{
    		return getWoOwner(mb.getOwner());
    	}
    }
}
