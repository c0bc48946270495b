// Stand-in for the host server's psdi.app.site.SiteRemote: a record of SITE.
package psdi.app.site;

import psdi.mbo.MboRemote;

public interface SiteRemote extends MboRemote
{
}
