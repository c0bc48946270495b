/*
 * Remote interface for the PlusP tool record; it adds nothing to WPToolRemote.
 */
package psdi.plusp.app.workorder;

import psdi.app.workorder.WPToolRemote;

public interface PlusPWPToolRemote extends WPToolRemote
{
}
