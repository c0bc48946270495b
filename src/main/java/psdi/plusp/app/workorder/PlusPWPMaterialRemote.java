/*
 * Remote interface for the PlusP work plan material record; it adds nothing to WPMaterialRemote.
 */
package psdi.plusp.app.workorder;

import psdi.app.workorder.WPMaterialRemote;

public interface PlusPWPMaterialRemote extends WPMaterialRemote
{
}
