/*
 * Remote type for the priced labor line; adds no members.
 */
package psdi.plusp.app.workorder;

import psdi.app.workorder.WPLaborRemote;

public interface PlusPWPLaborRemote extends WPLaborRemote {
	
}
