// Stand-in for the host server's psdi.mbo.NUMERICDomainInfoFactory: the NUMERIC domains load as the plain domain fields.
package psdi.mbo;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import psdi.util.MXException;

public class NUMERICDomainInfoFactory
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
