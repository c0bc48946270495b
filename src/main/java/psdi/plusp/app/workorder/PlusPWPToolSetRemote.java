/*
 * Remote interface for the PlusP tool set; it adds no methods.
 */
package psdi.plusp.app.workorder;

import psdi.app.workorder.WPToolSetRemote;

public interface PlusPWPToolSetRemote extends WPToolSetRemote
{
}
