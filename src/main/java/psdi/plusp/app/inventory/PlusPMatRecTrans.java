package psdi.plusp.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.MatRecTrans;
import psdi.app.inventory.MatRecTransRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.util.MXException;

public class PlusPMatRecTrans extends MatRecTrans implements MatRecTransRemote 
{
	/**
	 * Constructor calling the parent class constructor.
	 */
	public PlusPMatRecTrans(MboSet ms) throws MXException, RemoteException 
	{
		super(ms);
	}

	/**
	 * Saves the receipt, then runs the agreement handling and price sum update
	 * for the material use transactions created from it.
	 */
	public void save() throws MXException, RemoteException 
	{				
		super.save();
		// Transactions are read by matrectransid only after super.save(). PlusPMatUseTrans.save()
		// skips the agreement and price-sum steps for receipt-owned lines, so they run once here,
		// per transaction.
		MboSetEnumeration sle = new MboSetEnumeration(getMboSet("$MatUseFromMatRec", "MATUSETRANS","matrectransid=:matrectransid"));
		while (sle.hasMoreElements()) 
		{
			Mbo mut = (Mbo) sle.nextMbo();
			PlusPAgreementFinder.saveTimeExecuteTransactionAgreementReinforcer(null, mut);
			PlusPAgreementFinder.updateOwnerPriceSum(mut, null, "actmat", true);			
		}
	}						
}
