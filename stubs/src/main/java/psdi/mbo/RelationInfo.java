// Stand-in for the host server's psdi.mbo.RelationInfo: one MAXRELATIONSHIP row, its child object and where.
package psdi.mbo;

public class RelationInfo
{
    private final String dest;
    private final String sqlExpr;

    public RelationInfo(String dest, String sqlExpr)
    {
        this.dest = dest;
        this.sqlExpr = sqlExpr;
    }

    public String getDest() { return dest; }

    public String getSqlExpr() { return sqlExpr; }
}
