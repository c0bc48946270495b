/*
 * Remote interface for the extended work order sets. It adds no methods, only relationship name
 * constants, in uppercase to match the upper-cased lookups.
 */
package psdi.plusp.app.workorder;

import psdi.app.workorder.WOSetRemote;

// Contractual obligations are met via inclusion of static variable defs
public interface PlusPWOSetRemote extends WOSetRemote {

	public static final String PLUSPSHOWALLPLANFEECHARGE = "PLUSPSHOWALLPLANFEECHARGE";
	public static final String PLUSPSHOWPLANFEECHARGE = "PLUSPSHOWPLANFEECHARGE";
	/**
	 * The constant's name differs from its value. Its value is the actual fee and charge key that
	 * PlusPWORelease serves as a virtual set.
	 */
	public static final String PLUSPGBTRANS = "PLUSPSHOWACTUALFEECHARGE";
	public static final String QUOTE = "QUOTE";
	public static final String PLUSPWPGENBILL = "PLUSPWPGENBILL";
	public static final String PLUSPWOTOTALS = "PLUSPWOTOTALS";
	public static final String PLUSPWOGRTOTALS = "PLUSPWOGRTOTALS";
	public static final String PLUSPCUSTOMER = "PLUSPCUSTOMER";
	public static final String PLUSPPRICESCHED = "PLUSPPRICESCHED";
	public static final String PLUSPAGREEMENT = "PLUSPAGREEMENT";
     
}
