/*
 * On execute, copies the response plans in this bean's set onto the application's current customer
 * through copyRPToCustRP. It then reloads the parent bean's table so the new rows show.
 */
package psdi.plusp.webclient.beans.pluspcust;

import java.rmi.RemoteException;

import psdi.plusp.app.pluspcust.PlusPCustomerRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPSelectRPBean extends DataBean
{

	public PlusPSelectRPBean()
	{
		super();
	}

	@Override
	public int execute() throws MXException, RemoteException
	{
		PlusPCustomerRemote customerMbo = (PlusPCustomerRemote) app.getAppBean().getMbo();

		customerMbo.copyRPToCustRP(getMboSet());
		DataBean parentBean = (DataBean) this.parent;
		parentBean.reloadTable();
		return 1;
	}
}
