// Stand-in for the host server's psdi.util.CombineWhereClauses: where clauses joined with "and".
package psdi.util;

public class CombineWhereClauses
{
    private final StringBuilder where = new StringBuilder();

    public CombineWhereClauses(String where)
    {
        addWhere(where);
    }

    public void addWhere(String clause)
    {
        if (clause == null || clause.trim().length() == 0)
            return;
        if (where.length() > 0)
            where.append(" and ");
        where.append('(').append(clause).append(')');
    }

    public String getWhereClause()
    {
        return where.toString();
    }
}
