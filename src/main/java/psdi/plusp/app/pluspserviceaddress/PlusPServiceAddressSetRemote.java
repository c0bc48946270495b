/*
 * Remote interface of the service address set, holding one string constant.
 */
package psdi.plusp.app.pluspserviceaddress;

import psdi.mbo.MboSetRemote;

public interface PlusPServiceAddressSetRemote extends MboSetRemote {
	
	public static final String STRDETAILS = "SERVICEADDRES_STRDETAILS";
	
}
