/*
 * Relationship and object name constants for sales orders. PLUSPAGREEMENT is the relationship the
 * agreement and price schedule domains validate against.
 */
package psdi.plusp.app.pluspso;

import psdi.mbo.MboSetRemote;

public interface PlusPSalesOrderSetRemote extends MboSetRemote
{
	public static final String LOCATION= "LOCATION";

	public static final String PLUSPPRICESCHED = "PLUSPPRICESCHED";

	public static final String PLUSPAGREEMENT = "PLUSPAGREEMENT";

	public static final String PLUSPGBTRANS = "PLUSPGBTRANS";

	public static final String DOCLINKS = "DOCLINKS";

	public static final String PLUSPSOSTATUS = "PLUSPSOSTATUS";

	public static final String PLUSPSOOWNERHIST = "PLUSPSOOWNERHIST";
}
