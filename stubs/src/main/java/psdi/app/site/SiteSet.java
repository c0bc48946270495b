// Stand-in for the host server's psdi.app.site.SiteSet: the set of SITE, whose records are Sites.
package psdi.app.site;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public class SiteSet extends MboSet
{
    public SiteSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws RemoteException
    {
        return new Site(ms);
    }
}
