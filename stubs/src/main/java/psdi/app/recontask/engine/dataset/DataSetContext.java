// Stand-in for the host server's psdi.app.recontask.engine.dataset.DataSetContext: what a reconciliation run knows: its task.
package psdi.app.recontask.engine.dataset;

import psdi.mbo.MboRemote;

public class DataSetContext
{
    private final MboRemote task;

    public DataSetContext(MboRemote task)
    {
        this.task = task;
    }

    public MboRemote getTask()
    {
        return task;
    }
}
