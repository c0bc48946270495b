/*
 * Adds the owning task's customer to the asset data set's fixed task filter. The inherited clause
 * is passed with the data set context to PlusPCustomerUtil.getWhere, which ANDs on a pluspcustomer
 * condition when the task has a non-blank customer.
 */
package psdi.plusp.app.recontask.engine.dataset;

import java.rmi.RemoteException;
import java.sql.SQLException;

import psdi.app.recontask.engine.dataset.AssetDataSet;
import psdi.util.MXException;

public class PlusPAssetDataSet extends AssetDataSet {

	@Override
	public String getFixedTaskFilterWhereClause() throws MXException, RemoteException, SQLException {
		String where = super.getFixedTaskFilterWhereClause();
		return PlusPCustomerUtil.getWhere(context, where);
	}
}
