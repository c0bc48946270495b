// Stand-in for the host server's psdi.app.site.Site: a record of SITE.
package psdi.app.site;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class Site extends Mbo implements SiteRemote
{
    public Site(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
