/*
 * When a company row is picked in a dialog, its company code either filters the list tab through
 * pluspcustvendor or, together with the row's org and name, fills the current record's customer or
 * vendor fields. The dialog is then closed.
 */
package psdi.plusp.webclient.beans.pluspper;

import java.rmi.RemoteException;

import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

public class PlusPShowCompaniesBean extends DataBean
{

	public int selectrecord()
	throws RemoteException, MXException
	{
		int row = getRowIndexFromEvent(clientSession.getCurrentEvent());
		select(row);
		String customVendorName = "pluspcustvendor";
		String vendorName = null;
		String orgid = null;
		
		vendorName = getMboValueData(row,"company").getData();
		orgid = getMboValueData(row,"orgid").getData();
		
		String companyName = getColumnString(row,"name");
		
		// On the list tab, the results bean, and the searchmore bean if one exists, get an
		// exact-match query, so code V100 becomes "=V100".
		if(clientSession.getCurrentApp().onListTab())
		{
			DataBean rb = app.getResultsBean();
			if(app.getDataBean("searchmore") != null)
				app.getDataBean("searchmore").setQbe(customVendorName, "="+vendorName);
			rb.setQbe(customVendorName, "="+vendorName);
		} else
		{
			AppBean appBean = (AppBean)app.getAppBean();
			appBean.setValue("pluspcompanyorgid", orgid, 3L);
			appBean.setValue(customVendorName, vendorName, 11L);
			appBean.setValue("pluspcustvndname", companyName, 3L);
			// pluspcustomer is blanked, and pluspcustvndtype gets the external value that the
			// translator maps from VENDOR for the app's current record.
			appBean.setValue("pluspcustomer", "", 3L);
			
			//	assigning translated default value of pluspcustvndtype using translator 
			appBean.setValue("pluspcustvndtype", MXServer.getMXServer().getMaximoDD().getTranslator().toExternalDefaultValue("PLUSPCUSTVENDTYPE", "VENDOR", app.getAppBean().getMbo()));
				
		}
		// The dialog close event is sent after either branch.
		WebClientRuntime.sendEvent(new WebClientEvent("dialogclose", clientSession.getCurrentPageId(), null, clientSession));
		return 1;
	}

}
