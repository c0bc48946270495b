// Stand-in for the host server's psdi.app.signature.MaxGroupSet: the records of MAXGROUP, with a query by example that ORs a named group of attributes.
package psdi.app.signature;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class MaxGroupSet extends MboSet implements MaxGroupSetRemote
{
    private final Map<String, String> subQbe = new LinkedHashMap<String, String>();
    private String[] subQbeAttributes = new String[0];
    private String subQbeOperator = "and";

    public MaxGroupSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new MaxGroup(ms);
    }

    /** Queries by example on these attributes are joined by the operator, as one part of the where. */
    public void addSubQbe(String name, String[] attributes, String operator)
    {
        subQbeAttributes = attributes;
        subQbeOperator = operator;
    }

    public void setQbe(String attribute, String value) throws MXException, RemoteException
    {
        if (Arrays.asList(subQbeAttributes).contains(attribute.toUpperCase()))
        {
            if (value == null || value.length() == 0)
                subQbe.remove(attribute.toUpperCase());
            else
                subQbe.put(attribute.toUpperCase(), value);
            reset();
        }
        else
            super.setQbe(attribute, value);
    }

    public void resetQbe()
    {
        subQbe.clear();
        super.resetQbe();
    }

    public String getCompleteWhere() throws MXException, RemoteException
    {
        String where = super.getCompleteWhere();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : subQbe.entrySet())
            sb.append(sb.length() == 0 ? "" : " " + subQbeOperator + " ").append(e.getKey()).append(" = ")
                .append(psdi.mbo.SqlFormat.quote(e.getValue().replace("=", "").equalsIgnoreCase("Y") ? "1" : e.getValue().replace("=", "")));
        if (sb.length() == 0)
            return where;
        return (where.length() == 0 ? "" : where + " and ") + "(" + sb + ")";
    }
}
