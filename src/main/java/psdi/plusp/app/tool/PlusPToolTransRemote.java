/*
 * Marker remote interface for the extended tool transaction; it adds no methods.
 */
package psdi.plusp.app.tool;

import psdi.app.tool.ToolTransRemote;

public interface PlusPToolTransRemote extends ToolTransRemote
{
}
