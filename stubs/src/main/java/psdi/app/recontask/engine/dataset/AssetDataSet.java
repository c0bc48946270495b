// Stand-in for the host server's psdi.app.recontask.engine.dataset.AssetDataSet: the ASSET records a reconciliation run reads.
package psdi.app.recontask.engine.dataset;

public class AssetDataSet extends DataSet
{
    protected String getObjectName()
    {
        return "ASSET";
    }
}
