// Stand-in for the host server's psdi.app.recontask.engine.dataset.CIDataSet: the CI records a reconciliation run reads.
package psdi.app.recontask.engine.dataset;

public class CIDataSet extends DataSet
{
    protected String getObjectName()
    {
        return "CI";
    }
}
