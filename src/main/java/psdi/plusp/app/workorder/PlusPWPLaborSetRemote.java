/*
 * Remote type for the priced labor line set; adds nothing.
 */
package psdi.plusp.app.workorder;

import psdi.app.workorder.WPLaborSetRemote;

public interface PlusPWPLaborSetRemote extends WPLaborSetRemote {
	
}
