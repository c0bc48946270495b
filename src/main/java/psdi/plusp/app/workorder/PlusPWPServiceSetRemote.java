/*
 * Remote interface for the PlusP service set; it adds no methods.
 */
package psdi.plusp.app.workorder;

import psdi.app.workorder.WPServiceSetRemote;

public interface PlusPWPServiceSetRemote extends WPServiceSetRemote
{
}
