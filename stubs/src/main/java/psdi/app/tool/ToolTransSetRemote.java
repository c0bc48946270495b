// Stand-in for the host server's psdi.app.tool.ToolTransSetRemote: a remote interface.
package psdi.app.tool;

import psdi.mbo.MboSetRemote;

public interface ToolTransSetRemote extends MboSetRemote
{
}
