// Stand-in for the host server's psdi.app.tool.ToolTransRemote: a remote interface.
package psdi.app.tool;

import psdi.mbo.MboRemote;

public interface ToolTransRemote extends MboRemote
{
}
