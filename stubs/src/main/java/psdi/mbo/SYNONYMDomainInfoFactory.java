// Stand-in for the host server's psdi.mbo.SYNONYMDomainInfoFactory: the SYNONYM domains load as the plain domain fields.
package psdi.mbo;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import psdi.util.MXException;

public class SYNONYMDomainInfoFactory
{
    public List load(Connection conn, String id) throws MXException
    {
        return new ArrayList();
    }

    public List load(Connection conn) throws MXException
    {
        return new ArrayList();
    }
}
