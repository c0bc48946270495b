// Stand-in for the host server's psdi.app.po.POLineRemote.
package psdi.app.po;

import psdi.mbo.MboRemote;

public interface POLineRemote extends MboRemote
{
}
