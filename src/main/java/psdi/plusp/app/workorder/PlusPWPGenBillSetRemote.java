/*
 * Remote type for the fee and charge line set; adds nothing.
 */
package psdi.plusp.app.workorder;

import psdi.mbo.MboSetRemote;

public interface PlusPWPGenBillSetRemote extends MboSetRemote {

 
}
