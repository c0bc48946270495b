/*
 * When a customer row is picked in a dialog, its customer code either filters the list tab through
 * pluspcustvendor or is written to that field of the current record, and then the dialog closes.
 */
package psdi.plusp.webclient.beans.pluspper;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

public class PlusPShowCustomersBean extends DataBean
{

	public int selectrecord()
	throws RemoteException, MXException
	{
		int row = getRowIndexFromEvent(clientSession.getCurrentEvent());
		select(row);
		
		String customerAttribute = "pluspcustvendor";
		String attributeValue;

		attributeValue=getMboValueData(row,"customer").getData();
		
		// The list-tab query is exact match, so customer C1 becomes "=C1"; the searchmore bean
		// gets the same query only when it exists.
		if(clientSession.getCurrentApp().onListTab())
		{
			DataBean rb = app.getResultsBean();
			if(app.getDataBean("searchmore") != null)
				app.getDataBean("searchmore").setQbe(customerAttribute, "="+attributeValue);
			rb.setQbe(customerAttribute, "="+attributeValue);
		} else
		{
			AppBean ab = (AppBean)app.getAppBean();
			ab.setValue(customerAttribute, attributeValue);
		}
		WebClientRuntime.sendEvent(new WebClientEvent("dialogclose", clientSession.getCurrentPageId(), null, clientSession));
		return 1;
	}
}
