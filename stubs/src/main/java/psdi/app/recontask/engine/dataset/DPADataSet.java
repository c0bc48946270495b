// Stand-in for the host server's psdi.app.recontask.engine.dataset.DPADataSet: the DEPLOYEDASSET records a reconciliation run reads.
package psdi.app.recontask.engine.dataset;

public class DPADataSet extends DataSet
{
    protected String getObjectName()
    {
        return "DEPLOYEDASSET";
    }
}
