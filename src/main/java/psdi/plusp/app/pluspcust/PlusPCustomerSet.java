package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPCustomerSet extends MboSet implements PlusPCustomerSetRemote
{
	public PlusPCustomerSet(MboServerInterface msi) throws MXException, RemoteException
	{
		super(msi);
	}

	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusPCustomer(ms);
	}

	@Override
	public void copyCustomersToTarget(MboSetRemote targetCustAssocSet) throws MXException, RemoteException
	{
		long NAVAILABLE = MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION;

		// if no recs in the set then ignore
		if (targetCustAssocSet.isEmpty())
		{
			return;
		}
		// no records selected then return
		Vector<MboRemote> records = targetCustAssocSet.getSelection();
		if (records.size() == 0)
		{
			return;
		}
		// get the mbo set representing the set of customer associations
		MboSetRemote sourceCustAssocSet = this.getOwner().getMboSet("PLUSPCUSTASSOC");

		// for each element in the customer set add to the customer associations list
		for (int i = 0; i < records.size(); i++)
		{
			MboRemote mbo = records.elementAt(i);
			// create a new record and add to the set
			MboRemote custAssocMbo = sourceCustAssocSet.addAtEnd();
			// copy the selected customer to the customer association mbo 
			custAssocMbo.setValue("customer", mbo.getString("customer"), NAVAILABLE);
		}

	}

	private boolean selectMultiCustomersDialog = false;

	@Override
	public boolean isLookup() throws MXException, RemoteException
	{
		return super.isLookup() || isSelectMultiCustomersDialog();
	}

	@Override
	public boolean isSelectMultiCustomersDialog() throws RemoteException
	{
		return selectMultiCustomersDialog;
	}

	@Override
	public void setSelectMultiCustomersDialog(boolean selectMultiCustomersDialog) throws RemoteException
	{
		this.selectMultiCustomersDialog = selectMultiCustomersDialog;
	}
}
