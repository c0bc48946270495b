/*
 * Remote interface for customer authorization records; it only defines the PLUSPCUSTAUTH object
 * name.
 */
package psdi.plusp.app.pluspsecgr;

import psdi.mbo.MboRemote;

public interface PlusPCustAuthRemote extends MboRemote {
	public static final String PLUSPCUSTAUTH = "PLUSPCUSTAUTH"; 
}
