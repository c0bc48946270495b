/*
 * Remote interface for the PlusP material set; it declares no methods of its own.
 */
package psdi.plusp.app.workorder;

import psdi.app.workorder.WPMaterialSetRemote;

public interface PlusPWPMaterialSetRemote extends WPMaterialSetRemote
{
}
