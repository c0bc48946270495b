/*
 * Marker remote interface for extended tool transaction sets; it adds no methods.
 */
package psdi.plusp.app.tool;

import psdi.app.tool.ToolTransSetRemote;

public interface PlusPToolTransSetRemote extends ToolTransSetRemote
{
}
